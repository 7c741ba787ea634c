// Stand-in for the IM SDK (NetEase NIM): the profile of an account as kept by the IM service.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getMobile();
}
