// Stand-in for the IM SDK (NetEase NIM): a team as the signed-in account sees it.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    String getCreator();

    String getExtServer();

    int getMemberCount();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    boolean isMyTeam();
}
