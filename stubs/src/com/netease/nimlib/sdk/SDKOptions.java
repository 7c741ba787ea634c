// Stand-in for the IM SDK (NetEase NIM): the options given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
