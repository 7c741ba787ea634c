/*
 * Drives the bidding screens as a signed-in shop merchant against the backend's stored bids:
 * filtering and searching the list, opening details with attachments, placing and declining a bid,
 * showing a won bid's notice, and the rules on prices. setUp resets the backend, clears
 * preferences and signs in as the shop, so each test starts from the seeded bids. Some tests edit
 * a stored record first to build a case, then assert both the request sent and the record the
 * backend kept.
 */
package com.fenlenor.shop.Business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Bid.BidActivity;
import com.fenlenor.shop.Bid.BidDetailsActivity;
import com.fenlenor.shop.Bid.BidListActivity;
import com.fenlenor.shop.Bid.BidNoticeActivity;
import com.fenlenor.shop.Bid.BidParticipatingNoActivity;
import com.fenlenor.shop.Bid.SearchActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.Req;
import standin.Store;

/** Bidding, as the merchant (SHOPTYPE 1) of shop S10002. */
@RunWith(RobolectricTestRunner.class)
public class BidTest {

    /**
     * LIST is requested on opening the list and again after each filter or search; SHOW is the
     * details fetch.
     */
    private static final String LIST = "/lmall/apps/bos/bid/getList";
    private static final String SHOW = "/lmall/apps/bos/bid/show";

    @Before
    public void setUp() {
        ShopTest.backend();
        // Preferences are cleared before signing in, so the merchant's settings come only from
        // this sign-in.
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("shop");
    }

    @Test
    public void bidListFiltersByStateAndSearchesWithHistory() {
        BidListActivity list = ShopTest.open(BidListActivity.class, new Intent());
        ShopTest.request(LIST);
        ShopTest.waitFor(() -> ShopTest.shows(list, "滨江花园精装项目-瓷砖"));
        assertTrue(ShopTest.shows(list, "待投标"));
        // The seeded list has four tenders, one of them still waiting for a bid.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recy_bidlist)).getAdapter().getItemCount());

        // the state filter: 已中标, 确定
        Backend.get().received.clear();
        // The received requests were cleared just above, so the LIST request read after the filter
        // is the one the filter caused.
        Ui.click(list.findViewById(R.id.lin_bid_screen));
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        Ui.clickLabel(filter.getWindow().getDecorView(), "已中标");
        Ui.click(filter.findViewById(R.id.bid_dialog_sure));
        // Choosing the won state sends state "4", and only the won tender is left on the list.
        assertEquals("4", ShopTest.request(LIST).p("state"));
        ShopTest.waitFor(() -> ShopTest.shows(list, "湖畔学校改造-地板"));
        assertFalse(ShopTest.shows(list, "滨江花园精装项目"));

        // search: the search screen returns what was typed and keeps it as history
        Ui.click(list.findViewById(R.id.lin_bid_seach));
        Intent toSearch = ShopTest.next(SearchActivity.class);
        // The search screen is opened with encodeKey "bid", which keys its history; reopening it
        // with the same key shows the word searched before.
        assertEquals("bid", toSearch.getStringExtra("encodeKey"));
        SearchActivity search = ShopTest.open(SearchActivity.class, new Intent(toSearch));
        Ui.type(search.getWindow().getDecorView(), R.id.edi_search, "城西");
        Ui.click(ShopTest.byText(search, "搜索"));
        assertTrue(search.isFinishing());
        Intent back = shadowOf(search).getResultIntent();
        assertEquals("城西", back.getStringExtra("content"));
        // Cleared again so the LIST request read next is the one caused by the search result.
        Backend.get().received.clear();
        // Delivers the search screen's result to the list as the system would, which triggers the
        // keyword search.
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, back);
        Req searched = ShopTest.request(LIST);
        assertEquals("城西", searched.p("key_word"));

        SearchActivity again = ShopTest.open(SearchActivity.class, new Intent().putExtra("encodeKey", "bid"));
        assertTrue(ShopTest.shows(again, "城西"));
    }

    /**
     * Follows the merchant from the main screen's bid tab to tender 501's details, which show two
     * attachments and the bid button, then places a bid on its two price rows.
     */
    @Test
    public void bidTabOpensDetailsWithAttachmentsAndPlacesABid() {
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        Ui.click(main.findViewById(R.id.am_bid));
        ShopTest.request(LIST);
        RecyclerView rows = main.findViewById(R.id.recy_bidlist);
        ShopTest.waitFor(() -> Ui.shows(rows, "滨江花园精装项目"));
        Ui.clickLabel(rows, "滨江花园精装项目-瓷砖");
        BidDetailsActivity details = ShopTest.follow(BidDetailsActivity.class);
        assertEquals("501", ShopTest.request(SHOW).p("id"));
        ShopTest.waitFor(() -> ShopTest.shows(details, "示例建设集团"));
        assertTrue(ShopTest.shows(details, "待投标"));
        assertTrue(ShopTest.shows(details, "抛光砖"));
        RecyclerView files = details.findViewById(R.id.recy_bidfile);
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.but_tenders_details_bid).getVisibility());

        Ui.click(ShopTest.byText(details, "参与投标"));
        BidActivity bid = ShopTest.follow(BidActivity.class);
        RecyclerView prices = bid.findViewById(R.id.recy_bid);
        ShopTest.waitFor(() -> prices.getChildCount() == 2);
        ((EditText) prices.getChildAt(0).findViewById(R.id.edi_bid_price)).setText("50");
        ((EditText) prices.getChildAt(1).findViewById(R.id.edi_bid_price)).setText("20");
        ShopTest.settle();
        // Prices 50 and 20 give the displayed total 76000; another test shows 60000 for the first
        // row at 50 alone, so the second row at 20 adds 16000.
        assertTrue(ShopTest.shows(bid, "76000"));
        Ui.type(bid.getWindow().getDecorView(), R.id.edi_bid_illustrate, "含运费");
        Ui.click(ShopTest.byText(bid, "确认投标"));
        // Tapping the dialog's negative button is what confirms and sends the bid.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_negative));

        Req sent = ShopTest.request("/lmall/apps/bos/bid/todo");
        assertEquals("501", sent.p("id"));
        assertEquals("含运费", sent.p("remark"));
        // The inventory is sent as a JSON string, one object per row, with the first row's
        // unit_price "50".
        JsonArray inventory = JsonParser.parseString(sent.p("inventory")).getAsJsonArray();
        assertEquals("50", inventory.get(0).getAsJsonObject().get("unit_price").getAsString());
        ShopTest.waitFor(bid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bid).getResultCode());
        // The backend keeps the bid: state 2 and amount 76000.00, the same total the screen
        // showed.
        JsonObject stored = Store.byId("bids", "501");
        assertEquals(2, stored.get("state").getAsInt());
        assertEquals("76000.00", stored.get("amount").getAsString());

        // the list shows the bid as placed
        BidListActivity list = ShopTest.open(BidListActivity.class, new Intent());
        ShopTest.waitFor(() -> ShopTest.shows(list, "滨江花园精装项目-瓷砖"));
        // After the bid, the list no longer shows this tender's waiting state.
        assertFalse(ShopTest.shows(list, "待投标"));
    }

    @Test
    public void declineIsStoredWithItsRemarkAndShownInTheList() {
        // Declining tender 501 sends its id and remark, stores state 5, and the list then shows
        // the decline label with the remark.
        BidParticipatingNoActivity no = ShopTest.open(BidParticipatingNoActivity.class, new Intent().putExtra("id", 501));
        Ui.type(no.getWindow().getDecorView(), R.id.edi_bid_partic, "产能不足");
        Ui.click(ShopTest.byText(no, "确认不参与"));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_negative));
        Req sent = ShopTest.request("/lmall/apps/bos/bid/abandon");
        assertEquals("501", sent.p("id"));
        assertEquals("产能不足", sent.p("remark"));
        ShopTest.waitFor(no::isFinishing);
        assertEquals(5, Store.byId("bids", "501").get("state").getAsInt());

        BidListActivity list = ShopTest.open(BidListActivity.class, new Intent());
        ShopTest.waitFor(() -> ShopTest.shows(list, "不参与"));
        assertTrue(ShopTest.shows(list, "产能不足"));
    }

    @Test
    public void wonBidShowsItsEvaluationAndTheWinningNotice() {
        // Tender 503 is already won, so its details show the amount and evaluation, and its notice
        // page loads the notice HTML into the WebView through loadDataWithBaseURL.
        BidDetailsActivity details = ShopTest.open(BidDetailsActivity.class, new Intent().putExtra("id", 503));
        ShopTest.waitFor(() -> ShopTest.shows(details, "已中标"));
        assertTrue(ShopTest.shows(details, "234000.00"));
        assertTrue(ShopTest.shows(details, "综合评分第一"));
        Ui.click(ShopTest.byText(details, "中标通知"));
        BidNoticeActivity notice = ShopTest.follow(BidNoticeActivity.class);
        assertEquals("503", ShopTest.request("/lmall/apps/bos/bid/showNotify").p("id"));
        WebView web = notice.findViewById(R.id.webView_bid_notice);
        ShopTest.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("中标通知书"));
    }

    @Test
    public void aTenderWithoutAPlanStartDateShowsItsOtherDetails() {
        // A JSON null plan_start_date must not stop the details from showing the tender's other
        // fields.
        Store.byId("bids", "501").add("plan_start_date", JsonNull.INSTANCE);
        BidDetailsActivity details = ShopTest.open(BidDetailsActivity.class, new Intent().putExtra("id", 501));
        ShopTest.request(SHOW);
        ShopTest.waitFor(() -> ShopTest.shows(details, "示例建设集团"));
        assertTrue(ShopTest.shows(details, "2026-06-30"));
        assertTrue(ShopTest.shows(details, "待投标"));
    }

    @Test
    public void anItemWithoutARemarkEndsTheListWithoutAnEmptyRow() {
        // A deep copy, so removing the second row's remark leaves the stored record as it was; the
        // screen then lists one row, and 50 on it gives 60000.
        JsonArray rows = Store.byId("bids", "501").get("call_bid_inventory").getAsJsonArray().deepCopy();
        rows.get(1).getAsJsonObject().remove("remark");
        BidActivity bid = ShopTest.open(BidActivity.class, new Intent().putExtra("id", 501).putExtra("data", rows.toString()));
        RecyclerView prices = bid.findViewById(R.id.recy_bid);
        ShopTest.settle();
        assertEquals(1, prices.getAdapter().getItemCount());
        ((EditText) prices.getChildAt(0).findViewById(R.id.edi_bid_price)).setText("50");
        ShopTest.settle();
        assertTrue(ShopTest.shows(bid, "60000"));
    }

    @Test
    public void bidRulesPricesRequiredAndOnlyOnce() {
        // every row needs a unit price before anything is sent
        String rows = Store.byId("bids", "501").get("call_bid_inventory").toString();
        BidActivity bid = ShopTest.open(BidActivity.class, new Intent().putExtra("id", 501).putExtra("data", rows));
        RecyclerView prices = bid.findViewById(R.id.recy_bid);
        ShopTest.waitFor(() -> prices.getChildCount() == 2);
        ((EditText) prices.getChildAt(0).findViewById(R.id.edi_bid_price)).setText("50");
        ShopTest.settle();
        Ui.click(ShopTest.byText(bid, "确认投标"));
        assertEquals("请输入投标单价", Ui.lastToast());
        assertNull(Backend.get().last("/lmall/apps/bos/bid/todo"));

        // a tender already bid on refuses a second bid, and the app shows why
        String placed = Store.byId("bids", "502").get("call_bid_inventory").toString();
        BidActivity second = ShopTest.open(BidActivity.class, new Intent().putExtra("id", 502).putExtra("data", placed));
        RecyclerView one = second.findViewById(R.id.recy_bid);
        ShopTest.waitFor(() -> one.getChildCount() == 1);
        ((EditText) one.getChildAt(0).findViewById(R.id.edi_bid_price)).setText("1000");
        ShopTest.settle();
        Ui.click(ShopTest.byText(second, "确认投标"));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_negative));
        ShopTest.request("/lmall/apps/bos/bid/todo");
        ShopTest.waitFor(() -> "当前状态不可投标".equals(Ui.lastToast()));
        assertFalse(second.isFinishing());
        assertEquals("76800.00", Store.byId("bids", "502").get("amount").getAsString());
    }
}
