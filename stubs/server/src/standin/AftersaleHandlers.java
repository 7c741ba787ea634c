package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in endpoints of the app's Aftersale part: after-sale (refund, refund and return)
 * and repair requests made on the signed-in user's orders.
 *
 * Orders are read from table "orders" (the cart and order part's rows: ordersn, uid, sname, state,
 * payment_amount, and the bought items under "mall" with ordersub_sn, buy_num, actual_sku_amount,
 * sku_name, sku_img, sku_attribute, supply_cycle). Requests are rows of table "aftersales":
 * kind "refund" or "repair", uid, ordersn, order_type, sname, state ("1" awaiting review,
 * "2" awaiting return, "3" returning, "4" amount to confirm, "5"/"6" refunding, "7" refunded,
 * "8" cancelled), type ("1" refund only, "2" refund and return), receipt_state, reason, desc,
 * media, apply_amount, ass_sku (the items and counts asked for), return_address, return_goods,
 * shop_audit_* (what the merchant decided), apply_time, and for repairs repair_order_date and
 * repair_address. Applying, changing, cancelling, confirming an amount and sending a return
 * change these rows; the merchant's review (state 1 to 2 or 4) is a change a test makes itself.
 */
final class AftersaleHandlers {
    private AftersaleHandlers() {
    }

    private static final String N = "/lmall/apps/orderAss/";
    private static final long REVIEW_SECONDS = 48 * 3600;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        b.on(N + "statistics", AftersaleHandlers::statistics);
        b.on(N + "list", AftersaleHandlers::list);
        b.on(N + "show", AftersaleHandlers::show);
        b.on(N + "orderAssStaic", AftersaleHandlers::orderStatistics);
        b.on(N + "applyRefund", AftersaleHandlers::applyRefund);
        b.on(N + "cancel", AftersaleHandlers::cancel);
        b.on(N + "confirmAmount", AftersaleHandlers::confirmAmount);
        b.on(N + "returnGoods", AftersaleHandlers::returnGoods);
        b.on(N + "applyRepair", AftersaleHandlers::applyRepair);
        b.on(N + "repairShow", AftersaleHandlers::repairShow);
        // photo upload used by the apply, return and repair forms (UploadURL + ?service=…)
        b.on("/bim/?service=App.Oss.UploadImage", AftersaleHandlers::upload);
    }

    // ---- lists ----

    private static Object statistics(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        int apply = 0, ing = 0, complete = 0;
        for (JsonObject a : mine(user, req.p("order_type", ""), "refund")) {
            int s = state(a);
            if (s == 1) apply++;
            else if (s >= 2 && s <= 6) ing++;
            else if (s >= 7) complete++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("apply", apply);
        data.addProperty("ing", ing);
        data.addProperty("complete", complete);
        return Backend.ok(data);
    }

    /** state: the tab, 0 all, 1 applied, 2 processing, 3 processed, 4 repairs. */
    private static Object list(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        int tab = req.i("state", 0);
        List<JsonObject> rows = mine(user, req.p("order_type", ""), tab == 4 ? "repair" : "refund");
        rows.removeIf(a -> {
            int s = state(a);
            return tab == 1 && s != 1 || tab == 2 && (s < 2 || s > 6) || tab == 3 && s < 7;
        });
        rows.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        int page = Math.max(1, req.i("page", 1)), size = Math.max(1, req.i("pageSize", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(row(rows.get(i)));
        JsonObject data = new JsonObject();
        data.add("data", out);
        data.addProperty("total", rows.size());
        return Backend.ok(data);
    }

    private static JsonObject row(JsonObject a) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "ordersn", "order_type", "sname", "state", "type", "apply_time"}) {
            r.add(k, a.get(k));
        }
        r.addProperty("amount", str(a, "apply_amount"));
        r.add("schedule", schedule(a));
        r.add("sku", a.getAsJsonArray("ass_sku"));
        return r;
    }

    // ---- one request ----

    private static Object show(Req req) {
        JsonObject a = own(req, "refund");
        if (a == null) return Backend.fail(10404, "售后单不存在");
        JsonObject d = a.deepCopy();
        d.addProperty("state_word", stateWord(state(a)));
        d.addProperty("type_word", "2".equals(str(a, "type")) ? "退款退货" : "仅退款");
        d.add("schedule", schedule(a));
        JsonObject order = order(str(a, "ordersn"));
        d.addProperty("order_state", order == null ? "4" : str(order, "state"));
        d.addProperty("order_payment_amount", order == null ? str(a, "apply_amount") : str(order, "payment_amount"));
        d.addProperty("order_refund_amount_balance", order == null ? str(a, "apply_amount") : balance(order));
        for (String k : new String[]{"media", "refund_voucher", "shop_audit_attach"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        for (String k : new String[]{"shop_audit_amount", "shop_audit_content", "shop_audit_state", "liability_judgment",
                "liability_judgment_word", "refund_remark", "desc", "ass_amount"}) {
            if (!d.has(k)) d.addProperty(k, "");
        }
        return Backend.ok(d);
    }

    private static Object orderStatistics(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        JsonObject order = order(req.p("ordersn", ""));
        JsonObject data = new JsonObject();
        JsonObject nums = new JsonObject();
        if (order != null) {
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                String sub = str(item, "ordersub_sn");
                int done = 0, waiting = 0;
                for (JsonObject a : Store.where("aftersales", a -> "refund".equals(str(a, "kind"))
                        && str(a, "ordersn").equals(str(order, "ordersn")))) {
                    int n = countFor(a, sub);
                    if (state(a) == 7) done += n;
                    else if (state(a) < 7) waiting += n;
                }
                JsonObject v = new JsonObject();
                v.addProperty("ass_nums", item.get("buy_num").getAsInt());
                v.addProperty("complete_ass_nums", done);
                v.addProperty("apply_ass_nums", waiting);
                nums.add(sub, v);
            }
            data.addProperty("ass_amount", balance(order));
        } else {
            data.addProperty("ass_amount", "0");
        }
        data.add("ass_nums", nums);
        return Backend.ok(data);
    }

    // ---- changes ----

    private static Object applyRefund(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        JsonObject a;
        if (req.p("id", "").isEmpty()) {
            JsonObject order = order(req.p("ordersn", ""));
            if (order == null || !str(order, "uid").equals(user.get("id").getAsString())) {
                return Backend.fail(10404, "订单不存在");
            }
            for (JsonObject other : Store.where("aftersales", x -> "refund".equals(str(x, "kind"))
                    && str(x, "ordersn").equals(str(order, "ordersn")) && state(x) < 7)) {
                return Backend.fail(10409, "当前订单已在售后，如有疑问请联系客服。");
            }
            a = new JsonObject();
            a.addProperty("kind", "refund");
            a.addProperty("uid", user.get("id").getAsString());
            a.addProperty("ordersn", str(order, "ordersn"));
            a.addProperty("sname", str(order, "sname"));
            a.addProperty("apply_time", LocalDateTime.now().format(TIME));
            a.add("return_address", returnAddress(order));
            Store.insert("aftersales", a);
            a.addProperty("uu_code", "AS" + a.get("id").getAsString());
        } else {
            a = own(req, "refund");
            if (a == null) return Backend.fail(10404, "售后单不存在");
            if (state(a) != 1) return Backend.fail(10409, "当前状态不可修改");
        }
        JsonArray skus;
        try {
            skus = JsonParser.parseString(req.p("ass_sku", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Backend.fail(10400, "售后商品有误");
        }
        if (skus.isEmpty()) return Backend.fail(10400, "请选择售后商品");
        a.addProperty("order_type", req.p("order_type", "1"));
        a.add("ass_sku", skus);
        a.addProperty("apply_amount", req.p("apply_amount", "0"));
        a.addProperty("type", req.p("type", "1"));
        a.addProperty("receipt_state", req.p("receipt_state", "2"));
        a.addProperty("reason", req.p("reason", ""));
        a.addProperty("desc", req.p("desc", ""));
        a.add("media", jsonArray(req.p("media")));
        a.addProperty("state", "1");
        a.addProperty("review_start", System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.addProperty("id", a.get("id").getAsInt());
        return Backend.ok(data);
    }

    private static Object cancel(Req req) {
        JsonObject a = own(req, "refund");
        if (a == null) return Backend.fail(10404, "售后单不存在");
        int s = state(a);
        if (!(s == 1 || s == 2 || s == 4 && "1".equals(str(a, "type")))) return Backend.fail(10409, "当前状态不可取消");
        a.addProperty("state", "8");
        return Backend.ok(new JsonObject());
    }

    private static Object confirmAmount(Req req) {
        JsonObject a = own(req, "refund");
        if (a == null) return Backend.fail(10404, "售后单不存在");
        if (state(a) != 4) return Backend.fail(10409, "当前状态不可确认金额");
        a.addProperty("state", "5");
        return Backend.ok(new JsonObject());
    }

    private static Object returnGoods(Req req) {
        JsonObject a = own(req, "refund");
        if (a == null) return Backend.fail(10404, "售后单不存在");
        if (state(a) != 2 && state(a) != 3) return Backend.fail(10409, "当前状态不可填写退货信息");
        JsonObject goods = new JsonObject();
        goods.addProperty("express_name", req.p("express_name", ""));
        goods.addProperty("express_code", req.p("express_code", ""));
        goods.addProperty("remark", req.p("remark", ""));
        goods.add("media", jsonArray(req.p("media")));
        a.add("return_goods", goods);
        a.addProperty("state", "3");
        a.addProperty("review_start", System.currentTimeMillis() / 1000);
        return Backend.ok(new JsonObject());
    }

    // ---- repairs ----

    private static Object applyRepair(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        JsonObject order = order(req.p("ordersn", ""));
        if (order == null || !str(order, "uid").equals(user.get("id").getAsString())) return Backend.fail(10404, "订单不存在");
        if (req.p("repair_order_date", "").isEmpty()) return Backend.fail(10400, "请选择希望上门时间");
        JsonObject a = new JsonObject();
        a.addProperty("kind", "repair");
        a.addProperty("uid", user.get("id").getAsString());
        a.addProperty("ordersn", str(order, "ordersn"));
        a.addProperty("order_type", req.p("order_type", "1"));
        a.addProperty("sname", str(order, "sname"));
        a.addProperty("state", "1");
        a.add("ass_sku", items(order).deepCopy());
        a.addProperty("repair_order_date", req.p("repair_order_date"));
        a.addProperty("repair_address", req.p("repair_address", "{}"));
        a.addProperty("desc", req.p("desc", ""));
        a.add("media", jsonArray(req.p("media")));
        a.addProperty("apply_time", LocalDateTime.now().format(TIME));
        a.addProperty("shop_remark", "");
        a.addProperty("shop_remark_time", "");
        Store.insert("aftersales", a);
        JsonObject data = new JsonObject();
        data.addProperty("id", a.get("id").getAsInt());
        return Backend.ok(data);
    }

    private static Object repairShow(Req req) {
        JsonObject a = own(req, "repair");
        return a == null ? Backend.fail(10404, "维修单不存在") : Backend.ok(a);
    }

    private static Object upload(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("size", req.body.length);
        Store.insert("uploads", row);
        String token = "upload/" + row.get("id").getAsString() + ".jpg";
        row.addProperty("file_token", token);
        Backend.get().files.put(token, filePart(req));
        JsonObject data = new JsonObject();
        data.addProperty("file_token", token);
        data.addProperty("url", token);
        return Backend.ok(data);
    }

    // ---- helpers ----

    /** The bytes of the multipart form's "file" part (the whole body when the form has none). */
    private static byte[] filePart(Req req) {
        String type = req.headers.getOrDefault("content-type", "");
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        int name = body.indexOf("name=\"file\"");
        if (!type.contains("boundary=") || name < 0) return req.body;
        int start = body.indexOf("\r\n\r\n", name) + 4;
        int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        return Arrays.copyOfRange(req.body, start, end);
    }

    private static List<JsonObject> mine(JsonObject user, String orderType, String kind) {
        String uid = user.get("id").getAsString();
        return Store.where("aftersales", a -> uid.equals(str(a, "uid")) && kind.equals(str(a, "kind"))
                && (orderType.isEmpty() || orderType.equals(str(a, "order_type"))));
    }

    /** The signed-in user's request named by the id parameter, or null. */
    private static JsonObject own(Req req, String kind) {
        JsonObject user = req.user();
        JsonObject a = Store.byId("aftersales", req.p("id", ""));
        if (user == null || a == null || !kind.equals(str(a, "kind")) || !str(a, "uid").equals(user.get("id").getAsString())) {
            return null;
        }
        return a;
    }

    static JsonObject order(String ordersn) {
        return Store.find("orders", o -> ordersn.equals(str(o, "ordersn")));
    }

    private static JsonArray items(JsonObject order) {
        for (String k : new String[]{"mall", "sku", "skus", "items"}) {
            if (order.has(k) && order.get(k).isJsonArray()) return order.getAsJsonArray(k);
        }
        return new JsonArray();
    }

    /** What of the order's payment is not yet refunded or asked back. */
    static String balance(JsonObject order) {
        double paid = num(order, "payment_amount");
        for (JsonObject a : Store.where("aftersales", a -> "refund".equals(str(a, "kind"))
                && str(a, "ordersn").equals(str(order, "ordersn")) && state(a) != 8)) {
            paid -= num(a, "apply_amount");
        }
        return String.format("%.2f", Math.max(0, paid));
    }

    private static JsonObject returnAddress(JsonObject order) {
        JsonObject r = new JsonObject();
        JsonObject shop = Store.find("shops", s -> !str(order, "scode").isEmpty() && str(s, "scode").equals(str(order, "scode"))
                || str(s, "name").equals(str(order, "sname")));
        r.addProperty("address", shop != null && shop.has("address") ? str(shop, "address") : "浙江省杭州市西湖区文三路 100 号 售后部");
        r.addProperty("uname", shop != null && shop.has("contact") ? str(shop, "contact") : "售后专员");
        r.addProperty("umobile", shop != null && shop.has("mobile") ? str(shop, "mobile") : "0571-88880000");
        return r;
    }

    private static int countFor(JsonObject a, String sub) {
        int n = 0;
        if (a.has("ass_sku")) {
            for (JsonElement e : a.getAsJsonArray("ass_sku")) {
                JsonObject s = e.getAsJsonObject();
                if (sub.equals(str(s, "ordersub_sn")) && s.has("ass_nums")) {
                    try {
                        n += Integer.parseInt(str(s, "ass_nums"));
                    } catch (NumberFormatException ignored) {
                        // not a count: nothing asked for this item
                    }
                }
            }
        }
        return n;
    }

    /** Review countdown: running while the request waits for the merchant (states 1 and 3). */
    private static JsonObject schedule(JsonObject a) {
        JsonObject s = new JsonObject();
        int st = state(a);
        long start = a.has("review_start") ? a.get("review_start").getAsLong() : System.currentTimeMillis() / 1000;
        long left = Math.max(0, start + REVIEW_SECONDS - System.currentTimeMillis() / 1000);
        s.addProperty("schedule", (st == 1 || st == 3) && left > 0);
        s.addProperty("schedule_time", (st == 1 || st == 3) ? left : 0);
        return s;
    }

    private static String stateWord(int s) {
        switch (s) {
            case 1: return "待审核";
            case 2: return "待退货";
            case 3: return "退货中";
            case 4: return "待确认金额";
            case 5:
            case 6: return "退款中";
            case 7: return "已退款";
            case 8: return "已取消";
            default: return "";
        }
    }

    private static JsonArray jsonArray(String text) {
        if (text == null || text.isEmpty()) return new JsonArray();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static int state(JsonObject a) {
        try {
            return Integer.parseInt(str(a, "state"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull()
                ? (o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString()) : "";
    }
}
