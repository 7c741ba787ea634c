/*
 * Obtains temporary OSS credentials from the accredit endpoint, caches the raw JSON through
 * KvDataUtil, and turns it into an OSSClient plus bucket name for the registered listener.
 * getOSSAccredit reuses the cached JSON when present and otherwise fetches it. Each successful
 * fetch also arms a one-shot 15-minute alarm whose AlarmReceiver empties the cache, so the
 * credentials are fetched again after that window. initOSSToken does the same fetch ahead of time
 * without building a client. The cached string is the state these paths share.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Utils.HeaderUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;

import app.net.HttpRequest;

public class OSSClientUtil {
    /**
     * Must be set before getOSSAccredit, because both the cache-hit and the fetch paths call it
     * without a null check.
     */
    private onOSSClientCallback mListener;
    private Activity activity;

    public OSSClientUtil( Activity mActivity){
        activity=mActivity;
    }

    public void setOnOSSClientCallback(onOSSClientCallback mListener) {
        this.mListener = mListener;
    }

    private void initOSSClient(String response) {
        // The text comes from convert, which stores the response element as JSON, so its keys line
        // up with the bean's field names.
        OSSAccreditBean mOSSAccredit = new Gson().fromJson(response, OSSAccreditBean.class);

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mOSSAccredit.getAccess_key_id(), mOSSAccredit.getAccess_key_secret(), mOSSAccredit.getSecurity_token());
        OSSClient ossClient = new OSSClient(this.activity, mOSSAccredit.getEndpoint(), credentialProvider);

        // On a cache hit this runs before getOSSAccredit returns; otherwise it runs inside the
        // HTTP success callback.
        mListener.onCallback(ossClient, mOSSAccredit.getBucket());
    }

    public static void initOSSToken(Activity activity) {

        // Cleared first, so if the fetch fails nothing is cached or scheduled and the next
        // getOSSAccredit fetches again.
        KvDataUtil.PutOSSAccredit("");

        HashMap<String, Object> header = new HashMap<String, Object>();

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.OSS_URL;
        builder.apiUrl = BaseUrl.oss_accredit;
        builder.params = header;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String data) {
                KvDataUtil.PutOSSAccredit(data);

                startScheduledTask(activity);

            }
            @Override
            public void error(String error, int code) {
            }

        });
    }


    private static void startScheduledTask(Activity activity) {

        AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(activity.ALARM_SERVICE);

        long elapsedRealtime = SystemClock.elapsedRealtime();//获取手机启动到现在的毫秒数

        // 15 * 60 * 1000 = 900000 ms, so the alarm fires 15 minutes after now on the boot-time
        // clock.
        long triggerTime = 15 * 60 * 1000;//定时执行时间（毫秒）

        Intent intent = new Intent(activity, AlarmReceiver.class);
        // Every call uses the same intent and request code 0, so the PendingIntents match and set
        // replaces any pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);//第二个参数为请求码

        // The alarm does not repeat; only another successful fetch arms a new one.
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime + triggerTime, pendingIntent);//elapsedRealtime + triggerTime 首次执行时间
        //elapsedRealtime  时间基于系统开机到当前时间的毫秒数
        //ELAPSED_REALTIME_WAKEUP唤醒手机
    }


    /**
     * A non-empty cached value is used directly; the cache is emptied by the 15-minute alarm or by
     * initOSSToken.
     */
    public void getOSSAccredit() {

        String response = KvDataUtil.GetOSSAccredit();

        // Empty cache means a network fetch; the client is built only after it succeeds, and on
        // error the listener's onFailure is called.
        if (response.equals("")) {

            HashMap<String, Object> header = new HashMap<String, Object>();

            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.baseUrl = BaseUrl.OSS_URL;
            builder.apiUrl = BaseUrl.oss_accredit;
            builder.params = header;
            builder.method = 1;
            builder.headers = HeaderUtils.getInstance();
            new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                @Override
                public String convert(JsonElement response) {
                    return response.toString();
                }

                @Override
                public void onSucess(String data) {
                    // Caching before building the client means later calls take the cache-hit
                    // branch until the alarm clears it.
                    KvDataUtil.PutOSSAccredit(data);

                    startScheduledTask(activity);

                    initOSSClient(data);

                }

                @Override
                public void error(String error, int code) {
                    mListener.onFailure();
                }
            });
        } else {
            // Cache hit: the client is built and delivered synchronously.
            initOSSClient(response);
        }
    }

    public interface onOSSClientCallback {
        void onCallback( OSSClient ossClient, String bucket);

        void onFailure();
    }

}
