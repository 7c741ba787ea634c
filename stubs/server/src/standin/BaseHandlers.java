package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Backend stand-in endpoints of the app's Base part: the splash screen's version check, the signed-in
 * user's roles (authInfo) and the upload credentials for OSS.
 *
 * The version offered is the row "emandroid" of table "app_version" (version, force = the lowest
 * version that must update, url, content). authInfo answers from the caller's row of "users": its
 * "default_auth" (else its "role"), its "auths" (else [role]), names and pictures, the IM account
 * ("accid", else "u" + id) and its message settings ("msg_config", else all on). Every OSS credential
 * handed out is a row of table "oss_accredit".
 */
final class BaseHandlers {
    private BaseHandlers() {
    }

    static void register(Backend b) {
        b.on("/bim/version/?s=Tj.App.CheckVersion", BaseHandlers::checkVersion);
        b.on("/lmall/apps/user/authInfo", BaseHandlers::authInfo);
        b.on("/api/oss/accredit/guest", BaseHandlers::ossAccredit);
        b.on("/mall/?s=Enterprise.User.SetPasswd", BaseHandlers::setPassword);
    }

    private static Object checkVersion(Req req) {
        JsonObject row = Store.byId("app_version", "emandroid");
        if (row == null) return Backend.fail(404, "没有版本信息");
        JsonObject emandroid = new JsonObject();
        for (String k : new String[]{"version", "force", "url", "content"}) {
            emandroid.addProperty(k, row.has(k) ? row.get(k).getAsString() : "");
        }
        JsonObject data = new JsonObject();
        data.add("emandroid", emandroid);
        return Backend.ok(data);
    }

    private static Object authInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "登录已失效，请重新登录");
        String role = str(user, "role", "user");
        String defaultAuth = str(user, "default_auth", role);
        JsonArray auths = new JsonArray();
        if (user.has("auths") && user.get("auths").isJsonArray()) {
            auths = user.getAsJsonArray("auths");
        } else {
            auths.add(role);
        }
        JsonObject data = new JsonObject();
        data.addProperty("default_auth", defaultAuth);
        data.add("auth", auths);
        String id = user.get("id").getAsString();
        String nickname = str(user, "nickname", "");
        String accid = str(user, "accid", "u" + id);
        JsonObject app = user.has("msg_config") && user.get("msg_config").isJsonObject()
                ? user.getAsJsonObject("msg_config") : defaultMsgConfig();
        JsonObject msgConfig = new JsonObject();
        msgConfig.add("app", app);
        switch (defaultAuth) {
            case "shop": {
                JsonObject shop = new JsonObject();
                shop.addProperty("show_name", str(user, "show_name", nickname));
                shop.addProperty("scode", str(user, "scode", ""));
                shop.addProperty("logo", str(user, "logo", ""));
                data.add("shop", shop);
                JsonObject info = new JsonObject();
                info.addProperty("name", str(user, "kf_name", nickname + "客服"));
                info.addProperty("accid", str(user, "kf_accid", "kf" + id));
                info.addProperty("icon", str(user, "logo", ""));
                info.add("msg_config", msgConfig);
                JsonObject kf = new JsonObject();
                kf.add("im_user_info", info);
                data.add("im_kf", kf);
                break;
            }
            case "customer": {
                JsonObject customer = new JsonObject();
                customer.addProperty("customer_name", str(user, "customer_name", nickname));
                customer.addProperty("logo", str(user, "logo", ""));
                data.add("customer", customer);
                break;
            }
            default: {
                JsonObject u = new JsonObject();
                u.addProperty("uid", id);
                u.addProperty("nickname", nickname);
                u.addProperty("avatar", str(user, "avatar", ""));
                data.add("user", u);
                JsonObject im = new JsonObject();
                im.addProperty("name", nickname);
                im.addProperty("accid", accid);
                im.add("msg_config", msgConfig);
                data.add("im", im);
                break;
            }
        }
        return Backend.ok(data);
    }

    private static JsonObject defaultMsgConfig() {
        JsonObject app = new JsonObject();
        app.addProperty("msg_tips", true);
        app.addProperty("msg_tips_type_vibration", true);
        app.addProperty("msg_tips_type_bell", true);
        app.addProperty("msg_show_type_notification_bar", true);
        return app;
    }

    /** The first-login password (SetLoginPassActivity): the caller's password becomes the one sent. */
    private static Object setPassword(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "登录已失效");
        user.addProperty("password", req.p("passwd", ""));
        return Backend.ok(null);
    }

    /** Short-lived upload credentials; uploads go to the endpoint host with the object key as path. */
    private static Object ossAccredit(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("access_key_id", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        row.addProperty("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
        row.addProperty("security_token", UUID.randomUUID().toString());
        row.addProperty("bucket", "shop-uploads");
        row.addProperty("endpoint", "https://oss.example");
        row.addProperty("oss_domain", "https://onlineoss.mall-platform.example/");
        row.addProperty("expiration",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 15 * 60 * 1000L)));
        Store.insert("oss_accredit", row.deepCopy());
        row.remove("id");
        return Backend.ok(row);
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
