package com.fenlenor.shop.Im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;


import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Store;

/**
 * Steps shared by the chat tests: the backend and the IM stand-in from scratch, the app signed in
 * (backend and IM), the other side of a chat acting through the backend (as its own app would) and
 * through its own IM client, and reading lists and popups.
 */
final class ImTest {
    static final String HOST = "https://api2.mall-platform.example/lmall/";
    static final String BUYER = "u1";
    static final String KF = "kf2";
    static final String KF2 = "kf2b";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ImTest() {
    }

    /** Backend and IM service empty; the app started signed in as the buyer (user 1), IM account u1. */
    static void asBuyer() {
        ShopTest.backend();
        ShopTest.signIn("user");
        ShopTest.startApp();
    }

    /** Backend and IM service empty; the app started signed in as the merchant (user 2), staff account kf2. */
    static void asMerchant() {
        ShopTest.backend();
        ShopTest.signIn("shop");
        ShopTest.startApp();
    }

    /** Lets the app's 500 ms double-tap guard pass before the next guarded tap. */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST to the backend stand-in as the given user (by id), answering the response's data. */
    static JsonObject post(String path, String userId, Map<String, String> params) {
        String token = "other-" + userId;
        Store.bindToken(token, Store.byId("users", userId));
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        Request r = new Request.Builder().url(HOST + path).header("Authorization", token).post(form.build()).build();
        try (Response resp = HTTP.newCall(r).execute()) {
            JsonObject o = JsonParser.parseString(resp.body().string()).getAsJsonObject();
            if (o.get("ret").getAsInt() != 200) throw new AssertionError(path + ": " + o);
            return o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The buyer opens a chat with shop S10002 and writes its first message there; answers the team id. */
    static String buyerWritesToShop(String text) {
        String tid = post("apps/im/kf/consult/", "1", Map.of("user_accid", BUYER, "scode", "S10002")).get("tid").getAsString();
        post("apps/im/kf/linkUp/", "1", Map.of("tid", tid));
        say(BUYER, tid, text);
        return tid;
    }

    /** Another account sends a text to the team from its own IM client. */
    static IMMessage say(String accid, String tid, String text) {
        IMMessage m = MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, text);
        NimServer.connect(accid).getService(MsgService.class).sendMessage(m, false);
        ShopTest.settle();
        return m;
    }

    static RecyclerView recycler(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The texts shown in a list's rows (as laid out now); lets the screens' delayed list refreshes (0.7-1.1 s) come. */
    static String rows(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return String.join("|", ShopTest.texts(rv));
    }

    /** The popup window opened last. */
    static PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the view under root whose text is exactly text. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text + " in " + ShopTest.texts(root));
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShopTest.settle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
