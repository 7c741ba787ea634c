package com.fenlenor.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.LaunchActivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Point.StatisticsDataHelper;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.netease.nimlib.sdk.NimServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.Backend;
import standin.Req;
import standin.Store;

/** Shared test steps: the backend stand-in, a signed-in user, waiting on requests, reading a screen. */
public final class ShopTest {
    private ShopTest() {
    }

    /** Starts the backend stand-in (once) with its data set back at the first state. */
    public static Backend backend() {
        freshProcess();
        Backend b = Backend.start();
        Store.reset();
        NimServer.reset();
        b.received.clear();
        b.files.clear();
        return b;
    }

    /**
     * What a fresh app process starts with: the photo picker keeps the time of its last tap in a static,
     * which outlives one test's clock (each test's clock starts again near zero); no activity is in front
     * or on the app's stack, no statistics helper holds an earlier test's database, and no request is
     * still on its way.
     */
    private static void freshProcess() {
        try {
            for (Field held : new Field[] {MyApplication.class.getDeclaredField("currentActivity"),
                    AppManager.class.getDeclaredField("activityStack"), StatisticsDataHelper.class.getDeclaredField("instance")}) {
                held.setAccessible(true);
                held.set(null, null);
            }
            Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, -600_000L);
            // answers to an earlier test's requests belong to screens that are gone: let them land, then drop them
            Field client = HttpRequest.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
            Field main = HttpRequest.class.getDeclaredField("MAIN");
            main.setAccessible(true);
            ((Handler) main.get(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in the first user of the data set with the given role ("user" buyer, "shop" merchant,
     * "customer" brand) as the app keeps it: token, SHOPTYPE, phone and uid in the tjhdshop
     * preferences, and the privacy popup already agreed.
     */
    public static JsonObject signIn(String role) {
        JsonObject user = Store.find("users", u -> u.has("role") && role.equals(u.get("role").getAsString()));
        if (user == null) throw new IllegalStateException("no user with role " + role + " in stubs/server/data/users.json");
        String token = "test-" + role;
        Store.bindToken(token, user);
        prefs().edit()
                .putString("token", token)
                .putString("SHOPTYPE", "shop".equals(role) ? "1" : "customer".equals(role) ? "3" : "2")
                .putString("FIRSTSTART", "1")
                .putString("uid", user.get("id").getAsString())
                .putString("phone", user.has("phone") ? user.get("phone").getAsString() : "")
                .commit();
        return user;
    }

    /**
     * Starts the app from its launcher, as a person does with the sign-in saved: the splash fetches the roles,
     * signs the IM client in and counts down, then the screen it starts (the main screen) opens.
     */
    public static Activity startApp() {
        // screens an earlier start asked for belong to that run
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null;
        });
        splash.pause().stop().destroy();
        Activity main = launch(activityClass(next[0]), next[0]).get();
        settle();
        return main;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tjhdshop", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in has received a request under this route key or path, and returns it. */
    public static Req request(String keyOrPath) {
        waitFor(() -> Backend.get().last(keyOrPath) != null);
        settle();
        return Backend.get().last(keyOrPath);
    }

    /**
     * Starts the screen as the app does, with the stand-in's answers held until its first layout: a phone lays out
     * (pagers attach their pages then) long before an answer comes back, and screens that ask for their pages in
     * onResume rely on that.
     */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> launch(Class<T> type, Intent intent) {
        Backend.get().hold();
        try {
            org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(type, intent).setup();
            android.util.DisplayMetrics screen = c.get().getResources().getDisplayMetrics();
            View decor = c.get().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
            return c;
        } finally {
            Backend.get().release();
        }
    }

    /**
     * Brings the screen back to the front, where it asks for its list again, and leaves it before the answer comes;
     * the late answer must not touch the screen's views.
     */
    public static void leaveWhileItReloads(ActivityController<? extends Activity> screen) {
        Backend.get().hold();
        screen.pause().stop().restart().resume();
        screen.pause().stop().destroy();
        Backend.get().release();
        settle();
        org.junit.Assert.assertTrue(screen.get().isDestroyed());
    }

    /** Starts the screen as the app does (see launch) with this intent, and lets its first answers arrive. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T a = launch(type, intent).get();
        settle();
        return a;
    }

    /** Opens the screen of this class that the app started last, with the app's own intent. */
    public static <T extends Activity> T follow(Class<T> type) {
        return open(type, next(type));
    }

    /** Waits until the app starts an activity of this class, and returns its intent (other activities started before it are passed over). */
    public static Intent next(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        try {
            waitFor(() -> (found[0] = nextOrNull(type)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + " started; last toast " + ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    /** The intent of the next activity of this class the app has started, or null (the others started before it are passed over). */
    public static Intent nextOrNull(Class<? extends Activity> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** Hands the photo to the photo picker's callback, as PictureSelector's own screen does when a person ticks it. */
    public static void pickPhoto(java.io.File photo) {
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg");
        media.setRealPath(photo.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
    }

    /** Waits until the player has loaded its media (ready, or played to its end), the clock running as on a phone. */
    public static void waitLoaded(Player player) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED;
        });
    }

    /** Writes a small JPEG-headed file under the screen's cache and hands it to the photo picker's callback. */
    public static void pickPhoto(Activity a, String name) throws java.io.IOException {
        settle();
        java.io.File file = new java.io.File(a.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x10});
        pickPhoto(file);
    }

    /** Lets answers already on their way arrive and be shown. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under a view, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether some visible text under the activity contains the given text. */
    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /**
     * The view a person taps for a word on the screen: the visible text (or, in an empty field, its hint)
     * equal to it, or the nearest view around that text which takes the tap.
     */
    public static View byText(View root, String text) {
        View hit = find(root, text);
        if (hit == null) throw new AssertionError("no " + text + " in " + texts(root));
        View v = hit;
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View) v = (View) v.getParent();
        return v.hasOnClickListeners() ? v : hit;
    }

    public static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (shown != null && text.contentEquals(shown)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
