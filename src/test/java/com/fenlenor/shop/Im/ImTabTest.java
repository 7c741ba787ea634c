/*
 * Robolectric tests of the merchant's IM tab in MainActivity and of the history screens reached
 * from it. Before each test, setUp signs the app in as the merchant, has the buyer open a team
 * chat with shop S10002 and send a first message, and keeps that team id in tid. Most tests go
 * through openTab, which switches to the tab and waits until that message shows in the reception
 * list. The tests then drive row clicks, long-click popups and the online/offline switch. They
 * check the intents started and what the IM and backend layers report: unread counts, pinned
 * sessions, the team's extension and the requests made.
 */
package com.fenlenor.shop.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.HistoryImConversationActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import standin.Backend;

/** The merchant's IM tab (IMFragment) and its history of sessions. */
@RunWith(RobolectricTestRunner.class)
public class ImTabTest {
    /**
     * Team id of the buyer's chat created in setUp; tests compare it with intent extras, request
     * params and IM queries.
     */
    private String tid;

    @Before
    public void setUp() {
        // asMerchant empties the backend and IM state first, so the buyer's chat can only be
        // created after it.
        ImTest.asMerchant();
        tid = ImTest.buyerWritesToShop("你好，这款瓷砖有货吗");
    }

    /**
     * Opens MainActivity on the IM tab and returns once the reception list shows the buyer's first
     * message.
     */
    private MainActivity openTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.am_im).performClick();
        ShopTest.request("/lmall/supplier/im/kf/kfUser");
        // Each rows call idles the main looper for 100 ms, so waitFor's repeated polls also let
        // the screen's delayed list refreshes run.
        ShopTest.waitFor(() -> ImTest.rows(main.findViewById(R.id.recy_imlist)).contains("你好，这款瓷砖有货吗"));
        return main;
    }

    @Test
    public void listsReceptionsWithUnreadCountsAndOpensTheChat() {
        MainActivity main = openTab();
        RecyclerView list = main.findViewById(R.id.recy_imlist);
        String rows = ImTest.rows(list);
        // Row texts are joined with '|', so contains("1") only checks that an unread count of 1
        // appears somewhere in the rows, not in a given badge.
        assertTrue(rows, rows.contains("张三"));
        assertTrue(rows, rows.contains("1"));
        assertEquals("在线", ((TextView) main.findViewById(R.id.tx_im)).getText().toString());

        // A second buyer message should replace the row's preview text and raise the unread count
        // from 1 to 2.
        ImTest.say(ImTest.BUYER, tid, "再问一下价格");
        ShopTest.waitFor(() -> ImTest.rows(list).contains("再问一下价格"));
        assertTrue(ImTest.rows(list).contains("2"));

        // Tapping the first row opens ChatListActivity with the team id as accId and clears kf2's
        // unread count for that team to 0.
        list.getChildAt(0).performClick();
        ShopTest.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(tid, started.getStringExtra("accId"));
        assertEquals(0, NimServer.unread(ImTest.KF, tid, SessionTypeEnum.Team));
    }

    @Test
    public void aNewMessageKeepsEachReceptionWithItsBuyer() {
        // User 4, with IM account u4, opens and links up its own chat with the same shop, so the
        // tab lists two receptions.
        String tid4 = ImTest.post("apps/im/kf/consult/", "4", Map.of("user_accid", "u4", "scode", "S10002")).get("tid").getAsString();
        ImTest.post("apps/im/kf/linkUp/", "4", Map.of("tid", tid4));
        ImTest.say("u4", tid4, "请问多久能发货");
        MainActivity main = openTab();
        RecyclerView list = main.findViewById(R.id.recy_imlist);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("请问多久能发货"));

        // After the first buyer writes again and the list refreshes, both buyer names 张三 and 李四
        // must still be shown.
        ImTest.say(ImTest.BUYER, tid, "再问一下价格");
        ShopTest.waitFor(() -> ImTest.rows(list).contains("再问一下价格"));
        String rows = ImTest.rows(list);
        assertTrue(rows, rows.contains("张三") && rows.contains("李四"));
    }

    @Test
    public void aShopWithoutAServiceSeatSeesNoPermissionWhenItComesBackToTheTab() {
        KvDataUtil.PutSJPermiss("1001"); // what the start stores when the roles carry no im_kf
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.am_im).performClick();
        // Idles 1.5 s of main-looper time so the delayed work from the first tab switch runs
        // before the test leaves the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The no-permission text is checked only after leaving for the order tab and coming back,
        // the path the test name describes.
        main.findViewById(R.id.am_order).performClick();
        main.findViewById(R.id.am_im).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ShopTest.shows(main, "暂无权限"));
    }

    @Test
    public void pinsUnpinsAndEndsAReception() {
        MainActivity main = openTab();
        RecyclerView list = main.findViewById(R.id.recy_imlist);
        // ImTest.popup returns the latest popup window, so each long click has to come before the
        // tapText that reads its menu.
        list.getChildAt(0).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "置顶该聊天");
        ShopTest.waitFor(() -> NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));
        // Passes on either the success message being shown or the row still showing the first
        // message's text.
        ShopTest.waitFor(() -> ShopTest.shows(main, "添加置顶会话成功") || ImTest.rows(list).contains("你好"));

        list.getChildAt(0).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "取消置顶");
        ShopTest.waitFor(() -> !NIMClient.getService(MsgService.class).isStickTopSession(tid, SessionTypeEnum.Team));

        list.getChildAt(0).performLongClick();
        // Ending a reception asks for confirmation; lin_launch_sure in the newest popup confirms
        // it and sends the timeout request carrying this tid.
        ImTest.tapText(ImTest.popup().getContentView(), "结束接待");
        ImTest.popup().getContentView().findViewById(R.id.lin_launch_sure).performClick();
        assertEquals(tid, ShopTest.request("/lmall/apps/im/kf/timeout/").p("tid"));
        // After the end, the team's server extension holds l_id 0 and the buyer's history has a
        // message containing endChat.
        ShopTest.waitFor(() -> NimServer.extServer(tid).contains("\"l_id\":0"));
        assertTrue(NimServer.history(ImTest.BUYER, tid, SessionTypeEnum.Team).toString().contains("endChat"));
    }

    @Test
    public void goesOfflineAndOnline() {
        MainActivity main = openTab();
        // Waits past the app's 500 ms double-tap guard so that the tap on the status switch is not
        // swallowed.
        ImTest.pause();
        // lin_im_type opens the status choice; lin_im_off then posts to the offline path, and the
        // label changes to 离线.
        main.findViewById(R.id.lin_im_type).performClick();
        main.findViewById(R.id.lin_im_off).performClick();
        ShopTest.request("/lmall/supplier/im/kf/offline");
        ShopTest.waitFor(() -> ((TextView) main.findViewById(R.id.tx_im)).getText().toString().equals("离线"));
        // while offline, rows and the history do not open
        main.findViewById(R.id.rela_his_im).performClick();
        // While offline, tapping the history entry must start no activity.
        assertFalse(shadowOf(main).getNextStartedActivity() != null);

        ImTest.pause();
        main.findViewById(R.id.lin_im_type).performClick();
        main.findViewById(R.id.lin_im_online).performClick();
        ShopTest.request("/lmall/supplier/im/kf/online");
        ShopTest.waitFor(() -> ((TextView) main.findViewById(R.id.tx_im)).getText().toString().equals("在线"));
        // Back online, the same tap must start an activity.
        main.findViewById(R.id.rela_his_im).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void officialServiceOpensItsChat() {
        MainActivity main = openTab();
        ImTest.pause();
        // The official-service entry consults with kf2 as user_accid and then links up; the
        // started chat is named 示例商城官方客服 and its team includes kf_official.
        main.findViewById(R.id.rela_im_service).performClick();
        assertEquals(ImTest.KF, ShopTest.request("/lmall/apps/im/shop/kf/consultOfficial").p("user_accid"));
        ShopTest.request("/lmall/apps/im/shop/kf/linkUpOfficial");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("示例商城官方客服", started.getStringExtra("name"));
        assertTrue(NimServer.members(started.getStringExtra("accId")).contains("kf_official"));
    }

    @Test
    public void historySessionsListFinishedReceptions() {
        MainActivity main = openTab(); // the tab lists only receptions still open (l_id != 0): end it while shown
        // User 2 ends the reception through disconnect with is_timeout 0 while the tab is shown,
        // so the finished reception can then be listed by the history screen.
        ImTest.post("apps/im/shop/kf/disconnect", "2", Map.of("tid", tid, "is_timeout", "0"));
        main.findViewById(R.id.rela_his_im).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryImConversationActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric does not launch started activities itself, so the history screen is built
        // from the captured intent; it queries linkList with kf2 as accid.
        HistoryImConversationActivity history = Robolectric.buildActivity(HistoryImConversationActivity.class, started).setup().get();
        assertEquals(ImTest.KF, ShopTest.request("/lmall/apps/im/shop/kf/linkList").p("accid"));
        RecyclerView list = history.findViewById(R.id.recy_im_hislist);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("张三"));
        // Tapping a history row opens HistoryRecordActivity with the row's tid and type history.
        list.getChildAt(0).performClick();
        Intent record = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(tid, record.getStringExtra("tid"));
        assertEquals("history", record.getStringExtra("type"));
        assertTrue(Backend.get().last("/lmall/apps/im/shop/kf/linkList") != null);
    }
}
