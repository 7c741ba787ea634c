/*
 * Answers the account screens' requests: register maps each route key to a handler on the Backend,
 * and each handler reads its parameters through Req.p, finds the signed-in user through req.user()
 * (most refuse with code 10101 when there is none), then reads or changes Store rows in place and
 * returns a Backend.ok or Backend.fail body. The phone change needs its calls in order:
 * sendResetPhoneSms spends an unused "resetphone" image code and stores a six-digit SMS code, one
 * of the two verify handlers sets a phone_ticket on the user, and resetPhone then needs that
 * ticket plus LoginHandlers.md5 of the newest SMS code for the new phone before it moves the phone
 * and drops the ticket. Saving an address as default sets every other address of that user back to
 * "0", and deleting the default hands it to the first address left. An invoice apply that is
 * replaced or withdrawn is only marked cancelled, so currentApply returns the latest row of that
 * order without the mark.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Backend stand-in endpoints of the app's account screens (Mine part): the signed-in user's profile
 * (nickname, avatar, role, message settings, phone, cancellation), delivery addresses, invoice
 * titles and order invoices, and violation reports.
 *
 * Tables:
 * - users: nickname, avatar, im_avatar, phone, default_auth / auths (role switch), msg_config,
 *   cancelled (account cancellation asked).
 * - addresses: id, uid, name, mobile, province_id/_name, city_id/_name, area_id/_name, address,
 *   is_default ("1" or "0"). Shared with the order confirmation screens, which list the same rows.
 * - regions (data/regions.json): provinces with children cities with children areas (id, name).
 * - invoice_titles: id, uid, type (1 ordinary, 2 VAT), sub_type (1 personal, 2 unit), title,
 *   payee_register_no, payee_address, payee_tel, payee_bank_name, payee_bank_account,
 *   receive_tel, receive_email, invoice_content.
 * - invoice_applies: id, uid, ordersn, order_type (1 mall order, 2 customized), invoice_type,
 *   user_invoice (the title as sent), state_word ("开票中" until the shop issues it, "已开票" after),
 *   invoice_amount, invoice_attach (the issued files, JSON array of {name,url}), complete_time,
 *   send_time, cancelled.
 * - reports: report_name/_phone/_email/_title/_content, report_files (JSON array), uid.
 * - sms / captchas: the SMS and image codes, as the login part keeps them (purpose "resetphone").
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    private static final String N = "/lmall/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        // profile
        b.on("/bim/?service=Enterprise.User.SetNickname", AccountHandlers::setNickname);
        b.on("/mall/?s=Enterprise.User.SetAvatar", AccountHandlers::setAvatar);
        b.on(N + "apps/im/updateUser", AccountHandlers::setImAvatar);
        b.on(N + "apps/im/setConfig", AccountHandlers::setConfig);
        b.on(N + "apps/user/changeAuth", AccountHandlers::changeAuth);
        b.on("/lmall/login/apps/protocol/notices", AccountHandlers::notice);
        b.on("/bim/?s=Enterprise.User.Remove", AccountHandlers::cancelAccount);
        // phone change
        b.on("/bim/?s=Enterprise.User.SendResetPhoneSms", AccountHandlers::sendResetPhoneSms);
        b.on("/bim/?service=Enterprise.User.VerifyResetPhoneSms", AccountHandlers::verifyResetPhoneSms);
        b.on("/mall/login/?service=Enterprise.User.VerifyResetPhonePassword", AccountHandlers::verifyResetPhonePassword);
        b.on("/bim/?service=Enterprise.User.ResetPhone", AccountHandlers::resetPhone);
        // addresses
        b.on(N + "apps/address/getList", AccountHandlers::addressList);
        b.on(N + "apps/address/manage", AccountHandlers::addressSave);
        b.on(N + "apps/address/destroy", AccountHandlers::addressDelete);
        b.on(N + "apps/address/config", req -> Backend.ok(Store.array(Store.table("regions"))));
        // invoice titles and order invoices
        b.on(N + "apps/invoice/list/", AccountHandlers::invoiceList);
        b.on(N + "apps/invoice/manage/", AccountHandlers::invoiceSave);
        b.on(N + "apps/invoice/destroy/", AccountHandlers::invoiceDelete);
        b.on(N + "apps/invoice/order/info/", AccountHandlers::orderInvoiceInfo);
        b.on(N + "apps/invoice/order/send/", AccountHandlers::orderInvoiceSend);
        b.on(N + "apps/invoice/order/cancel/", AccountHandlers::orderInvoiceCancel);
        // violation report
        b.on("/bim/?service=Tj.Report.Create", AccountHandlers::report);
    }

    // ---- profile ----

    private static Object setNickname(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String name = req.p("nickname", "").trim();
        if (name.length() < 2 || name.length() > 16) return Backend.fail(10010, "昵称长度为2到16个字");
        user.addProperty("nickname", name);
        return Backend.ok(true);
    }

    private static Object setAvatar(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String avatar = req.p("avatar", "");
        if (avatar.isEmpty()) return Backend.fail(10011, "请上传头像");
        user.addProperty("avatar", avatar);
        return Backend.ok(new JsonObject());
    }

    private static Object setImAvatar(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        user.addProperty("im_avatar", req.p("avatar", req.p("icon", "")));
        return Backend.ok(new JsonObject());
    }

    private static Object setConfig(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject app = new JsonObject();
        for (String k : new String[]{"msg_tips", "msg_tips_type_bell", "msg_tips_type_vibration", "msg_show_type_notification_bar"}) {
            app.addProperty(k, "true".equals(req.p(k, "true")) || "1".equals(req.p(k)));
        }
        user.add("msg_config", app);
        return Backend.ok(new JsonObject());
    }

    private static Object changeAuth(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String auth = req.p("auth", "");
        JsonArray auths = user.has("auths") && user.get("auths").isJsonArray() ? user.getAsJsonArray("auths") : null;
        boolean held = auths == null ? auth.equals(str(user, "role")) : auths.contains(new com.google.gson.JsonPrimitive(auth));
        if (!held) return Backend.fail(10020, "该身份尚未认证");
        user.addProperty("default_auth", auth);
        return Backend.ok(true);
    }

    private static Object notice(Req req) {
        JsonObject row = Store.find("notices", o -> req.p("title", "").equals(str(o, "title")));
        JsonObject data = new JsonObject();
        data.addProperty("id", row == null ? "1" : str(row, "id"));
        data.addProperty("title", req.p("title", ""));
        data.addProperty("content", row == null
                ? "<p>注销账户后，账户中的订单、地址、发票和消息记录将无法找回。</p><p>请确认账户中没有未完成的订单和售后。</p>"
                : str(row, "content"));
        data.addProperty("ctime", "2024-01-01 00:00:00");
        return Backend.ok(data);
    }

    private static Object cancelAccount(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String uid = id(user);
        boolean open = !Store.where("orders", o -> uid.equals(str(o, "uid"))
                && ("1".equals(str(o, "state")) || "2".equals(str(o, "state")) || "3".equals(str(o, "state")))).isEmpty();
        if (open) return Backend.fail(10030, "您还有未完成的订单，暂不能注销");
        user.addProperty("cancelled", now());
        return Backend.ok(true);
    }

    // ---- phone change ----

    /** The image code checked, an SMS code for "resetphone" is kept in table sms. */
    private static Object sendResetPhoneSms(Req req) {
        String phone = req.p("phone", "");
        if (!phone.matches("1\\d{10}")) return Backend.fail(10030, "手机号格式错误");
        String code = req.p("captcha", "").trim();
        JsonObject cap = Store.find("captchas", o -> "resetphone".equals(str(o, "api"))
                && !o.get("used").getAsBoolean() && code.equalsIgnoreCase(str(o, "code")));
        if (cap == null) {
            // the dialog shows the fresh image code that comes with the refusal
            JsonObject data = new JsonObject();
            data.addProperty("captcha", LoginHandlers.newCaptcha("resetphone", null));
            JsonObject out = Backend.fail(10036, "图形验证码错误");
            out.add("data", data);
            return out;
        }
        cap.addProperty("used", true);
        JsonObject row = new JsonObject();
        row.addProperty("purpose", "resetphone");
        row.addProperty("phone", phone);
        row.addProperty("code", String.valueOf(100000 + (int) (Math.random() * 900000)));
        Store.insert("sms", row);
        return Backend.ok(new JsonObject());
    }

    private static JsonObject lastSms(String phone) {
        JsonObject last = null;
        for (JsonObject o : Store.where("sms", o -> "resetphone".equals(str(o, "purpose")) && phone.equals(str(o, "phone")))) {
            last = o;
        }
        return last;
    }

    /** Old phone checked by SMS: a ticket for the change. */
    private static Object verifyResetPhoneSms(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String phone = req.p("phone", "");
        if (!phone.equals(str(user, "phone"))) return Backend.fail(10031, "手机号与当前账号不符");
        JsonObject sms = lastSms(phone);
        if (sms == null || !LoginHandlers.md5(str(sms, "code")).equals(req.p("code", ""))) {
            return Backend.fail(10003, "短信验证码错误");
        }
        return Backend.ok(ticket(user));
    }

    /** Old phone checked by password and image code instead: a ticket in result. */
    private static Object verifyResetPhonePassword(Req req) {
        JsonObject user = Store.userByToken(req.p("token"));
        if (user == null) user = req.user();
        if (user == null) return expired();
        String code = req.p("captcha", "").trim();
        JsonObject cap = Store.find("captchas", o -> "resetphone".equals(str(o, "api"))
                && !o.get("used").getAsBoolean() && code.equalsIgnoreCase(str(o, "code")));
        if (cap == null) return Backend.fail(10036, "图形验证码错误");
        cap.addProperty("used", true);
        if (!req.p("password", "").equals(str(user, "password"))) return Backend.fail(10002, "密码错误");
        JsonObject data = new JsonObject();
        data.add("result", ticket(user));
        return Backend.ok(data);
    }

    private static JsonObject ticket(JsonObject user) {
        String ticket = "pt" + Store.nextId();
        user.addProperty("phone_ticket", ticket);
        JsonObject data = new JsonObject();
        data.addProperty("ticket", ticket);
        return data;
    }

    private static Object resetPhone(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String ticket = req.p("ticket", "");
        if (ticket.isEmpty() || !ticket.equals(str(user, "phone_ticket"))) return Backend.fail(10006, "验证已失效，请重新验证");
        String phone = req.p("phone", "");
        if (!phone.matches("1\\d{10}")) return Backend.fail(10030, "手机号格式错误");
        if (Store.find("users", o -> phone.equals(str(o, "phone"))) != null) return Backend.fail(10004, "该手机号已注册");
        JsonObject sms = lastSms(phone);
        if (sms == null || !LoginHandlers.md5(str(sms, "code")).equals(req.p("code", ""))) {
            return Backend.fail(10003, "短信验证码错误");
        }
        user.addProperty("phone", phone);
        user.remove("phone_ticket");
        JsonObject data = new JsonObject();
        data.addProperty("ticket", "");
        return Backend.ok(data);
    }

    // ---- addresses ----

    private static List<JsonObject> addressesOf(JsonObject user) {
        String uid = id(user);
        return Store.where("addresses", o -> uid.equals(str(o, "uid")));
    }

    /** An address row as the screens read it: the region names and the one-line "info". */
    static JsonObject addressView(JsonObject row) {
        JsonObject a = row.deepCopy();
        String mobile = str(row, "mobile");
        a.addProperty("mobile_true", mobile);
        a.addProperty("info", str(row, "province_name") + str(row, "city_name") + str(row, "area_name") + " " + str(row, "address"));
        a.addProperty("is_default", str(row, "is_default").isEmpty() ? "0" : str(row, "is_default"));
        a.addProperty("id", str(row, "id"));
        return a;
    }

    private static Object addressList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray out = new JsonArray();
        List<JsonObject> rows = addressesOf(user);
        for (JsonObject r : rows) if ("1".equals(str(r, "is_default"))) out.add(addressView(r));
        for (JsonObject r : rows) if (!"1".equals(str(r, "is_default"))) out.add(addressView(r));
        return Backend.ok(out);
    }

    private static Object addressSave(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String name = req.p("name", "").trim();
        String mobile = req.p("mobile", "").trim();
        if (name.isEmpty()) return Backend.fail(10040, "请填写收货人");
        if (!mobile.matches("1\\d{10}")) return Backend.fail(10041, "请填写正确的手机号");
        String provinceId = req.p("province_id", "");
        if (provinceId.isEmpty() || "null".equals(provinceId)) return Backend.fail(10042, "请选择所在地区");
        if (req.p("address", "").trim().isEmpty()) return Backend.fail(10043, "请填写详细地址");
        String id = req.p("id", "0");
        JsonObject row;
        if (id.isEmpty() || "0".equals(id) || "null".equals(id)) {
            row = new JsonObject();
            row.addProperty("uid", id(user));
            Store.insert("addresses", row);
        } else {
            row = Store.byId("addresses", id);
            if (row == null || !id(user).equals(str(row, "uid"))) return Backend.fail(10044, "地址不存在");
        }
        row.addProperty("name", name);
        row.addProperty("mobile", mobile);
        row.addProperty("address", req.p("address", "").trim());
        setRegion(row, provinceId, req.p("city_id", ""), req.p("area_id", ""));
        boolean makeDefault = "1".equals(req.p("is_default")) || addressesOf(user).size() == 1;
        if (makeDefault) {
            for (JsonObject o : addressesOf(user)) o.addProperty("is_default", "0");
        }
        row.addProperty("is_default", makeDefault ? "1" : (row.has("is_default") ? str(row, "is_default") : "0"));
        return Backend.ok(str(row, "id"));
    }

    /** Fills the region ids and names from the region tree (an unknown or empty id leaves the name empty). */
    private static void setRegion(JsonObject row, String provinceId, String cityId, String areaId) {
        row.addProperty("province_id", provinceId);
        row.addProperty("city_id", nullToEmpty(cityId));
        row.addProperty("area_id", nullToEmpty(areaId));
        String p = "", c = "", a = "";
        for (JsonObject prov : Store.table("regions")) {
            if (!provinceId.equals(str(prov, "id"))) continue;
            p = str(prov, "name");
            for (JsonElement ce : children(prov)) {
                JsonObject city = ce.getAsJsonObject();
                if (!cityId.equals(str(city, "id"))) continue;
                c = str(city, "name");
                for (JsonElement ae : children(city)) {
                    if (areaId.equals(str(ae.getAsJsonObject(), "id"))) a = str(ae.getAsJsonObject(), "name");
                }
            }
        }
        row.addProperty("province_name", p);
        row.addProperty("city_name", c);
        row.addProperty("area_name", a);
    }

    private static JsonArray children(JsonObject o) {
        return o.has("children") && o.get("children").isJsonArray() ? o.getAsJsonArray("children") : new JsonArray();
    }

    private static Object addressDelete(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String id = req.p("id", "");
        JsonObject row = Store.byId("addresses", id);
        if (row == null || !id(user).equals(str(row, "uid"))) return Backend.fail(10044, "地址不存在");
        Store.remove("addresses", o -> o == row);
        if ("1".equals(str(row, "is_default"))) {
            List<JsonObject> left = addressesOf(user);
            if (!left.isEmpty()) left.get(0).addProperty("is_default", "1");
        }
        return Backend.ok(true);
    }

    // ---- invoice titles ----

    private static Object invoiceList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String uid = id(user);
        List<JsonObject> rows = Store.where("invoice_titles", o -> uid.equals(str(o, "uid")));
        if (rows.isEmpty()) return Backend.ok(com.google.gson.JsonNull.INSTANCE);
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject v = r.deepCopy();
            v.addProperty("type", Integer.parseInt(str(r, "type")));
            v.addProperty("sub_type", str(r, "sub_type").isEmpty() ? 0 : Integer.parseInt(str(r, "sub_type")));
            out.add(v);
        }
        return Backend.ok(out);
    }

    private static final String[] TITLE_FIELDS = {"type", "sub_type", "title", "payee_register_no", "payee_address", "payee_tel",
            "payee_bank_name", "payee_bank_account", "receive_tel", "receive_email", "invoice_content"};

    private static Object invoiceSave(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String type = req.p("type", "");
        if (!"1".equals(type) && !"2".equals(type)) return Backend.fail(10050, "请选择发票类型");
        if (req.p("title", "").trim().isEmpty()) return Backend.fail(10051, "请填写发票抬头");
        boolean unit = "2".equals(type) || "2".equals(req.p("sub_type"));
        if (unit && req.p("payee_register_no", "").trim().isEmpty()) return Backend.fail(10052, "请填写单位税号");
        String id = req.p("id", "0");
        JsonObject row;
        if (id.isEmpty() || "0".equals(id) || "null".equals(id)) {
            row = new JsonObject();
            row.addProperty("uid", id(user));
            Store.insert("invoice_titles", row);
        } else {
            row = Store.byId("invoice_titles", id);
            if (row == null || !id(user).equals(str(row, "uid"))) return Backend.fail(10053, "发票抬头不存在");
        }
        for (String k : TITLE_FIELDS) {
            String v = req.p(k);
            if (v != null && !"null".equals(v)) row.addProperty(k, v);
        }
        if ("2".equals(type)) row.addProperty("sub_type", "2");
        return Backend.ok(str(row, "id"));
    }

    private static Object invoiceDelete(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String id = req.p("id", "");
        boolean gone = Store.remove("invoice_titles", o -> id.equals(str(o, "id")) && id(user).equals(str(o, "uid")));
        return gone ? Backend.ok(true) : Backend.fail(10053, "发票抬头不存在");
    }

    // ---- order invoices ----

    private static JsonObject orderOf(JsonObject user, String ordersn, String orderType) {
        String uid = id(user);
        String table = "2".equals(orderType) ? "custorders" : "orders";
        return Store.find(table, o -> ordersn.equals(str(o, "ordersn")) && uid.equals(str(o, "uid")));
    }

    private static JsonObject currentApply(JsonObject user, String ordersn) {
        String uid = id(user);
        JsonObject last = null;
        for (JsonObject o : Store.where("invoice_applies", o -> ordersn.equals(str(o, "ordersn")) && uid.equals(str(o, "uid"))
                && !o.has("cancelled"))) {
            last = o;
        }
        return last;
    }

    private static Object orderInvoiceInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String ordersn = req.p("ordersn", "");
        String orderType = req.p("order_type", "1");
        JsonObject order = orderOf(user, ordersn, orderType);
        if (order == null) return Backend.fail(10060, "订单不存在");
        JsonObject data = new JsonObject();
        data.addProperty("shop_invoice_type", str(order, "shop_invoice_type").isEmpty() ? "1,2,3,4" : str(order, "shop_invoice_type"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"sname", "ordersn", "payment_time", "order_time"}) o.addProperty(k, str(order, k));
        o.addProperty("state", intOf(str(order, "state")));
        if ("2".equals(orderType)) {
            for (String k : new String[]{"sku_name", "sku_img", "sku_attribute", "supply_cycle"}) o.addProperty(k, str(order, k));
            o.addProperty("buy_num", str(order, "buy_num"));
        } else {
            JsonArray mall = new JsonArray();
            for (JsonElement e : items(order)) {
                JsonObject m = new JsonObject();
                JsonObject it = e.getAsJsonObject();
                for (String k : new String[]{"sku_name", "sku_img", "sku_attribute", "supply_cycle", "buy_num"}) m.addProperty(k, str(it, k));
                mall.add(m);
            }
            o.add("mall", mall);
        }
        data.add("order", o);
        JsonObject apply = currentApply(user, ordersn);
        if (apply != null) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"state_word", "invoice_amount", "complete_time", "send_time"}) a.addProperty(k, str(apply, k));
            a.addProperty("id", str(apply, "id"));
            a.addProperty("invoice_type", invoiceTypeName(str(apply, "invoice_type")));
            a.addProperty("invoice_attach", str(apply, "invoice_attach"));
            data.add("apply", a);
            JsonElement inv = JsonParser.parseString(str(apply, "user_invoice").isEmpty() ? "{}" : str(apply, "user_invoice"));
            data.add("invoice", inv);
        }
        return Backend.ok(data);
    }

    private static String invoiceTypeName(String t) {
        switch (t) {
            case "2":
                return "增值税专用发票";
            case "3":
                return "增值税普通发票(单位)";
            case "4":
                return "增值税普通发票(个人)";
            default:
                return "增值税普通发票";
        }
    }

    private static Object orderInvoiceSend(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String ordersn = req.p("ordersn", "");
        String orderType = req.p("order_type", "1");
        JsonObject order = orderOf(user, ordersn, orderType);
        if (order == null) return Backend.fail(10060, "订单不存在");
        String userInvoice = req.p("user_invoice", "");
        JsonObject title;
        try {
            title = JsonParser.parseString(userInvoice).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.fail(10061, "请选择发票抬头");
        }
        if (!title.has("title")) title.addProperty("title", str(title, "invoice_title"));
        if (!title.has("type")) title.addProperty("type", str(title, "invoice_type"));
        if (!title.has("sub_type")) title.addProperty("sub_type", str(title, "invoice_sub_type"));
        if (str(title, "title").isEmpty()) return Backend.fail(10061, "请填写发票抬头");
        JsonObject old = currentApply(user, ordersn);
        String id = req.p("id", "0");
        if (old != null && !"已开票".equals(str(old, "state_word")) && ("0".equals(id) || id.isEmpty())) {
            return Backend.fail(10062, "该订单已申请发票");
        }
        if (old != null) old.addProperty("cancelled", now());
        JsonObject row = new JsonObject();
        row.addProperty("uid", id(user));
        row.addProperty("ordersn", ordersn);
        row.addProperty("order_type", orderType);
        row.addProperty("invoice_type", req.p("invoice_type", "1"));
        row.addProperty("user_invoice", title.toString());
        row.addProperty("state_word", "开票中");
        row.addProperty("invoice_amount", str(order, "payment_amount").isEmpty() ? str(order, "total_actual_amount") : str(order, "payment_amount"));
        row.addProperty("complete_time", now());
        row.addProperty("send_time", "");
        row.addProperty("invoice_attach", "");
        if (old != null) row.addProperty("replaces", str(old, "id"));
        Store.insert("invoice_applies", row);
        return Backend.ok(str(row, "id"));
    }

    private static Object orderInvoiceCancel(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String id = req.p("id", "");
        JsonObject row = Store.byId("invoice_applies", id);
        if (row == null || !id(user).equals(str(row, "uid")) || row.has("cancelled")) return Backend.fail(10063, "发票申请不存在");
        if ("已开票".equals(str(row, "state_word"))) return Backend.fail(10064, "发票已开具，不能取消");
        row.addProperty("cancelled", now());
        return Backend.ok(true);
    }

    // ---- report ----

    private static Object report(Req req) {
        JsonObject user = req.user();
        for (String k : new String[]{"report_name", "report_phone", "report_title", "report_content"}) {
            if (req.p(k, "").trim().isEmpty()) return Backend.fail(10070, "请完善举报信息");
        }
        JsonObject row = new JsonObject();
        if (user != null) row.addProperty("uid", id(user));
        for (String k : new String[]{"report_name", "report_phone", "report_email", "report_title", "report_content", "report_files"}) {
            row.addProperty(k, req.p(k, ""));
        }
        row.addProperty("ctime", now());
        Store.insert("reports", row);
        return Backend.ok(str(row, "id"));
    }

    // ---- helpers ----

    static JsonArray items(JsonObject order) {
        for (String k : new String[]{"mall", "items", "skus"}) {
            if (order.has(k) && order.get(k).isJsonArray()) return order.getAsJsonArray(k);
        }
        return new JsonArray();
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject expired() {
        return Backend.fail(10101, "登录已失效，请重新登录");
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String nullToEmpty(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
