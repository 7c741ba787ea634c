// Stand-in for the IM SDK (NetEase NIM): teams: look-ups and the member's own notify setting.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Here this is a class built on one NimServer.Client; the SDK declares an interface obtained
 * through NIMClient.getService.
 */
public class TeamService {
    private final NimServer.Client client;

    public TeamService(NimServer.Client client) {
        this.client = client;
    }

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team t = NimServer.team(client, teamId);
        return t == null ? NimServer.fail(ResponseCode.RES_ENONEXIST) : NimServer.ok(t);
    }

    public Team queryTeamBlock(String teamId) {
        return NimServer.team(client, teamId);
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        return queryTeam(teamId);
    }

    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        return NimServer.muteTeam(client, teamId, notifyType);
    }
}
