/*
 * Drives the evaluation screens under Robolectric against Backend and the Store tables: the list
 * activity with a pending tab and an evaluated tab, the writing screen, the success page and the
 * details screen. Each test seeds or changes JSON rows in Store and launches an activity. It then
 * reads the request the app sent through ShopTest.request and Req.p, and checks views, toasts, the
 * next started intent and the stored rows. reviewedEvaluation inserts one row for item 70401 of
 * ORDER and returns the inserted object; later asserts read that object to see what the requests
 * changed.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.popup;
import static com.fenlenor.shop.Home.CartSteps.row;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.text;
import static com.fenlenor.shop.Home.CartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.Req;
import standin.Store;

/** Evaluations (the two tabs, writing, the done page, details with replies). */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** The toilet of the user's completed order MO202512200004 (orders.json), not evaluated yet. */
    private static final String ORDER = "MO202512200004";

    /**
     * Runs before every test in this order: backend first, then cleared preferences, then sign-in
     * as "user", so no test starts with preferences another test left behind.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    /** The evaluation list as the mine page opens it, or with the tab the done page asks for. */
    private static EvaluationListActivity openList(Intent intent) {
        // ShopTest.launch returns a controller and get() gives the activity. The list request is
        // then read and ShopTest.settle() runs, so callers can read rows right after this returns.
        EvaluationListActivity list = ShopTest.launch(EvaluationListActivity.class, intent).get();
        ShopTest.request("/lmall/apps/sku_evaluate/list");
        ShopTest.settle();
        return list;
    }

    /** The list of a tab: 0 pending (EvaluatedFragment), 1 evaluated (ReviewedFragment). */
    private static RecyclerView tabList(EvaluationListActivity list, int tab) {
        // Tab 0 maps to EvaluatedFragment and every other value to ReviewedFragment; both
        // fragments hold their list under R.id.recy_evaluated.
        Class<?> kind = tab == 0 ? com.fenlenor.shop.Home.fragment.EvaluatedFragment.class : com.fenlenor.shop.Home.fragment.ReviewedFragment.class;
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of the wanted class is used. Its getView() must already
            // exist, so the activity has to be launched and settled first.
            if (kind.isInstance(f)) return f.getView().findViewById(R.id.recy_evaluated);
        }
        // Reached when no attached fragment is of the wanted class, for example before the pager
        // has created it.
        throw new AssertionError("no tab " + tab);
    }

    /** A reviewed evaluation of the user's toilet (as the shop's review leaves it), with one reviewed reply. */
    private static JsonObject reviewedEvaluation() {
        // The fields match what the app reads for a reviewed row. uid "1" ties it to the signed-in
        // user and item_id 70401 to the toilet of ORDER.
        JsonObject e = new JsonObject();
        e.addProperty("uid", "1");
        e.addProperty("item_id", 70401);
        e.addProperty("ordersn", ORDER);
        e.addProperty("sname", "示例家居旗舰店");
        e.addProperty("product_id", "5003");
        e.addProperty("sku_id", "80011");
        e.addProperty("sku_name", "智能坐便器 标准款");
        e.addProperty("sku_img", "goods/toilet.jpg");
        e.addProperty("sku_deputy_name", "标准款");
        e.addProperty("content", "冲水很安静");
        e.addProperty("media", "");
        e.addProperty("service_level", 5);
        e.addProperty("logistics_level", 4);
        e.addProperty("describe_level", 5);
        // is_anonymity 2 here is the value the anonymous toggle does not send, since the first
        // test expects 1 after tapping it.
        e.addProperty("is_anonymity", 2);
        // State 3 is what these tests treat as reviewed; the tests that need an evaluation under
        // review overwrite it with 1.
        e.addProperty("state", 3);
        e.addProperty("audit_content", "");
        e.addProperty("evaluate_time", "2025-12-28 10:00:00");
        // A single shop reply, type 4 and state 3. The details test expects "1条回复" from it and a
        // second entry after the user's own reply.
        JsonArray replies = new JsonArray();
        JsonObject reply = new JsonObject();
        reply.addProperty("user_name", "示例家居旗舰店");
        reply.addProperty("user_avatar", "");
        reply.addProperty("content", "感谢您的支持");
        reply.addProperty("evaluate_time", "2025-12-29 09:00:00");
        reply.addProperty("type", 4);
        reply.addProperty("state", 3);
        replies.add(reply);
        e.add("replies", replies);
        // The object Store.insert returns is used as the live row: tests read its "id" and later
        // find replies and add_to added to it by the requests.
        return Store.insert("evaluations", e);
    }

    /** Answers the gallery the app opened as if the user had picked one photo there. */
    @Test
    public void aPendingItemIsEvaluatedWithStarsTextAndAPhoto() throws Exception {
        // An empty intent opens the pending tab, so the first list request carries tab_type "1".
        EvaluationListActivity list = openList(new Intent());
        assertEquals("1", standin.Backend.get().last("/lmall/apps/sku_evaluate/list").p("tab_type"));
        RecyclerView pending = tabList(list, 0);
        // Row 0 is the toilet of ORDER, which has no evaluation in Store yet, so its button reads
        // "评价".
        View item = row(pending, 0);
        assertEquals("示例家居旗舰店", text(item, R.id.tx_evaluat_shopname));
        assertEquals("智能坐便器 标准款", text(item, R.id.tx_evaluat_commodity));
        assertEquals("评价", text(item, R.id.tx_evaluated_name));
        // From a pending row the button starts EvaluatedActivity with the order number and
        // eva_type "1"; the follow-up test gets eva_type "2" from an evaluated row.
        tap(item, R.id.lin_evaluated);
        Intent write = next(EvaluatedActivity.class);
        assertEquals(ORDER, write.getStringExtra("ordersn"));
        assertEquals("1", write.getStringExtra("eva_type"));

        EvaluatedActivity evaluated = open(EvaluatedActivity.class, write);
        // The writing screen loads the order's items through preget, keyed by ordersn.
        assertEquals(ORDER, ShopTest.request("/lmall/apps/sku_evaluate/preget").p("ordersn"));
        View form = row((RecyclerView) evaluated.findViewById(R.id.recy_evaluated), 0);
        assertEquals("智能坐便器 标准款", text(form, R.id.tx_evaluatshop));
        // nothing rated yet: not published
        tap(evaluated, R.id.lin_launch_sure);
        // With every rating still at zero the submit only shows this prompt toast.
        assertEquals("请您完善评价后提交，您的评价对我们很重要", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.rat_service)).setRating(5);
        ((RatingBar) form.findViewById(R.id.rat_speed)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rat_describe)).setRating(5);
        // The counter counts characters, punctuation included: the typed text is 13 characters, so
        // it reads "已写13个字".
        type(form, R.id.edi_evaluat_shop, "冲水很安静，安装师傅很专业");
        assertEquals("已写13个字", text(form, R.id.tx_evaluat_remark_num));
        // Turning anonymity on is what makes the published item carry is_anonymity 1.
        tap(evaluated, R.id.ima_evaluat_anonymous);
        // a photo from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // the gallery library ignores taps within 600 ms of the clock's start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Cell 0 of the photo grid is the add cell. Tapping it opens the gallery, and pickPhoto
        // answers with one image.
        tap(row((RecyclerView) form.findViewById(R.id.recy_evaluat), 0).findViewById(R.id.ima_vouchers_show));
        ShopTest.pickPhoto(evaluated, "toilet.jpg");
        form = row((RecyclerView) evaluated.findViewById(R.id.recy_evaluated), 0);
        // The grid is rebuilt from the list row fetched again above; one picked photo plus the add
        // cell gives 2 items.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recy_evaluat)).getAdapter().getItemCount());

        // The photo upload request is read before publish, and the publish parameters below carry
        // the upload's result.
        tap(evaluated, R.id.lin_launch_sure);
        ShopTest.request("/bim/?service=App.Oss.UploadImage");
        Req publish = ShopTest.request("/lmall/apps/sku_evaluate/publish");
        // The "evaluate" parameter is a JSON array string with one object per item; its "id" is
        // the item_id 70401.
        JsonObject sent = JsonParser.parseString(publish.p("evaluate")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(70401, sent.get("id").getAsInt());
        assertEquals(5, sent.get("service_level").getAsInt());
        assertEquals(4, sent.get("logistics_level").getAsInt());
        assertEquals(1, sent.get("is_anonymity").getAsInt());
        // "media" is itself a JSON string, an array of objects with a "url". The uploaded path
        // starts with "upload/".
        String token = JsonParser.parseString(sent.get("media").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(token, token.startsWith("upload/"));
        // Publishing starts the success page and finishes the writing screen with RESULT_OK for
        // whoever started it.
        EvaluatSuccessActivity done = open(EvaluatSuccessActivity.class, next(EvaluatSuccessActivity.class));
        assertTrue(evaluated.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(evaluated).getResultCode());
        // Publish created the Store row for item 70401 with the typed content and state 1, which
        // the list shows as under review.
        JsonObject stored = Store.find("evaluations", e -> e.get("item_id").getAsInt() == 70401);
        assertEquals("冲水很安静，安装师傅很专业", stored.get("content").getAsString());
        assertEquals(1, stored.get("state").getAsInt());

        // the done page shows the evaluated tab: under review, no longer pending
        tap(done, R.id.lin_success_evaluate);
        // The done page asks the list to open on tab index 1 through the "select" extra.
        Intent seeMine = next(EvaluationListActivity.class);
        assertEquals(1, seeMine.getIntExtra("select", 0));
        EvaluationListActivity mine = openList(seeMine);
        // With select 1 the evaluated tab loads with tab_type "2", so the wait looks for that as
        // the last list request.
        ShopTest.waitFor(() -> "2".equals(standin.Backend.get().last("/lmall/apps/sku_evaluate/list").p("tab_type")));
        ShopTest.settle();
        View evaluatedRow = row(tabList(mine, 1), 0);
        // A row with state 1 shows the under-review label and hides the follow-up button below.
        assertEquals("审核中", text(evaluatedRow, R.id.tx_evaluat_state));
        assertEquals("冲水很安静，安装师傅很专业", text(evaluatedRow, R.id.tx_evaluat_mark));
        assertEquals(View.GONE, evaluatedRow.findViewById(R.id.lin_evaluated).getVisibility());
        ((com.fenlenor.shop.Utils.AutoHeightViewPager) mine.findViewById(R.id.vp_evaluat_list)).setCurrentItem(0);
        // Moving the pager back to page 0 reloads the pending tab with tab_type "1". It is now
        // empty because its only item was just evaluated.
        ShopTest.waitFor(() -> "1".equals(standin.Backend.get().last("/lmall/apps/sku_evaluate/list").p("tab_type")));
        ShopTest.settle();
        assertEquals(0, tabList(mine, 0).getAdapter().getItemCount());
    }

    @Test
    public void detailsShowTheEvaluationItsRepliesAndTakeAReplyAndAFollowUp() {
        JsonObject evaluation = reviewedEvaluation();
        int id = evaluation.get("id").getAsInt();
        // The "select" extra 1 opens the evaluated tab directly.
        EvaluationListActivity list = openList(new Intent().putExtra("select", 1));
        ShopTest.waitFor(() -> "2".equals(standin.Backend.get().last("/lmall/apps/sku_evaluate/list").p("tab_type")));
        ShopTest.settle();
        View item = row(tabList(list, 1), 0);
        // A reviewed row hides the state label and offers the follow-up button "追评" instead.
        assertEquals(View.GONE, item.findViewById(R.id.tx_evaluat_state).getVisibility());
        assertEquals("追评", text(item, R.id.tx_evaluated_name));

        // the details with the reply
        tap(item);
        // Tapping the row body, not the button, opens the details with the evaluation's id as an
        // int extra.
        Intent show = next(EvaluateDetailsActivity.class);
        assertEquals(id, show.getIntExtra("id", 0));
        EvaluateDetailsActivity details = open(EvaluateDetailsActivity.class, show);
        // The details screen sends show first, then replyList.
        ShopTest.request("/lmall/apps/sku_evaluate/show");
        ShopTest.request("/lmall/apps/sku_evaluate/replyList");
        View root = details.getWindow().getDecorView();
        // The inserted row has only uid "1" and no user name, so the name shown comes from
        // elsewhere. The type line is "已购" followed by sku_deputy_name.
        assertEquals("张三", text(root, R.id.tx_evaluatdetails_name));
        assertEquals("冲水很安静", text(root, R.id.tx_evaluatdetails));
        assertEquals("已购标准款", text(root, R.id.tx_evaluatdetails_type));
        assertEquals("卫浴标准款", text(root, R.id.tx_shop_name));
        // The count comes from the row's single reply.
        assertEquals("1条回复", text(root, R.id.tx_evaluat_rehindnum));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rela_evaluatdetails_reply).getVisibility());
        RecyclerView replies = details.findViewById(R.id.recy_evaluatdetails);
        assertTrue(ShopTest.texts(row(replies, 0)).contains("感谢您的支持"));

        // a reply waits for review
        type(root, R.id.edi_evaluatdetails_reply, "谢谢店家");
        tap(root, R.id.lin_launch_sure);
        // The user's reply is sent with type "2", while the shop reply in the row has type 4.
        Req discuss = ShopTest.request("/lmall/apps/sku_evaluate/discuss");
        assertEquals("谢谢店家", discuss.p("content"));
        assertEquals("2", discuss.p("type"));
        // After the success toast the input is cleared and Store has added the new reply to the
        // live row, making 2 entries.
        ShopTest.waitFor(() -> "发布成功,审核通过后可见".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root, R.id.edi_evaluatdetails_reply));
        assertEquals(2, evaluation.getAsJsonArray("replies").size());

        // a follow-up from the list
        tap(row(tabList(list, 1), 0), R.id.lin_evaluated);
        // The follow-up from an evaluated row passes eva_type "2" and the evaluation id.
        Intent follow = next(EvaluatedActivity.class);
        assertEquals("2", follow.getStringExtra("eva_type"));
        assertEquals(id, follow.getIntExtra("id", 0));
        EvaluatedActivity evaluated = open(EvaluatedActivity.class, follow);
        View form = row((RecyclerView) evaluated.findViewById(R.id.recy_evaluated), 0);
        // A follow-up hides the ratings, so only the text is needed; an empty submit still gets
        // the prompt toast.
        assertEquals(View.GONE, form.findViewById(R.id.lin_evaluat_service).getVisibility());
        tap(evaluated, R.id.lin_launch_sure);
        assertEquals("请您完善评价后提交，您的评价对我们很重要", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edi_evaluat_shop, "用了一个月依然很好");
        tap(evaluated, R.id.lin_launch_sure);
        JsonObject sent = JsonParser.parseString(ShopTest.request("/lmall/apps/sku_evaluate/publish").p("evaluate"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // A follow-up is published as type 3 with parent_id set to the evaluation id, and Store
        // keeps it under add_to of the row.
        assertEquals(3, sent.get("type").getAsInt());
        assertEquals(id, sent.get("parent_id").getAsInt());
        next(EvaluatSuccessActivity.class);
        assertEquals("用了一个月依然很好", evaluation.getAsJsonObject("add_to").get("content").getAsString());
    }

    @Test
    public void comingBackAfterASecondPageListsTheEvaluationsFromTheFirstPage() throws ReflectiveOperationException {
        // 21 rows with a first page of 20 leaves exactly one row for page 2.
        for (int i = 0; i < 21; i++) reviewedEvaluation();
        org.robolectric.android.controller.ActivityController<EvaluationListActivity> screen =
                ShopTest.launch(EvaluationListActivity.class, new Intent().putExtra("select", 1));
        ShopTest.waitFor(() -> "2".equals(standin.Backend.get().last("/lmall/apps/sku_evaluate/list").p("tab_type")));
        ShopTest.settle();
        RecyclerView evaluated = tabList(screen.get(), 1);
        assertEquals(20, evaluated.getAdapter().getItemCount());

        // the user pulls up for the second page, then opens an evaluation and comes back
        java.lang.reflect.Field loadMore = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) evaluated.getParent();
        // Clearing the received requests makes the next request read the one this step triggers,
        // not the earlier page-1 load.
        standin.Backend.get().received.clear();
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        assertEquals("2", ShopTest.request("/lmall/apps/sku_evaluate/list").p("page"));
        // Page 2 is appended: 20 + 1 = 21 items.
        assertEquals(21, evaluated.getAdapter().getItemCount());
        standin.Backend.get().received.clear();
        // Pausing and resuming reloads page 1 and replaces the list instead of appending, so the
        // count goes back from 21 to 20.
        screen.pause().resume();
        assertEquals("1", ShopTest.request("/lmall/apps/sku_evaluate/list").p("page"));
        assertEquals(20, evaluated.getAdapter().getItemCount());
    }

    @Test
    public void anEvaluationUnderReviewIsEditedFromItsDetails() {
        JsonObject evaluation = reviewedEvaluation();
        // State 1 makes the row under review; with user_type "mine" the details show the change
        // link and hide the reply box.
        evaluation.addProperty("state", 1);
        int id = evaluation.get("id").getAsInt();
        EvaluateDetailsActivity details = open(EvaluateDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("user_type", "mine"));
        ShopTest.request("/lmall/apps/sku_evaluate/show");
        View root = details.getWindow().getDecorView();
        assertEquals("审核中", text(root, R.id.tx_evaluatdetails_state));
        assertEquals(View.GONE, root.findViewById(R.id.rela_evaluatdetails_reply).getVisibility());
        // The change link passes the row's own values as extras, with changetype "2".
        tap(root, R.id.tx_evaluatdetails_change);
        Intent edit = next(EvaluatedActivity.class);
        assertEquals("2", edit.getStringExtra("changetype"));
        assertEquals("冲水很安静", edit.getStringExtra("content"));
        assertEquals(4, edit.getIntExtra("logistics_level", 0));

        EvaluatedActivity evaluated = open(EvaluatedActivity.class, edit);
        View form = row((RecyclerView) evaluated.findViewById(R.id.recy_evaluated), 0);
        // The form is filled from those extras: the content and the logistics rating of 4.
        assertEquals("冲水很安静", text(form, R.id.edi_evaluat_shop));
        assertEquals(4f, ((RatingBar) form.findViewById(R.id.rat_speed)).getRating(), 0f);
        ((RatingBar) form.findViewById(R.id.rat_speed)).setRating(5);
        type(form, R.id.edi_evaluat_shop, "冲水很安静，物流也快");
        tap(evaluated, R.id.lin_launch_sure);
        // Publish updates the same row in place: new content, logistics_level 5, and state still
        // 1.
        ShopTest.request("/lmall/apps/sku_evaluate/publish");
        next(EvaluatSuccessActivity.class);
        assertEquals("冲水很安静，物流也快", evaluation.get("content").getAsString());
        assertEquals(5, evaluation.get("logistics_level").getAsInt());
        assertEquals(1, evaluation.get("state").getAsInt());
        // the edit screen's OK closes the details
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, null);
        // A RESULT_OK from the edit screen makes the details screen finish.
        assertTrue(details.isFinishing());
    }

    @Test
    public void anEvaluationWithoutPhotosTakesOneWhenEdited() throws Exception {
        // The row's media is an empty string, so the edit form starts without photos.
        JsonObject evaluation = reviewedEvaluation();
        evaluation.addProperty("state", 1);
        EvaluateDetailsActivity details = open(EvaluateDetailsActivity.class,
                new Intent().putExtra("id", evaluation.get("id").getAsInt()).putExtra("user_type", "mine"));
        ShopTest.request("/lmall/apps/sku_evaluate/show");
        tap(details.getWindow().getDecorView(), R.id.tx_evaluatdetails_change);
        EvaluatedActivity evaluated = open(EvaluatedActivity.class, next(EvaluatedActivity.class));
        // The same permissions and clock wait as in the first test are needed before the gallery
        // accepts the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View form = row((RecyclerView) evaluated.findViewById(R.id.recy_evaluated), 0);
        // With no photos the add cell is cell 0.
        tap(row((RecyclerView) form.findViewById(R.id.recy_evaluat), 0).findViewById(R.id.ima_vouchers_show));
        ShopTest.pickPhoto(evaluated, "toilet.jpg");
        tap(evaluated, R.id.lin_launch_sure);
        ShopTest.request("/bim/?service=App.Oss.UploadImage");
        ShopTest.request("/lmall/apps/sku_evaluate/publish");
        next(EvaluatSuccessActivity.class);
        // Publish wrote the uploaded path back into the row's media string.
        String token = JsonParser.parseString(evaluation.get("media").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(token, token.startsWith("upload/"));
    }

    @Test
    public void leavingAnUnfinishedEvaluationAsksFirst() {
        // The extras are the ones a pending row would pass, plus order_type "1".
        EvaluatedActivity evaluated = open(EvaluatedActivity.class,
                new Intent().putExtra("ordersn", ORDER).putExtra("order_type", "1").putExtra("eva_type", "1"));
        ShopTest.request("/lmall/apps/sku_evaluate/preget");
        // Back asks first; cancel keeps the screen open and confirm finishes it.
        tap(evaluated, R.id.rela_evaluat_back);
        View ask = popup();
        assertEquals("返回后编辑内容不可恢复，确认返回？", text(ask, R.id.tx_eva_remark));
        tap(ask, R.id.lin_launch_cancle);
        assertFalse(evaluated.isFinishing());
        tap(evaluated, R.id.rela_evaluat_back);
        tap(popup(), R.id.lin_launch_sure);
        assertTrue(evaluated.isFinishing());

        // an order without items left to evaluate
        Store.insert("evaluations", JsonParser.parseString("{\"uid\":\"1\",\"item_id\":70401,\"state\":1}").getAsJsonObject());
        // With a row for item 70401 already stored, preget finds nothing left to evaluate and the
        // screen shows this toast.
        open(EvaluatedActivity.class, new Intent().putExtra("ordersn", ORDER).putExtra("order_type", "1").putExtra("eva_type", "1"));
        ShopTest.request("/lmall/apps/sku_evaluate/preget");
        ShopTest.waitFor(() -> "该订单没有可评价的商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
