/*
 * Robolectric tests of the buyer's ImMessageListActivity. setUp signs in as the buyer, opens a
 * chat with shop S10002 through the backend and has staff account kf2 send two messages. The list
 * therefore starts with one session holding 2 unread, and open waits for the later of the two
 * messages. The tests check the row and title counts, opening a session, pinning and deleting
 * through the long-click popup, and the official-service entry.
 */
package com.fenlenor.shop.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The buyer's message list (ImMessageListActivity, the entrance of new-message notifications). */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    /**
     * Team id of the chat with the shop, from the consult call in setUp.
     */
    private String tid;

    @Before
    public void setUp() {
        ImTest.asBuyer();
        tid = ImTest.post("apps/im/kf/consult/", "1", Map.of("user_accid", ImTest.BUYER, "scode", "S10002")).get("tid").getAsString();
        ImTest.say(ImTest.KF, tid, "您好，有什么可以帮您");
        ImTest.say(ImTest.KF, tid, "新品上架了");
    }

    private ImMessageListActivity open() {
        ImMessageListActivity a = Robolectric.buildActivity(ImMessageListActivity.class).setup().get();
        // Returns only after the second kf2 message shows, so both unread messages have arrived.
        ShopTest.waitFor(() -> ImTest.rows(a.findViewById(R.id.recy_im_messagelist)).contains("新品上架了"));
        return a;
    }

    @Test
    public void showsSessionsWithUnreadCountsAndOpensOne() {
        ImMessageListActivity a = open();
        RecyclerView list = a.findViewById(R.id.recy_im_messagelist);
        String rows = ImTest.rows(list);
        assertTrue(rows, rows.contains("示例家居旗舰店"));
        assertTrue(rows, rows.contains("2"));
        // The title shows the total unread count: 消息(2) for the two messages from setUp.
        assertEquals("消息(2)", ((TextView) a.findViewById(R.id.tx_messagelist_title)).getText().toString());

        ImTest.say(ImTest.KF, tid, "还在吗");
        ShopTest.waitFor(() -> ImTest.rows(list).contains("还在吗"));

        // Opening the session must clear the buyer's unread count for the team to 0.
        list.getChildAt(0).performClick();
        ShopTest.settle();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(tid, started.getStringExtra("accId"));
        assertEquals("示例家居旗舰店", started.getStringExtra("name"));
        assertEquals(0, NimServer.unread(ImTest.BUYER, tid, SessionTypeEnum.Team));
    }

    @Test
    public void pinsAndDeletesASession() {
        ImMessageListActivity a = open();
        RecyclerView list = a.findViewById(R.id.recy_im_messagelist);
        list.getChildAt(0).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "置顶该聊天");
        ShopTest.waitFor(() -> NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));
        ShopTest.waitFor(() -> ImTest.rows(list).contains("新品上架了"));

        list.getChildAt(0).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "删除该聊天");
        // Deleting the chat also removes its pin and empties the buyer's own history, while kf2's
        // history of the same team stays.
        assertFalse(NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));
        assertTrue(NimServer.history(ImTest.BUYER, tid, SessionTypeEnum.Team).isEmpty());
        assertFalse(NimServer.history(ImTest.KF, tid, SessionTypeEnum.Team).isEmpty());
    }

    @Test
    public void consultsTheOfficialService() {
        ImMessageListActivity a = open();
        a.findViewById(R.id.rela_im_service).performClick();
        // The official-service entry posts consult with the buyer's account u1; the chat it starts
        // must be a different team that includes kf_official.
        assertEquals(ImTest.BUYER, ShopTest.request("/lmall/apps/im/kf/consult/").p("user_accid"));
        ShopTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("示例商城官方客服", started.getStringExtra("name"));
        String official = started.getStringExtra("accId");
        assertTrue(NimServer.members(official).contains("kf_official"));
        assertTrue(!official.equals(tid));
    }
}
