// Stand-in for the IM SDK (NetEase NIM): how a member is told of new team messages.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
