// Stand-in for the IM SDK (NetEase NIM): the entry point: init, the services of the app's client, notification settings.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private NIMClient() {
    }

    /** Sets the SDK up for the application; with login info it signs that account in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null && options.statusBarNotificationConfig != null) {
            NimServer.notificationConfig = options.statusBarNotificationConfig;
        }
        if (info != null) NimServer.login(NimServer.app(), info);
    }

    public static <T> T getService(Class<T> clazz) {
        return NimServer.app().getService(clazz);
    }

    public static StatusCode getStatus() {
        return NimServer.app().getStatus();
    }

    public static void toggleNotification(boolean on) {
        NimServer.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimServer.notificationConfig = config;
    }
}
