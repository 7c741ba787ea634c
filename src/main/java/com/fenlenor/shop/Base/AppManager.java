package com.fenlenor.shop.Base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** The stack of the app's open activities (those based on Baseacivity push themselves). */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) activityStack = new Stack<>();
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Removes the activity from the stack and finishes it. */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        if (activityStack != null) activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.finish();
    }

    public void finishAllActivity() {
        if (activityStack == null) return;
        for (Activity a : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (a != null && !a.isFinishing()) a.finish();
        }
        activityStack.clear();
    }

    /**
     * Whether the screen on top was opened on its own (from a push or a link): no other screen of the app
     * lies below it, so going back must first open the main screen.
     */
    public boolean isPushActivity() {
        return activityStack == null || activityStack.size() <= 1;
    }

    /** Closes every screen and leaves the app. */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
