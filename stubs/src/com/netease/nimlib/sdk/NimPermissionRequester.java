// Stand-in for the IM SDK (NetEase NIM): asks the app for a permission the SDK needs (posting notifications).
package com.netease.nimlib.sdk;

public interface NimPermissionRequester {
    void requestPermission(String permission, NimPermissionResultCallback callback);
}
