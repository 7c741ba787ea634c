package com.fenlenor.shop.Home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.robolectric.RuntimeEnvironment;

/** Steps of the browsing tests: open a screen as the app does, tap, follow the next screen. */
final class Screens {
    private Screens() {
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        ShopTest.settle();
    }

    /** The visible TextView under root whose text equals the text (or contains it, when no exact match). */
    static TextView text(View root, String text) {
        TextView exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static TextView find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText());
            if (exact ? t.equals(text) : t.contains(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = find(g.getChildAt(i), text, exact);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = text(root, text);
        assertNotNull("no text " + text, v);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("nothing clickable around " + text, v);
        click(v);
    }

    static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A pull-down on the refresh layout: its refresh listener runs as when the user lets go. */
    static void pullToRefresh(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) f.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShopTest.settle();
    }

    /** The fragment of the main screen's tab on show (the one not hidden in its frame). */
    static Fragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_frame && !f.isHidden()) return f;
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return text(root, text) != null;
    }
}
