package com.fenlenor.shop.Business;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlenor.shop.ShopTest;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps of the merchant-side tests: opening screens as the app does, tapping like a person, reading what shows. */
final class Ui {
    private Ui() {
    }

    /**
     * Taps like a person: the app (and the photo picker library) drop taps closer than half a second
     * apart, on the wall clock and on the system clock.
     */
    static void click(View v) {
        assertNotNull(v);
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        v.performClick();
        ShopTest.settle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the clickable box around a label (the row buttons are a LinearLayout holding the label). */
    static void clickLabel(View root, String label) {
        TextView tv = findText(root, label);
        assertNotNull("no " + label + " on screen", tv);
        View v = tv;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        click(v != null ? v : tv);
    }

    /** The view of the activity's fragment of this class (for pages of a pager, which all stay laid out side by side). */
    static View fragmentView(androidx.fragment.app.FragmentActivity a, Class<?> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Picks a photo in the photo picker the screen opened: the picker is PictureSelector's own screen, and
     * what it would hand back after a person ticks a picture is handed to the screen's callback.
     */
    static void pickPhoto(Activity a, java.io.File photo) {
        ShopTest.next(PictureSelectorSupporterActivity.class);
        ShopTest.pickPhoto(photo);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Whether some visible text under the view contains the text. */
    static boolean shows(View root, String text) {
        for (String t : ShopTest.texts(root)) if (t.contains(text)) return true;
        return false;
    }
}
