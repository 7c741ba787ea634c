package com.fenlenor.shop.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.tencent.mmkv.MMKV;

/**
 * The application: the "tjhdshop" preferences every screen reads, the MMKV store, and the activity in the
 * foreground (kept by activity lifecycle callbacks).
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    public static SharedPreferences tjhdshop;
    public static SharedPreferences.Editor edit;
    public static MMKV mkvData;
    /** Whether the app's notifications are allowed (set where the notification permission is asked). */
    public static boolean FROMNOTIFICATION = false;

    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tjhdshop = getSharedPreferences("tjhdshop", Context.MODE_PRIVATE);
        edit = tjhdshop.edit();
        MMKV.initialize(this);
        mkvData = MMKV.defaultMMKV();
        NIMClient.init(this, null, null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    /** The application instance. */
    public static MyApplication getInstance() {
        return instance;
    }

    /** The activity in the foreground (the last one created or resumed), or null. */
    public static Activity getActivity() {
        return currentActivity;
    }
}
