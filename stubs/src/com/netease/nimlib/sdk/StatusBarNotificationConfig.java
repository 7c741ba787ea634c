// Stand-in for the IM SDK (NetEase NIM): the settings of the status-bar notifications for new messages.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public StatusBarNotificationFilter notificationFilter;
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent;
    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;
    public NimPermissionRequester postNotificationsRequester;
}
