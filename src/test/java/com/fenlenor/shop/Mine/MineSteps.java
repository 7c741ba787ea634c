package com.fenlenor.shop.Mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import standin.Store;

/** Steps the Mine tests share: opening screens, tapping rows and popups, and the orders they start from. */
final class MineSteps {
    private MineSteps() {
    }

    /**
     * Picks a new photo in the gallery the screen opened (PictureSelector's own screen): what the picker hands
     * back after a person ticks it goes to the screen's callback. Returns the photo's bytes.
     */
    static byte[] pickPhoto(String name) {
        ShopTest.next(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = (name + " \u00ff\u00d8 " + System.nanoTime()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        try {
            java.nio.file.Files.write(photo.toPath(), bytes);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ShopTest.pickPhoto(photo);
        return bytes;
    }

    /** Waits until the screen shows the text (a visible TextView containing it). */
    static void waitShows(Activity a, String text) {
        try {
            ShopTest.waitFor(() -> {
                layout(a.getWindow().getDecorView());
                return ShopTest.shows(a, text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on " + a.getClass().getSimpleName() + ": " + ShopTest.texts(a)
                    + "; requests " + sent() + ", last toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The route keys the stand-in received, oldest first (for failure messages). */
    static java.util.List<String> sent() {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (standin.Backend.get().received) {
            for (standin.Req r : standin.Backend.get().received) out.add(r.key);
        }
        return out;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, after the app's double-tap guard (IsClickUtils, 500 ms) has passed. */
    static void tap(View v) {
        debounce();
        v.performClick();
        ShopTest.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void debounce() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the popup window shown last. */
    static View popup() {
        ShopTest.settle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null) throw new AssertionError("no popup shown");
        return w.getContentView();
    }

    /** A layout pass at phone size (lists lay out their rows), the whole content for a window's root. */
    static void layout(View v) {
        boolean root = v.getParent() == null || !(v.getParent() instanceof View);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                root ? View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        ShopTest.settle();
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position + " in " + ShopTest.texts(list));
        return h.itemView;
    }

    /** Lays a list out and taps the row showing the text (its clickable part). */
    static void tapText(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ShopTest.texts(row).contains(text)) {
                tap(clickableIn(row));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + ShopTest.texts(list));
    }

    static View clickableIn(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickableIn(g.getChildAt(i));
                if (c != null && c.hasOnClickListeners()) return c;
            }
        }
        return v;
    }

    // ---- orders to start from ----

    static String now(int minutesAgo) {
        return LocalDateTime.now().minusMinutes(minutesAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A mall order of the signed-in buyer (user 1), as the order confirmation screen leaves it. */
    static JsonObject mallOrder(String ordersn, String batch, String state, String skuName, String amount) {
        JsonObject o = JsonParser.parseString("{\"uid\":\"1\",\"scode\":\"S10002\",\"sname\":\"示例家居旗舰店\","
                + "\"payment_module\":\"zftpay\",\"total_discount_amount\":\"0.00\",\"refund_amount_balance\":\"0\","
                + "\"address\":{\"name\":\"张三\",\"mobile\":\"13800000001\",\"info\":\"浙江省杭州市西湖区 文三路 100 号\"}}").getAsJsonObject();
        o.addProperty("ordersn", ordersn);
        o.addProperty("batch_code", batch);
        o.addProperty("state", state);
        o.addProperty("order_time", now(5));
        o.addProperty("total_amount", amount);
        o.addProperty("total_actual_amount", amount);
        o.addProperty("payment_amount", amount);
        JsonArray mall = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("mall_id", "5002");
        m.addProperty("sku_id", "80001");
        m.addProperty("sku_name", skuName);
        m.addProperty("sku_img", "goods/" + ordersn + ".png");
        m.addProperty("sku_attribute", "规格:标准");
        m.addProperty("buy_num", "2");
        m.addProperty("sku_amount", amount);
        m.addProperty("actual_sku_amount", amount);
        m.addProperty("total_amount", amount);
        m.addProperty("supply_cycle", "3天");
        mall.add(m);
        o.add("mall", mall);
        return Store.insert("orders", o);
    }

    /** A project order of the buyer (older order service), in a list tab. */
    static JsonObject projectOrder(String ordersn, String tab, String orderType, String skuName, String price) {
        JsonObject o = JsonParser.parseString("{\"uid\":\"1\",\"project_id\":\"301\",\"project_name\":\"西湖花园项目\","
                + "\"sname\":\"示例定制品牌\",\"remark\":\"\",\"address\":{\"name\":\"张三\",\"mobile\":\"13800000001\","
                + "\"info\":\"浙江省杭州市西湖区 文三路 100 号\"}}").getAsJsonObject();
        o.addProperty("ordersn", ordersn);
        o.addProperty("tab", tab);
        o.addProperty("order_type", orderType);
        o.addProperty("ctime", now(60));
        o.addProperty("total_product_price", price);
        o.addProperty("total_order_price", price);
        o.addProperty("actual_price", price);
        JsonArray subs = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("sku_id", "C-" + ordersn);
        s.addProperty("sku_name", skuName);
        s.addProperty("sku_img", "goods/" + ordersn + ".png");
        s.addProperty("sku_attribute", "颜色:原木");
        s.addProperty("buy_num", "1");
        s.addProperty("sku_price", price);
        s.addProperty("actual_sku_price", price);
        s.addProperty("order_price", price);
        s.addProperty("actual_price", price);
        s.addProperty("supply_cycle", "15天");
        s.addProperty("unit", "套");
        subs.add(s);
        o.add("sub_order", subs);
        if (Store.byId("projects", "301") == null) {
            Store.insert("projects", JsonParser.parseString("{\"id\":301,\"uid\":\"1\",\"name\":\"西湖花园项目\","
                    + "\"address\":\"杭州市西湖区\",\"plan_start\":\"2024-03-01\",\"plan_end\":\"2024-09-30\"}").getAsJsonObject());
        }
        return Store.insert("project_orders", o);
    }
}
