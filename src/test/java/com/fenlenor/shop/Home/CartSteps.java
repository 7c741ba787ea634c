package com.fenlenor.shop.Home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** Steps the cart, order, project, quotation and evaluation tests share. */
final class CartSteps {
    private CartSteps() {
    }

    /** Drops the activities started so far, so that ShopTest.next() sees only what comes after. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view, after the app's double-tap guard (IsClickUtils) has passed. */
    static void tap(View v) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        ShopTest.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** The content of the popup window shown last. */
    static View popup() {
        ShopTest.settle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null) throw new AssertionError("no popup shown");
        return w.getContentView();
    }

    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        ShopTest.settle();
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position + " in " + ShopTest.texts(list));
        return h.itemView;
    }

    /** Every view with this id under root (rows of nested lists included), in screen order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof RecyclerView) layout(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    /** The first view with this id in the row (of a nested list) that shows the text. */
    static View inRowShowing(View root, String text, int id) {
        for (View candidate : all(root, id)) {
            View row = candidate;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (ShopTest.texts(row).toString().contains(text)) return candidate;
        }
        throw new AssertionError("no view " + id + " in a row showing " + text + ": " + ShopTest.texts(root));
    }

    /** The row of a list that shows the text. */
    static View rowShowing(RecyclerView list, String text) {
        ShopTest.settle();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ShopTest.texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row showing " + text + " in " + ShopTest.texts(list));
    }

    /** Taps the tag (of a tag flow layout under root) that shows the text. */
    static void tapTag(View root, String text) {
        List<View> tags = new ArrayList<>();
        collectTags(root, tags);
        for (View tag : tags) {
            if (ShopTest.texts(tag).contains(text)) {
                tap(tag);
                return;
            }
        }
        throw new AssertionError("no tag " + text + " in " + ShopTest.texts(root));
    }

    private static void collectTags(View v, List<View> out) {
        if (v instanceof RecyclerView) layout(v);
        if (v instanceof TagFlowLayout) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.add(g.getChildAt(i));
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTags(g.getChildAt(i), out);
        }
    }

    /** Lets the screen's animations (counting prices, loading overlays) run to their end. */
    static void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShopTest.settle();
    }

    /** How many requests the stand-in has received under a route key or path. */
    static int count(String keyOrPath) {
        int n = 0;
        synchronized (standin.Backend.get().received) {
            for (standin.Req r : standin.Backend.get().received) if (keyOrPath.equals(r.key) || keyOrPath.equals(r.path)) n++;
        }
        return n;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- data the tests start from ----

    /** A line in the signed-in buyer's cart (user 1), as the product page leaves it. */
    static JsonObject cartLine(String productId, String skuId, int nums, boolean selected) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", "1");
        row.addProperty("product_id", productId);
        row.addProperty("sku_id", skuId);
        row.addProperty("sid", "S10002");
        row.addProperty("nums", String.valueOf(nums));
        row.addProperty("project_id", "0");
        row.addProperty("project_name", "");
        row.addProperty("type", "1");
        row.addProperty("remark", "");
        row.addProperty("selected", selected ? "1" : "0");
        return Store.insert("cart", row);
    }

    static List<JsonObject> cart() {
        return Store.where("cart", r -> "1".equals(r.get("uid").getAsString()));
    }
}
