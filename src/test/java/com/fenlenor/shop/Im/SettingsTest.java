/*
 * Robolectric tests of GroupMemberActivity, the chat settings a merchant opens from
 * ChatListActivity, and of the HistoryRecordActivity reached from it. setUp signs in as the
 * merchant, has the buyer write to shop S10002 and builds the chat screen on that team under the
 * name 张三. openSettings taps the more button, builds the settings screen from the intent started
 * for result and waits until its name field is filled. The tests toggle mute and pin, read the
 * history by day, list unreadable cards and end the reception.
 */
package com.fenlenor.shop.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.GroupMemberActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The chat settings (GroupMemberActivity) of the shop's staff, and the chat history. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Team id of the buyer's chat from setUp.
     */
    private String tid;
    /**
     * The chat screen the settings are opened from, built anew in each setUp.
     */
    private ChatListActivity chat;

    @Before
    public void setUp() {
        ImTest.asMerchant();
        tid = ImTest.buyerWritesToShop("地板多少钱一平");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        i.putExtra("accId", tid);
        i.putExtra("name", "张三");
        chat = Robolectric.buildActivity(ChatListActivity.class, i).setup().get();
        ShopTest.settle();
    }

    /**
     * Settings are started for a result, so the intent is taken with
     * getNextStartedActivityForResult; a filled name field shows the team info has loaded.
     */
    private GroupMemberActivity openSettings() {
        chat.findViewById(R.id.rela_chat_list_more).performClick();
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(GroupMemberActivity.class.getName(), started.getComponent().getClassName());
        GroupMemberActivity settings = Robolectric.buildActivity(GroupMemberActivity.class, started).setup().get();
        ShopTest.waitFor(() -> ((TextView) settings.findViewById(R.id.tx_group_member_name)).getText().length() > 0);
        return settings;
    }

    @Test
    public void mutesAndPinsTheChat() {
        GroupMemberActivity settings = openSettings();
        assertEquals("示例家居旗舰店", ((TextView) settings.findViewById(R.id.tx_group_member_name)).getText().toString());
        // The disturb switch turns the team's notify type from All to Mute and back; the pause
        // lets the second tap pass the 500 ms double-tap guard.
        settings.findViewById(R.id.ima_group_member_disturb).performClick();
        ShopTest.settle();
        assertEquals(TeamMessageNotifyTypeEnum.Mute, NIMClient.getService(TeamService.class).queryTeamBlock(tid).getMessageNotifyType());
        ImTest.pause();
        settings.findViewById(R.id.ima_group_member_disturb).performClick();
        ShopTest.settle();
        assertEquals(TeamMessageNotifyTypeEnum.All, NIMClient.getService(TeamService.class).queryTeamBlock(tid).getMessageNotifyType());

        ImTest.pause();
        // The pin switch sets and then clears the session's sticky-top state, with the same pause
        // before each tap.
        settings.findViewById(R.id.ima_group_member_top).performClick();
        ShopTest.settle();
        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));
        ImTest.pause();
        settings.findViewById(R.id.ima_group_member_top).performClick();
        ShopTest.settle();
        assertTrue(!NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));
        // Opening the settings must have called teamInfo with this tid and getEmUserInfos with the
        // buyer's accid.
        assertEquals(tid, ShopTest.request("/lmall/apps/im/kf/teamInfo").p("tid"));
        assertEquals(ImTest.BUYER, ShopTest.request("/lmall/apps/im/getEmUserInfos").p("accid"));
    }

    @Test
    public void readsTheHistoryByDay() {
        ImTest.say(ImTest.BUYER, tid, "第二个问题");
        GroupMemberActivity settings = openSettings();
        settings.findViewById(R.id.rela_im_history).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Opened from settings, the history gets type setting, and in that mode
        // tx_his_conversation is hidden.
        assertEquals("setting", started.getStringExtra("type"));
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class, started).setup().get();
        RecyclerView list = history.findViewById(R.id.recy_record);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("第二个问题"));
        String rows = ImTest.rows(list);
        assertTrue(rows, rows.contains("地板多少钱一平"));
        assertTrue(rows, rows.contains("张三"));
        assertEquals(View.GONE, history.findViewById(R.id.tx_his_conversation).getVisibility());

        // applyDateSelection takes a date written as yyyy年MM月dd日; for today the list still shows
        // the message, and the time label shows the same day with '-' separators.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        HistoryRecordActivity.applyDateSelection(history, today);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("第二个问题"));
        assertEquals(today.replace("年", "-").replace("月", "-").replace("日", ""),
                ((TextView) history.findViewById(R.id.tx_record_time)).getText().toString());
        // A past day without messages shows lin_no_content instead of rows.
        HistoryRecordActivity.applyDateSelection(history, "2020年01月01日");
        ShopTest.waitFor(() -> history.findViewById(R.id.lin_no_content).getVisibility() == View.VISIBLE);
    }

    /** Cards the history can't fully read: two without a type, around an image card without its params. */
    @Test
    public void theHistoryListsCardsItCannotFullyRead() {
        // Three custom messages and one text follow the first message from setUp, so the history
        // must list 1 + 3 + 1 = 5 rows.
        NimServer.sendCustom(ImTest.BUYER, tid, "{\"title\":\"旧卡片\"}");
        NimServer.sendCustom(ImTest.BUYER, tid, "{\"custom_type\":\"img\"}");
        NimServer.sendCustom(ImTest.BUYER, tid, "{\"title\":\"新卡片\"}");
        ImTest.say(ImTest.BUYER, tid, "最后一句");
        GroupMemberActivity settings = openSettings();
        settings.findViewById(R.id.rela_im_history).performClick();
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recy_record);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("最后一句"));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void endsTheReception() {
        GroupMemberActivity settings = openSettings();
        // End reception asks for confirmation; the sure button in the newest popup posts
        // disconnect with is_timeout 0.
        settings.findViewById(R.id.lin_end_reception).performClick();
        settings.findViewById(R.id.lin_launch_sure);
        ImTest.popup().getContentView().findViewById(R.id.lin_launch_sure).performClick();
        assertEquals("0", ShopTest.request("/lmall/apps/im/shop/kf/disconnect").p("is_timeout"));
        ShopTest.waitFor(settings::isFinishing);
        // The settings screen finishes with result code 11.
        assertEquals(11, shadowOf(settings).getResultCode());
        // As when ending from the tab, the team's extension holds l_id 0 and the buyer's history
        // has a message containing endChat.
        assertTrue(NimServer.extServer(tid).contains("\"l_id\":0"));
        assertTrue(NimServer.history(ImTest.BUYER, tid, SessionTypeEnum.Team).toString().contains("endChat"));
    }
}
