package com.fenlenor.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the backend stand-in and the app under Robolectric from the
 * launcher activity, driven by the steps in the file named by -Dsteps (one a line:
 * "signin user|shop|customer", "tap ID" or "tap WORDS", "type ID TEXT", "back", "wait MS"). After
 * each step it prints the screen's activity and visible texts, and those of a popup it shows, and
 * saves a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<PopupWindow, Activity> popupOwners = new IdentityHashMap<>();
    private int shot;

    @Test
    public void run() throws Exception {
        ShopTest.backend();
        String stepsFile = System.getProperty("steps", "");
        List<String> steps = stepsFile.isEmpty() ? new ArrayList<>()
                : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        steps.removeIf(s -> s.trim().isEmpty() || s.trim().startsWith("#"));
        if (!steps.isEmpty() && steps.get(0).startsWith("signin ")) {
            ShopTest.signIn(steps.remove(0).substring(7).trim());
        }
        screens.push(Robolectric.buildActivity(LaunchActivity.class).setup());
        show("start");
        for (String step : steps) {
            step = step.trim();
            String[] w = step.split(" ", 3);
            Activity a = screens.peek().get();
            switch (w[0]) {
                case "tap":
                    view(a, step.substring(4).trim()).performClick();
                    break;
                case "type":
                    ((TextView) view(a, w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    a.onBackPressed();
                    break;
                case "wait":
                    long end = System.currentTimeMillis() + Long.parseLong(w[1]);
                    while (System.currentTimeMillis() < end) {
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                        Thread.sleep(50);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            show(step);
        }
    }

    /** The view of this id, or else the control showing these words, in the popup shown over the screen first. */
    private View view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        PopupWindow p = popup(a);
        View v = id == 0 || p == null ? null : p.getContentView().findViewById(id);
        if (v == null && id != 0) v = a.findViewById(id);
        if (v == null && p != null) v = byText(p.getContentView(), idName);
        if (v == null) v = scrolledTo(a.getWindow().getDecorView(), idName);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** The control showing these words, scrolling the screen's lists row by row as a person would to find it. */
    private static View scrolledTo(View root, String words) {
        View v = byText(root, words);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShopTest.settle();
                v = byText(root, words);
            }
        }
        return v;
    }

    /** The control showing these words under root, or null. */
    private static View byText(View root, String words) {
        try {
            return ShopTest.byText(root, words);
        } catch (AssertionError none) {
            return null;
        }
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The popup shown over this screen: the latest one still showing, if it came up while this screen was on top. */
    private PopupWindow popup(Activity a) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) return null;
        return popupOwners.computeIfAbsent(p, k -> a) == a ? p : null;
    }

    /** Follows started and finished activities, then prints and saves the screen on top. */
    private void show(String step) throws Exception {
        ShopTest.settle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(cls, next).setup());
            ShopTest.settle();
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) screens.pop().destroy();
        Activity a = screens.peek().get();
        System.out.println("== " + step + " -> " + a.getClass().getName());
        for (String t : ShopTest.texts(a)) System.out.println("   " + t.replace('\n', ' '));
        View root = a.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        PopupWindow p = popup(a);
        if (p != null) {
            View c = p.getContentView();
            for (String t : ShopTest.texts(c)) System.out.println("   [popup] " + t.replace('\n', ' '));
            // shown over the bottom of the screen, where the app's popups sit or are dimmed around
            canvas.translate(0, Math.max(0, h - c.getHeight()));
            c.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [screen saved: " + png + "]");
    }
}
