package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Backend stand-in endpoints of the app's Login part: image captchas, SMS codes, password and SMS
 * login, user and supplier registration, password reset and the first-login questionnaire.
 *
 * Users live in table "users" (id, phone, password exactly as the app sends it, i.e. the MD5 hex of
 * the typed password, nickname, role "user"/"shop"/"customer", questionnaire answers). Issued image
 * captchas are rows of table "captchas" (api, phone, code, used) and sent SMS codes rows of table
 * "sms" (purpose, phone, code, ticket), so a test can read the code it has to type.
 * After three wrong passwords for one phone the password login asks for an image captcha.
 */
final class LoginHandlers {
    private LoginHandlers() {
    }

    private static final Random RANDOM = new Random();
    private static final int FAILS_BEFORE_CAPTCHA = 3;

    static void register(Backend b) {
        // auth host (LoginURL = https://auth.../ with the service in ?s= or service=)
        b.on("/?s=User.Auth.LoginNeedCaptcha", LoginHandlers::loginNeedCaptcha);
        b.on("/?s=User.Auth.PasswordLogin", LoginHandlers::passwordLogin);
        b.on("/?s=User.Auth.SmsLogin", LoginHandlers::smsLogin);
        b.on("/?s=User.Auth.GetCaptcha", req -> Backend.ok(newCaptcha(req.p("captcha_api", ""), null)));
        b.on("/?service=User.Auth.SendLoginSms", req -> sendSms(req, "User.Auth.SendLoginSms", "login", true));
        b.on("/?s=User.Auth.SendRegisterSms", req -> sendSms(req, "User.Auth.SendRegisterSms", "register", false));
        b.on("/?s=User.Auth.Register", LoginHandlers::registerUser);

        // password reset (…/bim/login/?s=…)
        b.on("/bim/login/?s=V3Tj.Captcha.GetCaptcha", req -> Backend.ok(newCaptcha(req.p("code", ""), null)));
        b.on("/bim/login/?s=Enterprise.User.SendResetSms", req -> sendSms(req, "smsreset", "reset", true));
        b.on("/bim/login/?s=Enterprise.User.VerifyResetSms", LoginHandlers::verifyResetSms);
        b.on("/bim/login/?s=Enterprise.User.ResetPassword", LoginHandlers::resetPassword);

        // supplier sign-up (…/lmall/login/supplier/merchant/…)
        b.on("/lmall/login/supplier/merchant/sendCaptcha", LoginHandlers::supplierSendCaptcha);
        b.on("/lmall/login/supplier/merchant/signUp", LoginHandlers::supplierSignUp);

        // first-login questionnaire
        b.on("/lmall/login/config/getReginCity", req -> Backend.ok(regions()));
        b.on("/lmall/login/apps/questionnaire/info", LoginHandlers::questionnaireInfo);
        b.on("/lmall/login/apps/questionnaire/save", LoginHandlers::questionnaireSave);
    }

    // ---- login ----

    private static Object loginNeedCaptcha(Req req) {
        JsonObject user = userByPhone(req.p("phone"));
        if (user == null || fails(user) < FAILS_BEFORE_CAPTCHA) return Backend.ok(false);
        return Backend.ok(newCaptcha("login", req.p("phone")));
    }

    private static Object passwordLogin(Req req) {
        String phone = req.p("phone", "");
        JsonObject user = userByPhone(phone);
        if (user == null) return Backend.fail(10001, "账号不存在");
        if (fails(user) >= FAILS_BEFORE_CAPTCHA) {
            String captcha = req.p("captcha");
            if (captcha == null || captcha.isEmpty()) return Backend.fail(10035, "请输入图形验证码");
            if (!useCaptcha("login", phone, captcha)) return Backend.fail(10036, "图形验证码错误");
        }
        if (!req.p("password", "").equals(str(user, "password"))) {
            user.addProperty("fails", fails(user) + 1);
            return Backend.fail(10002, "账号或密码错误");
        }
        return loggedIn(user);
    }

    private static Object smsLogin(Req req) {
        String phone = req.p("phone", "");
        JsonObject user = userByPhone(phone);
        if (user == null) return Backend.fail(10001, "账号不存在");
        JsonObject sms = lastSms("login", phone);
        if (sms == null || !md5(str(sms, "code")).equals(req.p("password", ""))) {
            return Backend.fail(10003, "短信验证码错误");
        }
        Store.remove("sms", o -> o == sms);
        return loggedIn(user);
    }

    private static JsonObject loggedIn(JsonObject user) {
        user.addProperty("fails", 0);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", Store.issueToken(user));
        data.addProperty("first_login", !user.has("questionnaire"));
        return Backend.ok(data);
    }

    // ---- image captchas and SMS codes ----

    /** A new image captcha for an api (and phone, for the login one): the data-URI the app shows. */
    static String newCaptcha(String api, String phone) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        JsonObject row = new JsonObject();
        row.addProperty("api", api);
        if (phone != null) row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("used", false);
        Store.insert("captchas", row);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code));
    }

    /** Whether an unused captcha of this api (and phone, when given) has this code; uses it up. */
    private static boolean useCaptcha(String api, String phone, String code) {
        JsonObject row = Store.find("captchas", o -> api.equals(str(o, "api")) && !o.get("used").getAsBoolean()
                && (phone == null || phone.equals(str(o, "phone"))) && code.trim().equalsIgnoreCase(str(o, "code")));
        if (row == null) return false;
        row.addProperty("used", true);
        return true;
    }

    /** Checks the image captcha typed in the dialog, then "sends" an SMS code (kept in table sms). */
    private static Object sendSms(Req req, String api, String purpose, boolean mustExist) {
        String phone = req.p("phone", "");
        if (!phone.matches("1\\d{10}")) return Backend.fail(10030, "手机号格式错误");
        if (!useCaptcha(api, null, req.p("captcha", ""))) {
            JsonObject data = new JsonObject();
            data.addProperty("captcha", newCaptcha(api, null));
            JsonObject out = Backend.fail(10036, "图形验证码错误");
            out.add("data", data);
            return out;
        }
        JsonObject user = userByPhone(phone);
        if (mustExist && user == null) return Backend.fail(10001, "该手机号未注册");
        if (!mustExist && user != null) return Backend.fail(10004, "该手机号已注册");
        newSms(purpose, phone);
        return Backend.ok(new JsonObject());
    }

    private static JsonObject newSms(String purpose, String phone) {
        JsonObject row = new JsonObject();
        row.addProperty("purpose", purpose);
        row.addProperty("phone", phone);
        row.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        return Store.insert("sms", row);
    }

    private static JsonObject lastSms(String purpose, String phone) {
        JsonObject last = null;
        for (JsonObject o : Store.where("sms", o -> purpose.equals(str(o, "purpose")) && phone.equals(str(o, "phone")))) {
            last = o;
        }
        return last;
    }

    // ---- registration ----

    private static Object registerUser(Req req) {
        String phone = req.p("phone", "");
        if (userByPhone(phone) != null) return Backend.fail(10004, "该手机号已注册");
        JsonObject sms = lastSms("register", phone);
        if (sms == null || !str(sms, "code").equals(req.p("code", ""))) return Backend.fail(10003, "短信验证码错误");
        if (!req.p("password1", "").equals(req.p("password2", ""))) return Backend.fail(10005, "两次输入密码不一致");
        Store.remove("sms", o -> o == sms);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", req.p("password1", ""));
        user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("role", "user");
        user.addProperty("avatar", "");
        Store.insert("users", user);
        return Backend.ok(new JsonObject());
    }

    private static Object supplierSendCaptcha(Req req) {
        String mobile = req.p("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Backend.fail(10030, "手机号格式错误");
        if (userByPhone(mobile) != null) return Backend.fail(10004, "该手机号已注册");
        newSms("supplier", mobile);
        return Backend.ok(new JsonObject());
    }

    private static Object supplierSignUp(Req req) {
        String mobile = req.p("mobile", "");
        if (userByPhone(mobile) != null) return Backend.fail(10004, "该手机号已注册");
        JsonObject sms = lastSms("supplier", mobile);
        if (sms == null || !str(sms, "code").equals(req.p("captcha", ""))) return Backend.fail(10003, "短信验证码错误");
        Store.remove("sms", o -> o == sms);
        JsonObject user = new JsonObject();
        user.addProperty("phone", mobile);
        user.addProperty("password", req.p("password", ""));
        user.addProperty("nickname", req.p("nickname", ""));
        user.addProperty("role", "shop");
        user.addProperty("scode", "S" + Store.nextId());
        user.addProperty("logo", "");
        user.add("questionnaire", new JsonObject());
        Store.insert("users", user);
        return Backend.ok(new JsonObject());
    }

    // ---- password reset ----

    private static Object verifyResetSms(Req req) {
        String phone = req.p("phone", "");
        JsonObject sms = lastSms("reset", phone);
        if (sms == null || !md5(str(sms, "code")).equals(req.p("code", ""))) return Backend.fail(10003, "短信验证码错误");
        String ticket = "rt" + Store.nextId();
        sms.addProperty("ticket", ticket);
        JsonObject data = new JsonObject();
        data.addProperty("ticket", ticket);
        return Backend.ok(data);
    }

    private static Object resetPassword(Req req) {
        String phone = req.p("phone", "");
        String ticket = req.p("ticket", "");
        JsonObject sms = Store.find("sms", o -> "reset".equals(str(o, "purpose")) && phone.equals(str(o, "phone"))
                && ticket.equals(str(o, "ticket")));
        JsonObject user = userByPhone(phone);
        if (sms == null || user == null) return Backend.fail(10006, "重置凭证无效");
        Store.remove("sms", o -> o == sms);
        user.addProperty("password", req.p("password", ""));
        user.addProperty("fails", 0);
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return Backend.ok(data);
    }

    // ---- questionnaire ----

    private static Object questionnaireInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("exist", user.has("questionnaire"));
        JsonArray config = new JsonArray();
        config.add(question("客户类型", "1", "customer_type", "装修公司,设计师,工长,业主,其他", "required", "select", "0"));
        config.add(question("经营模式", "2", "business_model", "零售,批发,工程", "required", "select", "0"));
        config.add(question("采购品牌", "3", "brand", "", "", "input", "0"));
        config.add(question("所属城市", "4", "belong_city", "", "required", "select", "0"));
        config.add(question("建设面积", "5", "construction_area", "", "", "input", "0"));
        config.add(question("常购材料", "6", "common_material", "瓷砖,地板,卫浴,灯具,其他", "required", "select", "1"));
        config.add(question("了解渠道", "7", "learn_channel", "朋友推荐,网络广告,展会,其他", "", "select", "0"));
        data.add("config", config);
        // the answers given (the archive screen of the Mine part shows and changes them)
        JsonObject answers = user.has("questionnaire") ? user.getAsJsonObject("questionnaire") : new JsonObject();
        JsonArray given = new JsonArray();
        for (com.google.gson.JsonElement e : config) {
            String alias = e.getAsJsonObject().get("alias").getAsString();
            if (!answers.has(alias) || answers.get(alias).getAsString().isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("type", e.getAsJsonObject().get("type").getAsString());
            a.addProperty("alias", alias);
            a.addProperty("content", answers.get(alias).getAsString());
            given.add(a);
        }
        data.add("user", given);
        return Backend.ok(data);
    }

    private static JsonObject question(String title, String type, String alias, String options, String validate,
                                       String inputType, String multiple) {
        JsonObject q = new JsonObject();
        q.addProperty("title", title);
        q.addProperty("type", type);
        q.addProperty("alias", alias);
        q.addProperty("options", options);
        q.addProperty("validate", validate);
        q.addProperty("input_type", inputType);
        q.addProperty("is_multiple", multiple);
        JsonArray list = new JsonArray();
        if (!options.isEmpty()) for (String o : options.split(",")) list.add(o);
        q.add("options_list", list);
        return q;
    }

    private static Object questionnaireSave(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        JsonObject answers = user.has("questionnaire") ? user.getAsJsonObject("questionnaire") : new JsonObject();
        for (String k : new String[]{"customer_type", "business_model", "brand", "belong_city", "construction_area",
                "common_material", "learn_channel"}) {
            if (req.params.containsKey(k)) answers.addProperty(k, req.p(k));
        }
        user.add("questionnaire", answers);
        return Backend.ok(new JsonObject());
    }

    private static JsonArray regions() {
        JsonArray out = new JsonArray();
        out.add(region("330000", "浙江省", "330100", "杭州市", "330200", "宁波市", "330300", "温州市"));
        out.add(region("440000", "广东省", "440100", "广州市", "440300", "深圳市"));
        out.add(region("110000", "北京市", "110100", "北京市"));
        out.add(region("320000", "江苏省", "320100", "南京市", "320500", "苏州市"));
        return out;
    }

    private static JsonObject region(String id, String name, String... cities) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        JsonArray children = new JsonArray();
        for (int i = 0; i + 1 < cities.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("id", cities[i]);
            c.addProperty("name", cities[i + 1]);
            children.add(c);
        }
        p.add("children", children);
        return p;
    }

    // ---- helpers ----

    static JsonObject userByPhone(String phone) {
        if (phone == null) return null;
        String p = phone.replace(" ", "");
        return Store.find("users", u -> p.equals(str(u, "phone")));
    }

    private static int fails(JsonObject user) {
        return user.has("fails") ? user.get("fails").getAsInt() : 0;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG with one grey bar per digit of the code (the code itself is kept in the store). */
    private static byte[] png(String code) {
        int w = 80, h = 30;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                int digit = code.charAt(Math.min(code.length() - 1, x * code.length() / w)) - '0';
                boolean bar = y > 4 && y < h - 4 && (x % 20) > 3 && (x % 20) < 16 && y % 10 >= digit % 5;
                int v = bar ? 90 + digit * 15 : 240;
                raw[row + 1 + x * 3] = (byte) v;
                raw[row + 2 + x * 3] = (byte) v;
                raw[row + 3 + x * 3] = (byte) (bar ? 200 : 240);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
