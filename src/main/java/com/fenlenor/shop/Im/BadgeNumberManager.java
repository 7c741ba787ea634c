/*
 * Shows an unread count as a notification whose number launchers can draw as an app badge, or
 * cancels it. Each call posts under one fixed id, so a new count replaces the old notification
 * instead of adding another.
 */
package com.fenlenor.shop.Im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenlenor.shop.R;

/**
 * The launcher badge with the unread count. Launchers read the number of a notification (Android
 * 8+); a count of 0 removes it.
 */
public class BadgeNumberManager {
    private static final String CHANNEL = "badge";
    private static final int ID = 0x0bad9e;

    private BadgeNumberManager() {
    }

    public static void setBadgeNumber(Context context, int number) {
        if (context == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        // Zero or a negative count cancels the notification, which clears the badge; nothing is
        // posted in that case.
        if (number <= 0) {
            nm.cancel(ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification needs a channel; creating one that already exists
            // again is a no-op, minimum importance keeps it unobtrusive, and setShowBadge lets
            // launchers badge it.
            NotificationChannel channel = new NotificationChannel(CHANNEL, "未读消息", NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(true);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification n = builder.setSmallIcon(R.mipmap.about)
                .setContentTitle("未读消息")
                .setContentText(number + "条未读消息")
                .setNumber(number)
                .build();
        nm.notify(ID, n);
    }
}
