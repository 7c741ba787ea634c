// Stand-in for the IM SDK (NetEase NIM): the answer to a permission request made for the SDK.
package com.netease.nimlib.sdk;

public interface NimPermissionResultCallback {
    void onResult(boolean granted);
}
