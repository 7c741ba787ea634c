/*
 * Runs the chat screen, ChatListActivity, against the IM service and the backend that ImTest
 * seeds, from the buyer's side and from the shop staff's side. chatWithShop gets a team id for
 * shop S10002 from the consult endpoint and has a service account post a greeting. It then opens
 * the chat with that id in "accId" and waits until the greeting is listed; every test except the
 * staff one starts this way. Checks read three places: the rows the list shows, NimServer's
 * history of the team as each account sees it, and the backend requests the screen makes. Sending
 * goes through the edit box's send action. Long-press popups drive copy, delete, revoke and
 * multi-select.
 */
package com.fenlenor.shop.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Im.bean.IMSkuBean;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.RecommendShopActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Store;

/** The chat screen (ChatListActivity), as a buyer with a shop and as the shop's staff. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The buyer's chat with shop S10002, opened as the product page and the lists open it. */
    private ChatListActivity buyerChat(Intent extra) {
        // Signs in as the buyer first; the chat is then opened the same way as in every buyer
        // test.
        ImTest.asBuyer();
        return chatWithShop(extra);
    }

    private ChatListActivity chatWithShop(Intent extra) {
        // The consult call returns the team id ("tid") that the buyer and the shop's service
        // account share.
        String tid = ImTest.post("apps/im/kf/consult/", "1", Map.of("user_accid", ImTest.BUYER, "scode", "S10002")).get("tid").getAsString();
        ImTest.say(ImTest.KF, tid, "欢迎光临示例家居");
        // A caller's intent keeps its card extras; the class, team id and shop name are set on it
        // either way.
        Intent i = extra != null ? extra : new Intent();
        i.setClass(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        i.putExtra("accId", tid);
        i.putExtra("name", "示例家居旗舰店");
        ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, i).setup().get();
        // Seeing the greeting shows that the screen has loaded the team's history.
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("欢迎光临示例家居"));
        return chat;
    }

    private static RecyclerView list(ChatListActivity chat) {
        return chat.findViewById(R.id.activity_chat_list_recycler);
    }

    private static String tid(ChatListActivity chat) {
        // The team id is read back from the extra chatWithShop set, so helpers need only the
        // activity.
        return chat.getIntent().getStringExtra("accId");
    }

    private static void send(ChatListActivity chat, String text) {
        EditText edit = chat.findViewById(R.id.activity_chat_list_edit);
        edit.setText(text);
        // The screen sends on the IME send action; settle lets the work the send posts run.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShopTest.settle();
    }

    private static String history(String accid, String tid) {
        // The history is flattened to a string for contains checks. It is per account, which is
        // how a local delete and a revoke can be told apart.
        return NimServer.history(accid, tid, SessionTypeEnum.Team).toString();
    }

    @Test
    public void readsSendsAndReceivesText() {
        ChatListActivity chat = buyerChat(null);
        send(chat, "我想买地板");
        // The first message goes together with a linkUp request naming the team.
        assertEquals(tid(chat), ShopTest.request("/lmall/apps/im/kf/linkUp/").p("tid"));
        // The message reaches the service account's history, not only the buyer's list.
        ShopTest.waitFor(() -> history(ImTest.KF, tid(chat)).contains("我想买地板"));
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("我想买地板"));
        // After the first exchange, the team's server-side extension data holds no l_id of 0.
        assertFalse(NimServer.extServer(tid(chat)).contains("\"l_id\":0"));

        ImTest.say(ImTest.KF, tid(chat), "有货，今天下单明天发");
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("有货，今天下单明天发"));
        // A message that arrives while the chat is open leaves the buyer no unread count.
        assertEquals(0, NimServer.unread(ImTest.BUYER, tid(chat), SessionTypeEnum.Team));

        send(chat, "   ");
        assertTrue(ShopTest.shows(chat, "我想买地板"));
        // A text of only spaces is not sent: the service account's history has no entry from u1
        // with that blank text.
        assertFalse(history(ImTest.KF, tid(chat)).contains("text from u1 in " + tid(chat) + ":    "));
    }

    @Test
    public void sendsEmoji() {
        ChatListActivity chat = buyerChat(null);
        chat.findViewById(R.id.activity_chat_list_emj).performClick();
        // The emoji button reveals the emoji panel inside the screen, not in a popup.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_list_emoji_rl).getVisibility());
        RecyclerView grid = ImTest.recycler(chat.getWindow().getDecorView(), R.id.activity_chat_list_emoji_rl_recycler);
        grid.getChildAt(0).performClick();
        // The first two grid cells insert their codes as bracketed text into the edit box.
        grid.getChildAt(1).performClick();
        EditText edit = chat.findViewById(R.id.activity_chat_list_edit);
        assertEquals("[微笑][撇嘴]", edit.getText().toString());
        chat.findViewById(R.id.activity_chat_list_emoji_rl_delete).performClick();
        // Delete removes the whole last code "[撇嘴]", not just its final character.
        assertEquals("[微笑]", edit.getText().toString());
        chat.findViewById(R.id.activity_chat_list_emoji_rl_send).performClick();
        ShopTest.waitFor(() -> history(ImTest.KF, tid(chat)).contains("[微笑]"));
    }

    @Test
    public void copiesDeletesAndRevokes() {
        ChatListActivity chat = buyerChat(null);
        send(chat, "第一条");
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("第一条"));
        send(chat, "第二条");
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("第二条"));

        ImTest.rows(list(chat));
        ImTest.find(list(chat), "欢迎光临示例家居").getParent();
        ((View) ImTest.find(list(chat), "欢迎光临示例家居").getParent()).performLongClick();
        // The long-press menu is a popup whose actions are matched by their text.
        ImTest.tapText(ImTest.popup().getContentView(), "复制");
        ClipboardManager cm = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text alone on the clipboard.
        assertEquals("欢迎光临示例家居", cm.getPrimaryClip().getItemAt(0).getText().toString());

        ((View) ImTest.find(list(chat), "第一条").getParent()).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "删除");
        assertFalse(ImTest.rows(list(chat)).contains("第一条"));
        // Delete removes the message from the buyer's list and history only; the service account
        // keeps it.
        assertFalse(history(ImTest.BUYER, tid(chat)).contains("第一条"));
        assertTrue(history(ImTest.KF, tid(chat)).contains("第一条"));

        ((View) ImTest.find(list(chat), "第二条").getParent()).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "撤回");
        // Revoke replaces the row with a notice and removes the text from the other side's history
        // too, adding a revoke entry there.
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("你撤回了一条消息"));
        assertFalse(history(ImTest.KF, tid(chat)).contains("第二条"));
        assertTrue(history(ImTest.KF, tid(chat)).contains("revoke"));
    }

    @Test
    public void aRowPickedInAnEarlierMultiSelectShowsUnpickedWhenItOpensAgain() {
        ChatListActivity chat = buyerChat(null);
        send(chat, "第一条");
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("第一条"));
        // The row is found from its text view's parent, which long-press listens on.
        View row = (View) ImTest.find(list(chat), "第一条").getParent();
        row.performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "多选");
        while (row.getParent() != list(chat)) row = (View) row.getParent();
        // The loop above climbs to the list's direct child so the choose mark is the one in that
        // whole row.
        ImageView mark = row.findViewById(R.id.adapter_chat_list_send_text_choose);
        mark.performClick();
        // The message is picked, then multi-select is cancelled without acting.
        chat.findViewById(R.id.activity_chat_list_delete_cancel).performClick();
        ImTest.rows(list(chat));

        ((View) ImTest.find(list(chat), "第一条").getParent()).performLongClick();
        ImTest.tapText(ImTest.popup().getContentView(), "多选");
        ImTest.rows(list(chat));
        // The mark kept from the first session now shows the "false" icon resource, so the earlier
        // pick was not carried into the new session.
        assertEquals(R.mipmap.adapter_chat_list_receive_icon_false, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBuyerWithNoStoredRoleOpensTheAddPanel() {
        ImTest.asBuyer();
        // With the role preference removed, the add button still opens the add panel.
        ShopTest.prefs().edit().remove("SHOPTYPE").commit();
        ChatListActivity chat = chatWithShop(null);
        chat.findViewById(R.id.activity_chat_list_add).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_list_icon_add).getVisibility());
    }

    @Test
    public void aTextTheImServiceRefusesIsToldOf() {
        ChatListActivity chat = buyerChat(null);
        // Logging out of the IM service makes the next send fail, which the screen reports with a
        // toast.
        NIMClient.getService(AuthService.class).logout();
        send(chat, "还在吗");
        ShopTest.waitFor(() -> "消息发送失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendsProductAndOrderCardsAndOpensTheirTargets() {
        // Of the bean's positional values, "U31" is the one the product page later receives as
        // "id".
        IMSkuBean sku = new IMSkuBean("501", "1", "标准品", "2", "示例家居旗舰店", "片", "仿古砖 600x600", "img/p1.png", "45.00",
                "", "7", "", "10", "120", "", "31", "U31", "SU501");
        Intent i = new Intent();
        i.putExtra("custom_type", "sku");
        // custom_type "sku" with the bean as JSON in "params" makes the screen show a product bar
        // to send before anything is typed.
        i.putExtra("params", new Gson().toJson(sku));
        ChatListActivity chat = buyerChat(i);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_list_send_merchandise_linear).getVisibility());
        assertTrue(ShopTest.shows(chat, "仿古砖 600x600"));
        chat.findViewById(R.id.activity_chat_list_send_merchandise_send).performClick();
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("我要咨询这个商品"));
        // The card travels as a custom message whose attachment holds custom_type "sku".
        assertTrue(history(ImTest.KF, tid(chat)).contains("\"custom_type\":\"sku\""));

        ImTest.find(list(chat), "我要咨询这个商品");
        ((View) ImTest.find(list(chat), "我要咨询这个商品").getParent()).performClick();
        // Tapping the sent card opens the product page.
        Intent product = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShoppingDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("U31", product.getStringExtra("id"));

        IMOrderBean order = new IMOrderBean("SO20240001", "980.00", "待发货", "2024-05-01 10:00:00", "仿古砖 600x600", "img/p1.png");
        Intent o = new Intent();
        o.putExtra("custom_type", "mall_order");
        o.putExtra("params", new Gson().toJson(order));
        // A second screen opens on the same team with an order card; custom_type "mall_order"
        // shows the order bar instead.
        ChatListActivity chat2 = Robolectric.buildActivity(ChatListActivity.class,
                o.setClass(chat, ChatListActivity.class).putExtra("accId", tid(chat)).putExtra("name", "示例家居旗舰店")).setup().get();
        // The order number line keeps the spacing of the screen's own label.
        assertTrue(ShopTest.shows(chat2, "订单号        SO20240001"));
        chat2.findViewById(R.id.activity_chat_list_send_order_send).performClick();
        ShopTest.waitFor(() -> ImTest.rows(list(chat2)).contains("SO20240001"));
        ((View) ImTest.find(list(chat2), "SO20240001").getParent()).performClick();
        Intent detail = shadowOf(chat2).getNextStartedActivity();
        assertEquals(BuyOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the order card opens the order detail with the order number in "ordersn".
        assertEquals("SO20240001", detail.getStringExtra("ordersn"));
    }

    /** The shop's side: staff recommends a product and hands the chat to a colleague. */
    @Test
    public void staffRecommendsAProductAndSwitchesStaff() {
        // Signs in as the shop's staff. The product built below is inserted with one SKU so that
        // the recommend lists have something from category 瓷砖.
        ImTest.asMerchant();
        JsonObject product = new JsonObject();
        product.addProperty("id", 31);
        product.addProperty("name", "仿古砖");
        product.addProperty("scode", "S10002");
        product.addProperty("category_id", "7");
        product.addProperty("category_name", "瓷砖");
        product.addProperty("img", "img/p1.png");
        JsonArray skus = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("sku_id", "501");
        s.addProperty("name", "600x600");
        s.addProperty("sale_price", "45.00");
        s.addProperty("type", "1");
        skus.add(s);
        product.add("skus", skus);
        Store.insert("products", product);
        // The buyer opens the conversation; the returned team id is what staff opens.
        String tid = ImTest.buyerWritesToShop("有什么推荐的吗");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        i.putExtra("accId", tid);
        i.putExtra("name", "张三");
        ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, i).setup().get();
        // As staff, the screen fetches the shop's product list when it opens.
        ShopTest.request("/lmall/apps/im/shop/kf/shopSpuList");
        ShopTest.waitFor(() -> ImTest.rows(list(chat)).contains("有什么推荐的吗"));

        chat.findViewById(R.id.activity_chat_list_add).performClick();
        // For staff the add panel offers the recommend-product entry.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_list_icon_add_shopping).getVisibility());
        chat.findViewById(R.id.activity_chat_list_icon_add_shopping).performClick();
        View pop = ImTest.popup().getContentView();
        ImTest.recycler(pop, R.id.recy_recommend_category);
        ImTest.tapText(pop, "瓷砖"); // the shop's seed products come first; pick this product's category
        RecyclerView spus = ImTest.recycler(pop, R.id.recy_tworecommend_category);
        spus.getChildAt(0).performClick();
        ShopTest.settle();
        // Picking a product starts RecommendShopActivity for a result, with the product id as an
        // int "spu_id".
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(RecommendShopActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(31, pick.getIntExtra("spu_id", 0));

        RecommendShopActivity rec = Robolectric.buildActivity(RecommendShopActivity.class, pick).setup().get();
        RecyclerView skuList = rec.findViewById(R.id.recy_recommend_shop);
        ShopTest.waitFor(() -> ImTest.rows(skuList).contains("仿古砖 600x600"));
        skuList.getChildAt(0).performClick();
        // Tapping a SKU ends the picker with result code 10.
        assertEquals(10, shadowOf(rec).getResultCode());
        // receiveResult hands that result back to the chat as if the picker had closed, and the
        // chat then sends the recommendation to the buyer.
        shadowOf(chat).receiveResult(pick, 10, shadowOf(rec).getResultIntent());
        ShopTest.waitFor(() -> history(ImTest.BUYER, tid).contains("为您推荐"));

        ImTest.pause();
        chat.findViewById(R.id.activity_chat_list_add).performClick();
        chat.findViewById(R.id.activity_chat_list_icon_add_switch).performClick();
        // The switch popup lists the shop's other service accounts from transferKfList.
        ShopTest.request("/lmall/apps/im/shop/kf/transferKfList");
        View sw = ImTest.popup().getContentView();
        ImTest.tapText(sw, "客服小美");
        sw.findViewById(R.id.but_switch_commit).performClick();
        // Committing sends the chosen colleague's account id as kf_accid.
        assertEquals(ImTest.KF2, ShopTest.request("/lmall/apps/im/shop/kf/transfer").p("kf_accid"));
        ShopTest.waitFor(() -> NimServer.members(tid).contains(ImTest.KF2));
        assertFalse(NimServer.members(tid).contains(ImTest.KF));
        // After the transfer the team holds the new colleague but not the first account, and the
        // buyer's history records an addService entry.
        assertTrue(history(ImTest.BUYER, tid).contains("addService"));
    }
}
