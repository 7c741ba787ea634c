/*
 * Serves the buyer's order screens from rows kept in Store: register binds each path to a handler,
 * and most handlers first require req.user() and then filter the chosen table down to rows whose
 * uid matches that user. Mall orders in "orders" and project orders in "project_orders" are
 * reshaped into the response fields, with or() supplying fallback values for absent ones. Cancel,
 * pay, receipt and after-sale actions set state, tab or time fields on the rows they find, and the
 * lists and detail views read those fields back. List results are cut by page() and wrapped by
 * paged() using the same page and pageSize parameters.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Backend stand-in endpoints of the buyer's order screens (Mine part).
 *
 * Mall orders (table "orders", rows placed by the order confirmation screen): this file reads
 * ordersn, batch_code (orders placed together), uid, scode, sname, s_accid (else the
 * shop's first customer-service staff), state ("1" to pay,
 * "2" to ship, "3" to receive, "4" completed, "5" cancelled), order_time, payment_time,
 * payment_module ("zftpay" when absent), the amounts total_amount, total_discount_amount,
 * total_actual_amount (payment_amount, when absent, is total_actual_amount), remark, project_name,
 * and mall (or items): the lines {mall_id, ordersub_sn, sku_id, sku_name, sku_img, sku_attribute,
 * buy_num, sku_amount, actual_sku_amount, total_amount, supply_cycle, service_flag, remark}; also address {name, mobile, info} and logistics {d_name, d_tel, d_address,
 * d_time, d_remark, d_attach} when the shop has shipped. The buyer's screens change state
 * (cancel with cancel_reason, receipt) and evaluate_state. What is left to refund
 * (refund_amount_balance) is the payment less the after-sales asked, as the after-sale part counts it.
 *
 * Project orders of the older order service (table "project_orders", their projects in
 * "projects"): ordersn, uid, project_id, project_name, order_type ("0"/"2" customized, "1"
 * standard), tab (the list tab: "1" to confirm, "2" measuring, "3" to pay, "8" by stages, "4" to
 * ship, "5" to receive, "97" completed, "98" cancelled), ctime, remark, sub_order (the lines, as
 * the list shows them), total_product_price, total_order_price, actual_price, measure (label/val
 * pairs), files (customized drawings: {label, name, val: [{url,name,type,size}]}) and
 * logistics_d (what the shop sent). The details' amounts carry the currency sign ("¥", "-¥" for a
 * discount). After-sales of these orders are rows of "afs".
 */
final class MineHandlers {
    private MineHandlers() {
    }

    private static final String N = "/lmall/apps/";
    private static final String B = "/mall/?s=";
    private static final String S = "/mall/?service=";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Seconds a placed order waits for payment before the shop cancels it. */
    static final long PAY_WINDOW = 30 * 60;

    static void register(Backend b) {
        // mall orders
        b.on(N + "mallOrder/list", MineHandlers::mallList);
        b.on(N + "mallOrder/detail", MineHandlers::mallDetail);
        b.on(N + "mallOrder/orderBadge", MineHandlers::badge);
        b.on(N + "mallOrder/cancelReasonList", req -> Backend.ok(reasons()));
        b.on(N + "mallOrder/getTodoPayList", MineHandlers::todoPayList);
        b.on(N + "mallOrder/cancel", MineHandlers::mallCancel);
        b.on(N + "mallOrder/skipPay", MineHandlers::skipPay);
        // getPayParams and queryPay are the order part's (CartOrderHandlers): the same orders
        b.on(N + "mallOrder/receipt", MineHandlers::receipt);
        b.on(N + "orderAss/hasApplyAss", MineHandlers::hasApplyAss);
        // the Mine tab's featured goods
        b.on("/mall/login/?s=App.Home.GetQualityMallList", MineHandlers::featured);
        // project orders
        b.on(S + "App.Order.ProjectOrderList", MineHandlers::projectList);
        b.on(S + "App.Order.OrderList", MineHandlers::orderList);
        b.on(S + "App.Order.GetInfo", MineHandlers::orderInfo);
        b.on(S + "App.Order.Cancel", MineHandlers::orderCancel);
        b.on(S + "App.Order.GetPayParams", MineHandlers::orderPayParams);
        b.on(S + "App.Order.QueryPay", MineHandlers::orderQueryPay);
        b.on(S + "App.Order.Receiving", MineHandlers::orderReceiving);
        // after-sales of project orders
        b.on(B + "App.AFS.AfsList", MineHandlers::afsList);
        b.on(B + "App.AFS.Preview", MineHandlers::afsPreview);
        b.on(B + "App.AFS.Apply", MineHandlers::afsApply);
        b.on(B + "App.AFS.Show", MineHandlers::afsShow);
        b.on(B + "App.AFS.ToFeedback", MineHandlers::afsFeedback);
    }

    // =====================================================================================
    // mall orders

    private static List<JsonObject> mine(String table, JsonObject user, Predicate<JsonObject> more) {
        String uid = user.get("id").getAsString();
        return Store.where(table, o -> uid.equals(str(o, "uid")) && more.test(o));
    }

    private static JsonArray lines(JsonObject o) {
        return AccountHandlers.items(o);
    }

    private static String paymentAmount(JsonObject o) {
        return str(o, "payment_amount").isEmpty() ? str(o, "total_actual_amount") : str(o, "payment_amount");
    }

    /** Seconds left to pay (0 when the window is over or the time is unknown). */
    private static long payLeft(JsonObject o) {
        try {
            LocalDateTime placed = LocalDateTime.parse(str(o, "order_time"), TIME);
            return Math.max(0, PAY_WINDOW - Duration.between(placed, LocalDateTime.now()).getSeconds());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject schedule(JsonObject o) {
        JsonObject s = new JsonObject();
        long left = "1".equals(str(o, "state")) ? payLeft(o) : 0;
        s.addProperty("schedule", left > 0);
        s.addProperty("schedule_time", left);
        s.addProperty("type", 1);
        return s;
    }

    private static JsonArray mallLines(JsonObject o) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : lines(o)) {
            JsonObject it = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            i++;
            m.addProperty("mall_id", or(str(it, "mall_id"), str(it, "id")));
            m.addProperty("ordersub_sn", or(str(it, "ordersub_sn"), str(o, "ordersn") + "-" + i));
            m.addProperty("sku_id", str(it, "sku_id"));
            m.addProperty("sku_code", or(str(it, "sku_code"), str(it, "sku_id")));
            m.addProperty("sku_id_true", or(str(it, "sku_id_true"), str(it, "sku_id")));
            m.addProperty("sku_name", str(it, "sku_name"));
            m.addProperty("sku_img", str(it, "sku_img"));
            m.addProperty("sku_attribute", str(it, "sku_attribute"));
            m.addProperty("buy_num", or(str(it, "buy_num"), str(it, "nums"), "1"));
            m.addProperty("sku_amount", or(str(it, "sku_amount"), str(it, "sku_price"), str(it, "price"), "0.00"));
            m.addProperty("actual_sku_amount", or(str(it, "actual_sku_amount"), str(it, "sku_amount"), str(it, "price"), "0.00"));
            m.addProperty("total_amount", or(str(it, "total_amount"), "0.00"));
            m.addProperty("total_discount_amount", or(str(it, "total_discount_amount"), "0.00"));
            m.addProperty("total_actual_amount", or(str(it, "total_actual_amount"), str(it, "total_amount"), "0.00"));
            m.addProperty("supply_cycle", str(it, "supply_cycle"));
            m.addProperty("service_flag", str(it, "service_flag"));
            m.addProperty("remark", str(it, "remark"));
            m.addProperty("is_native", 1);
            m.addProperty("tax_rate", or(str(it, "tax_rate"), "13"));
            m.addProperty("minimum", 1);
            out.add(m);
        }
        return out;
    }

    /** A row as the order list shows it (BuyOrderListBean.Data). */
    private static JsonObject listView(JsonObject o) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"batch_code", "cancel_time", "order_time", "ordersn", "payment_module", "payment_state",
                "payment_time", "project_name", "remark", "scode", "sname", "state", "total_actual_amount",
                "total_amount", "total_discount_amount"}) {
            d.addProperty(k, str(o, k));
        }
        if (str(o, "payment_module").isEmpty()) d.addProperty("payment_module", "zftpay");
        if (str(o, "batch_code").isEmpty()) d.addProperty("batch_code", str(o, "ordersn"));
        d.addProperty("payment_amount", paymentAmount(o));
        d.addProperty("total_actual_mall_amount", or(str(o, "total_actual_mall_amount"), str(o, "total_actual_amount")));
        d.addProperty("total_mall_amount", or(str(o, "total_mall_amount"), str(o, "total_amount")));
        d.addProperty("refund_amount_balance", AftersaleHandlers.balance(o));
        d.addProperty("ass_id", num(o, "ass_id"));
        d.addProperty("complete_ass_id", num(o, "complete_ass_id"));
        d.addProperty("evaluate_state", num(o, "evaluate_state"));
        d.addProperty("refund", num(o, "refund"));
        d.addProperty("repair", num(o, "repair"));
        d.addProperty("has_project", !str(o, "project_name").isEmpty());
        d.add("schedule", schedule(o));
        d.add("mall", mallLines(o));
        return d;
    }

    private static Object mallList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String state = req.p("state", "0");
        String key = req.p("key_word", "").trim();
        List<JsonObject> rows = mine("orders", user, o -> ("0".equals(state) || state.equals(str(o, "state")))
                && (key.isEmpty() || str(o, "ordersn").contains(key) || str(o, "sname").contains(key)
                || lines(o).toString().contains(key)));
        rows.sort((a, c) -> str(c, "order_time").compareTo(str(a, "order_time")));
        JsonArray data = new JsonArray();
        for (JsonObject o : page(rows, req)) data.add(listView(o));
        return Backend.ok(paged(data, rows.size(), req));
    }

    private static Object mallDetail(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = mallOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        JsonObject d = listView(o);
        d.remove("mall");
        // the shop's customer service account in the IM stand-in (its first staff), the official one otherwise
        JsonObject kf = Store.find("im_kf", k -> str(o, "scode").equals(str(k, "scode")));
        d.addProperty("s_accid", or(str(o, "s_accid"), kf == null ? "kf_official" : str(kf, "accid")));
        d.addProperty("type", or(str(o, "type"), "1"));
        d.addProperty("type_word", or(str(o, "type_word"), "普通订单"));
        d.addProperty("payment_state", num(o, "payment_state"));
        d.addProperty("payment_type", str(o, "payment_type"));
        d.addProperty("payment_user_name", str(o, "payment_user_name"));
        d.addProperty("payment_user_mobile", str(o, "payment_user_mobile"));
        d.addProperty("attach", or(str(o, "attach"), "[]"));
        d.addProperty("cancel_time", num(o, "cancel_time_left"));
        JsonObject logistics = new JsonObject();
        JsonObject addr = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : new JsonObject();
        logistics.addProperty("r_name", or(str(addr, "name"), str(o, "r_name")));
        logistics.addProperty("r_tel", or(str(addr, "mobile"), str(addr, "mobile_true"), str(o, "r_tel")));
        logistics.addProperty("r_address", or(str(addr, "info"), str(addr, "address"), str(o, "r_address")));
        logistics.addProperty("r_time", str(o, "order_time"));
        JsonObject sent = o.has("logistics") && o.get("logistics").isJsonObject() ? o.getAsJsonObject("logistics") : new JsonObject();
        for (String k : new String[]{"d_name", "d_tel", "d_address", "d_time", "d_remark"}) logistics.addProperty(k, str(sent, k));
        logistics.addProperty("d_attach", or(str(sent, "d_attach"), "[]"));
        d.add("logistics", logistics);
        if ("5".equals(str(o, "state"))) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("type", 1);
            cancel.addProperty("remark", "买家取消");
            cancel.addProperty("cancel_reason", str(o, "cancel_reason"));
            cancel.addProperty("cancel_time", str(o, "cancel_time"));
            cancel.add("attach", new JsonArray());
            d.add("cancel", cancel);
        }
        d.add("mall", mallLines(o));
        return Backend.ok(d);
    }

    private static JsonObject mallOrder(JsonObject user, String ordersn) {
        List<JsonObject> rows = mine("orders", user, o -> ordersn.equals(str(o, "ordersn")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The orders a request names: its ordersn, else every order of its batch_code. */
    private static List<JsonObject> named(JsonObject user, Req req) {
        String ordersn = req.p("ordersn", "");
        if (!ordersn.isEmpty()) {
            JsonObject o = mallOrder(user, ordersn);
            List<JsonObject> out = new ArrayList<>();
            if (o != null) out.add(o);
            return out;
        }
        String batch = req.p("batch_code", "");
        return mine("orders", user, o -> !batch.isEmpty() && (batch.equals(str(o, "batch_code")) || batch.equals(str(o, "ordersn"))));
    }

    private static Object badge(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject t = new JsonObject();
        t.addProperty("topay", mine("orders", user, o -> "1".equals(str(o, "state"))).size());
        t.addProperty("deliver", mine("orders", user, o -> "2".equals(str(o, "state"))).size());
        t.addProperty("receipt", mine("orders", user, o -> "3".equals(str(o, "state"))).size());
        t.addProperty("complete", mine("orders", user, o -> "4".equals(str(o, "state"))).size());
        t.addProperty("evaluate", mine("orders", user, o -> "4".equals(str(o, "state")) && num(o, "evaluate_state") == 1).size());
        t.addProperty("refund", mine("orders", user, o -> num(o, "ass_id") > 0 && num(o, "complete_ass_id") == 0).size());
        JsonObject data = new JsonObject();
        data.add("total", t);
        return Backend.ok(data);
    }

    static JsonArray reasons() {
        JsonArray a = new JsonArray();
        for (String r : new String[]{"不想要了", "商品选错/多选", "地址信息填写错误", "商品降价", "其他"}) a.add(r);
        return a;
    }

    /** The unpaid orders of the order's batch (combination_order), and each shop's share to pay. */
    private static Object todoPayList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String batch = req.p("batch_code", "");
        List<JsonObject> rows = mine("orders", user, o -> "1".equals(str(o, "state"))
                && (batch.equals(str(o, "batch_code")) || batch.equals(str(o, "ordersn"))));
        JsonArray combination = new JsonArray();
        JsonArray todo = new JsonArray();
        for (JsonObject o : rows) {
            combination.add(str(o, "ordersn"));
            JsonObject t = new JsonObject();
            t.addProperty("ordersn", str(o, "ordersn"));
            t.addProperty("sname", str(o, "sname"));
            t.addProperty("scode", str(o, "scode"));
            t.addProperty("payment_amount", paymentAmount(o));
            t.addProperty("pay_amount", paymentAmount(o));
            int count = 0;
            for (JsonElement e : lines(o)) count += (int) dbl(or(str(e.getAsJsonObject(), "buy_num"), "1"));
            t.addProperty("order_sub", count);
            t.addProperty("total_actual_amount", str(o, "total_actual_amount"));
            t.add("mall", mallLines(o));
            todo.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("combination_order", combination);
        data.add("pay_todo_list", todo);
        return Backend.ok(data);
    }

    private static Object mallCancel(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> rows = named(user, req);
        if (rows.isEmpty()) return Backend.fail(10060, "订单不存在");
        for (JsonObject o : rows) {
            if (!"1".equals(str(o, "state"))) return Backend.fail(10061, "订单当前状态不能取消");
        }
        for (JsonObject o : rows) {
            o.addProperty("state", "5");
            o.addProperty("cancel_reason", req.p("cancel_reason", ""));
            o.addProperty("cancel_time", now());
        }
        return Backend.ok(true);
    }

    /** is_pay: whether anything is left to pay (a zero amount is settled here at once). */
    private static Object skipPay(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> rows = named(user, req);
        if (rows.isEmpty()) return Backend.fail(10060, "订单不存在");
        double due = 0;
        for (JsonObject o : rows) {
            if (!"1".equals(str(o, "state"))) return Backend.fail(10062, "订单已支付或已取消");
            if (payLeft(o) == 0 && !str(o, "order_time").isEmpty()) return Backend.fail(10063, "订单已超时");
            due += dbl(paymentAmount(o));
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_pay", due > 0);
        if (due <= 0) for (JsonObject o : rows) paid(o);
        return Backend.ok(data);
    }

    private static void paid(JsonObject o) {
        o.addProperty("state", "2");
        o.addProperty("payment_state", 1);
        o.addProperty("payment_time", now());
    }

    private static Object receipt(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = mallOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        if (!"3".equals(str(o, "state"))) return Backend.fail(10064, "订单当前状态不能确认收货");
        o.addProperty("state", "4");
        o.addProperty("receipt_time", now());
        o.addProperty("evaluate_state", 1);
        JsonObject data = new JsonObject();
        data.addProperty("data", 1);
        data.addProperty("ordersn", str(o, "ordersn"));
        return Backend.ok(data);
    }

    private static Object hasApplyAss(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = mallOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        // the order's requests as the after-sale part keeps them: the latest refund request still
        // open (states 1 to 6), the latest refunded one (7), and whether a repair is asked for;
        // cancelled ones (8) count for nothing
        int open = 0, done = 0;
        boolean repairing = false;
        for (JsonObject a : Store.where("aftersales", a -> str(o, "ordersn").equals(str(a, "ordersn")))) {
            int s = num(a, "state");
            if ("repair".equals(str(a, "kind"))) repairing |= s != 8;
            else if (s >= 1 && s < 7) open = Math.max(open, num(a, "id"));
            else if (s == 7) done = Math.max(done, num(a, "id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_apply", open > 0);
        data.addProperty("ass_id", open);
        data.addProperty("complete_ass_id", done);
        // the app's codes: refund 2 already in after-sale, 4 the payment refunded whole, 0 may
        // apply; repair 2 a repair already asked for, 0 may ask
        data.addProperty("refund", open > 0 ? 2 : done > 0 && dbl(AftersaleHandlers.balance(o)) <= 0 ? 4 : 0);
        data.addProperty("repair", repairing ? 2 : 0);
        return Backend.ok(data);
    }

    /** The featured goods: products flagged "quality" (else every product of the catalogue), a page of them. */
    private static Object featured(Req req) {
        List<JsonObject> rows = Store.where("products", p -> p.has("quality") && p.get("quality").getAsBoolean());
        if (rows.isEmpty()) rows = Store.table("products");
        int size = Math.max(1, req.i("pageSize", 10));
        int page = Math.max(1, req.i("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject p = rows.get(i);
            JsonArray skus = p.has("skus") && p.get("skus").isJsonArray() ? p.getAsJsonArray("skus") : new JsonArray();
            JsonObject sku = skus.size() > 0 ? skus.get(0).getAsJsonObject() : new JsonObject();
            JsonElement img = p.get("img");
            JsonObject d = new JsonObject();
            d.addProperty("id", str(p, "id"));
            d.addProperty("sku_uu_code", str(sku, "sku_id"));
            d.addProperty("img", img != null && img.isJsonArray() && img.getAsJsonArray().size() > 0
                    ? img.getAsJsonArray().get(0).getAsString() : or(str(p, "img"), str(sku, "img")));
            d.addProperty("right_top_icon", "");
            d.addProperty("name", str(p, "name"));
            d.addProperty("type", or(str(p, "type"), "1"));
            d.addProperty("sale_price", str(sku, "sale_price"));
            data.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Backend.ok(out);
    }

    // =====================================================================================
    // project orders

    private static final String[][] TABS = {
            {"1", "待确认", "1"}, {"2", "测量中", "4"}, {"3", "待付款", "3"}, {"8", "分期中", "3"}, {"4", "待发货", "6"},
            {"5", "待收货", "7"}, {"97", "已完成", "99"}, {"98", "已取消", "29"}};

    private static String[] tab(JsonObject o) {
        for (String[] t : TABS) if (t[0].equals(str(o, "tab"))) return t;
        return TABS[0];
    }

    private static boolean hasAfs(JsonObject o) {
        String sn = str(o, "ordersn");
        return Store.find("afs", a -> sn.equals(str(a, "ordersn"))) != null;
    }

    private static JsonArray actions(JsonObject o) {
        JsonArray a = new JsonArray();
        switch (str(o, "tab")) {
            case "1":
            case "2":
                a.add("cancel");
                break;
            case "3":
                a.add("cancel");
                a.add("pay");
                break;
            case "8":
                a.add("pay");
                break;
            case "4":
                a.add(hasAfs(o) ? "show_afs" : "to_afs");
                break;
            case "5":
                a.add("receiv");
                a.add(hasAfs(o) ? "show_afs" : "to_afs");
                break;
            case "97":
                a.add(hasAfs(o) ? "show_afs" : "to_afs");
                break;
            default:
                break;
        }
        return a;
    }

    private static JsonArray priceList(JsonObject o) {
        JsonArray p = new JsonArray();
        p.add(price("total_order_price", "订单总金额", or(str(o, "total_order_price"), str(o, "total_product_price"))));
        if (!str(o, "total_discount_price").isEmpty()) p.add(price("total_discount_price", "优惠", str(o, "total_discount_price")));
        if ("3".equals(str(o, "tab")) || "8".equals(str(o, "tab"))) {
            p.add(price("pay_total_order_price", "需支付", or(str(o, "actual_price"), str(o, "total_order_price"))));
        } else if (o.has("paid") && o.get("paid").getAsBoolean()) {
            p.add(price("pay_actual_price", "实付款", or(str(o, "actual_price"), str(o, "total_order_price"))));
        }
        p.add(price("total_actual_price", "实付金额", or(str(o, "actual_price"), str(o, "total_order_price"))));
        return p;
    }

    private static JsonObject price(String name, String label, String val) {
        JsonObject j = new JsonObject();
        j.addProperty("name", name);
        j.addProperty("label", label);
        j.addProperty("val", val);
        return j;
    }

    private static JsonArray subOrders(JsonObject o) {
        JsonArray src = o.has("sub_order") && o.get("sub_order").isJsonArray() ? o.getAsJsonArray("sub_order") : new JsonArray();
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : src) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            i++;
            if (!s.has("order_sn")) s.addProperty("order_sn", str(o, "ordersn"));
            if (!s.has("order_sub_sn")) s.addProperty("order_sub_sn", str(o, "ordersn") + "-" + i);
            if (!s.has("sname")) s.addProperty("sname", str(o, "sname"));
            if (!s.has("order_type")) s.addProperty("order_type", str(o, "order_type"));
            if (!s.has("project_name")) s.addProperty("project_name", str(o, "project_name"));
            if (!s.has("sku_type")) s.addProperty("sku_type", "1".equals(str(o, "order_type")) ? "1" : "3");
            out.add(s);
        }
        return out;
    }

    private static JsonObject orderRow(JsonObject o) {
        String[] t = tab(o);
        JsonObject d = new JsonObject();
        d.addProperty("ordersn", str(o, "ordersn"));
        d.addProperty("batch_code", or(str(o, "batch_code"), str(o, "ordersn")));
        d.addProperty("ctime", str(o, "ctime"));
        d.addProperty("order_type", or(str(o, "order_type"), "1"));
        d.addProperty("order_state", t[0]);
        d.addProperty("order_state_word", t[1]);
        d.addProperty("order_state_desc", t[1]);
        d.addProperty("project_name", str(o, "project_name"));
        d.addProperty("remark", str(o, "remark"));
        d.addProperty("total_product_price", str(o, "total_product_price"));
        d.addProperty("total_order_price", or(str(o, "total_order_price"), str(o, "total_product_price")));
        d.addProperty("actual_price", or(str(o, "actual_price"), str(o, "total_order_price")));
        d.addProperty("total_default", str(o, "total_default"));
        d.addProperty("is_bill", "8".equals(str(o, "tab")) ? 1 : 0);
        d.addProperty("bill_state", 0);
        d.add("after_time", new JsonArray());
        d.add("action", actions(o));
        d.add("sub_order", subOrders(o));
        d.add("price_list", priceList(o));
        return d;
    }

    private static Object projectList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String uid = user.get("id").getAsString();
        List<JsonObject> projects = Store.where("projects", p -> uid.equals(str(p, "uid")));
        JsonArray data = new JsonArray();
        for (JsonObject p : page(projects, req)) {
            String pid = str(p, "id");
            List<JsonObject> orders = mine("project_orders", user, o -> pid.equals(str(o, "project_id")));
            JsonObject d = new JsonObject();
            d.addProperty("project_id", pid);
            d.addProperty("project_name", str(p, "name"));
            d.addProperty("address", str(p, "address"));
            d.addProperty("plan_start", str(p, "plan_start"));
            d.addProperty("plan_end", str(p, "plan_end"));
            d.addProperty("real_start", str(p, "real_start"));
            d.addProperty("real_end", str(p, "real_end"));
            d.addProperty("total", orders.size());
            d.addProperty("ing_total", (int) orders.stream().filter(o -> !"97".equals(str(o, "tab")) && !"98".equals(str(o, "tab"))).count());
            data.add(d);
        }
        return Backend.ok(paged(data, projects.size(), req));
    }

    private static Object orderList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String state = req.p("state", "0");
        String project = req.p("project_id", "");
        String type = req.p("order_type", "");
        String key = req.p("key_word", "").trim();
        List<JsonObject> rows = mine("project_orders", user, o -> ("0".equals(state) || state.equals(str(o, "tab")))
                && (project.isEmpty() || "0".equals(project) || project.equals(str(o, "project_id")))
                && (!"2".equals(type) || !"1".equals(str(o, "order_type")))
                && (key.isEmpty() || str(o, "ordersn").contains(key) || str(o, "sub_order").contains(key)));
        rows.sort((a, c) -> str(c, "ctime").compareTo(str(a, "ctime")));
        JsonArray data = new JsonArray();
        for (JsonObject o : page(rows, req)) data.add(orderRow(o));
        return Backend.ok(paged(data, rows.size(), req));
    }

    private static JsonObject projectOrder(JsonObject user, String ordersn) {
        List<JsonObject> rows = mine("project_orders", user, o -> ordersn.equals(str(o, "ordersn")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object orderInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        String[] t = tab(o);
        JsonObject d = new JsonObject();
        d.add("action", actions(o));
        JsonObject pub = new JsonObject();
        pub.addProperty("ordersn", str(o, "ordersn"));
        pub.addProperty("order_type", or(str(o, "order_type"), "1"));
        pub.addProperty("order_state", t[2]);
        pub.addProperty("project_id", str(o, "project_id"));
        pub.addProperty("is_bill", "8".equals(str(o, "tab")) ? 1 : 0);
        pub.addProperty("bill_state", 0);
        d.add("public", pub);
        JsonObject status = new JsonObject();
        status.addProperty("state", "3".equals(str(o, "tab")) || "8".equals(str(o, "tab")) ? "3" : t[0]);
        status.addProperty("word", t[1]);
        status.addProperty("desc", t[1]);
        status.addProperty("after_time", 0);
        d.add("order_status", status);
        JsonArray info = new JsonArray();
        info.add(price("ordersn", "订单编号", str(o, "ordersn")));
        info.add(price("ctime", "下单时间", str(o, "ctime")));
        if (!str(o, "project_name").isEmpty()) info.add(price("project_name", "所属项目", str(o, "project_name")));
        info.add(price("remark", "订单备注", str(o, "remark")));
        d.add("order_info", info);
        JsonArray prices = priceList(o);
        for (JsonElement e : prices) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("val", ("total_discount_price".equals(str(p, "name")) ? "-¥" : "¥") + str(p, "val"));
        }
        d.add("order_price", prices);
        d.add("order_mall", subOrders(o));
        d.add("measure", o.has("measure") && o.get("measure").isJsonArray() ? o.getAsJsonArray("measure") : new JsonArray());
        d.add("customized", o.has("files") && o.get("files").isJsonArray() ? o.getAsJsonArray("files") : new JsonArray());
        JsonObject logistics = new JsonObject();
        logistics.add("d", o.has("logistics_d") && o.get("logistics_d").isJsonArray() ? o.getAsJsonArray("logistics_d") : new JsonArray());
        JsonArray r = new JsonArray();
        JsonObject addr = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : new JsonObject();
        r.add(price("r_name", "收货人", str(addr, "name")));
        r.add(price("r_tel", "联系电话", str(addr, "mobile")));
        r.add(price("r_address", "收货地址", str(addr, "info")));
        logistics.add("r", r);
        d.add("logistics", logistics);
        return Backend.ok(d);
    }

    private static JsonObject queryPayBean(JsonObject o, int data) {
        JsonObject q = new JsonObject();
        q.addProperty("data", data);
        q.addProperty("ordersn", str(o, "ordersn"));
        return q;
    }

    private static Object orderCancel(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        if (!actions(o).contains(new com.google.gson.JsonPrimitive("cancel"))) return Backend.fail(10061, "订单当前状态不能取消");
        o.addProperty("tab", "98");
        o.addProperty("cancel_time", now());
        return Backend.ok(queryPayBean(o, 1));
    }

    private static Object orderPayParams(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        if (!"3".equals(str(o, "tab")) && !"8".equals(str(o, "tab"))) return Backend.fail(10062, "订单已支付或已取消");
        double due = dbl(or(str(o, "actual_price"), str(o, "total_order_price")));
        JsonObject pay = new JsonObject();
        if (due <= 0) {
            o.addProperty("tab", "4");
            o.addProperty("paid", true);
            pay.addProperty("state", "2");
            pay.add("data", new JsonObject());
            return Backend.ok(pay);
        }
        String tradeNo = "T" + Store.nextId();
        o.addProperty("trade_no", tradeNo);
        JsonObject inner = new JsonObject();
        inner.addProperty("data", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + String.format("%.2f", due) + "\"}&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2");
        inner.addProperty("global_order_id", Store.nextId());
        inner.addProperty("trade_no", tradeNo);
        pay.addProperty("state", "1");
        pay.add("data", inner);
        return Backend.ok(pay);
    }

    /** data 1 once the order is paid, 0 while it waits. */
    private static Object orderQueryPay(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        return Backend.ok(queryPayBean(o, o.has("paid") && o.get("paid").getAsBoolean() ? 1 : 0));
    }

    private static Object orderReceiving(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        if (!"5".equals(str(o, "tab"))) return Backend.fail(10064, "订单当前状态不能确认收货");
        o.addProperty("tab", "97");
        o.addProperty("receipt_time", now());
        return Backend.ok(queryPayBean(o, 1));
    }

    // =====================================================================================
    // after-sales of project orders (table "afs": afs_code, ordersn, uid, apply_type (1 refund
    // only, 2 return and refund), reason, desc, media, contact_user, contact_number,
    // total_amount, apply_amount, mall [{order_sub_sn, afs_num}], state ("1" to audit, "2" waiting
    // for the shop's refund, "3" refused, "4" closed, "5" waiting for the goods back, "6" goods sent
    // back (the return info can still be changed), "7" refunded), feedback)

    private static String afsWord(int state) {
        switch (state) {
            case 1: return "待审核";
            case 2: return "退款中";
            case 3: return "已拒绝";
            case 4: return "已关闭";
            case 5: return "待退货";
            case 6: return "待商家收货";
            case 7: return "退款成功";
            default: return "";
        }
    }

    /** How far along the steps an after-sale is (1 applied, 2 audited, 3 goods back, 4 refunded). */
    private static int afsStep(int state) {
        switch (state) {
            case 5: return 2;
            case 6: return 3;
            case 2: return 3;
            case 7: return 4;
            default: return 1;
        }
    }

    private static Object afsList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String key = req.p("key_word", "").trim();
        if ("2".equals(req.p("type"))) {
            List<JsonObject> rows = mine("afs", user, a -> key.isEmpty() || str(a, "afs_code").contains(key)
                    || str(a, "ordersn").contains(key));
            rows.sort((a, c) -> str(c, "ctime").compareTo(str(a, "ctime")));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(rows, req)) {
                JsonObject d = new JsonObject();
                int st = num(a, "state");
                d.addProperty("afs_id", str(a, "id"));
                d.addProperty("afs_code", str(a, "afs_code"));
                d.addProperty("afs_state", String.valueOf(st));
                d.addProperty("afs_state_word", afsWord(st));
                d.addProperty("apply_type", str(a, "apply_type"));
                d.addProperty("apply_amount", str(a, "apply_amount"));
                d.addProperty("afs_amount", st == 7 ? str(a, "apply_amount") : "0.00");
                d.addProperty("difference_amount", "0.00");
                d.addProperty("total_amount", str(a, "total_amount"));
                d.add("attach", afsLines(user, a));
                data.add(d);
            }
            return Backend.ok(paged(data, rows.size(), req));
        }
        List<JsonObject> rows = mine("project_orders", user, o -> ("4".equals(str(o, "tab")) || "5".equals(str(o, "tab"))
                || "97".equals(str(o, "tab"))) && (key.isEmpty() || str(o, "ordersn").contains(key)));
        rows.sort((a, c) -> str(c, "ctime").compareTo(str(a, "ctime")));
        JsonArray data = new JsonArray();
        for (JsonObject o : page(rows, req)) {
            JsonObject d = new JsonObject();
            d.addProperty("batch_code", str(o, "ordersn"));
            d.addProperty("ctime", str(o, "ctime"));
            d.addProperty("desc", "");
            d.addProperty("has_afs", hasAfs(o) ? "1" : "0");
            d.addProperty("order_state", tab(o)[1]);
            d.addProperty("order_type", or(str(o, "order_type"), "1"));
            d.addProperty("remark", str(o, "remark"));
            d.addProperty("sname", str(o, "sname"));
            JsonArray active = new JsonArray();
            active.add(hasAfs(o) ? "show_afs" : "to_afs");
            d.add("active", active);
            d.add("sub_order", subOrders(o));
            data.add(d);
        }
        return Backend.ok(paged(data, rows.size(), req));
    }

    private static JsonArray afsLines(JsonObject user, JsonObject a) {
        JsonObject o = projectOrder(user, str(a, "ordersn"));
        JsonArray out = new JsonArray();
        JsonArray subs = o == null ? new JsonArray() : subOrders(o);
        JsonArray mall = a.has("mall") && a.get("mall").isJsonArray() ? a.getAsJsonArray("mall") : new JsonArray();
        for (JsonElement e : mall) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement se : subs) {
                JsonObject s = se.getAsJsonObject();
                if (!str(s, "order_sub_sn").equals(str(m, "order_sub_sn"))) continue;
                JsonObject l = new JsonObject();
                l.addProperty("afs_num", str(m, "afs_num"));
                l.addProperty("afs_price", str(s, "actual_sku_price"));
                l.addProperty("afs_amount", String.format("%.2f", dbl(str(s, "actual_sku_price")) * dbl(str(m, "afs_num"))));
                l.addProperty("unit", or(str(s, "unit"), "件"));
                l.addProperty("sku_img", str(s, "sku_img"));
                l.addProperty("sku_name", str(s, "sku_name"));
                l.addProperty("sname", str(s, "sname"));
                l.addProperty("sku_attribute", str(s, "sku_attribute"));
                l.addProperty("order_type", str(s, "order_type"));
                out.add(l);
            }
        }
        return out;
    }

    private static Object afsPreview(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject o = projectOrder(user, req.p("ordersn", ""));
        if (o == null) return Backend.fail(10060, "订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("ordersn", str(o, "ordersn"));
        d.addProperty("order_state", tab(o)[0]);
        d.addProperty("order_type", or(str(o, "order_type"), "1"));
        d.addProperty("sname", str(o, "sname"));
        d.addProperty("preview_afs_amount", or(str(o, "actual_price"), str(o, "total_order_price")));
        JsonArray types = new JsonArray();
        types.add("1");
        if (!"4".equals(str(o, "tab"))) types.add("2");
        d.add("asf_type", types);
        JsonObject pl = new JsonObject();
        pl.addProperty("total_actual_price", or(str(o, "actual_price"), str(o, "total_order_price")));
        pl.addProperty("total_default", "0.00");
        pl.addProperty("total_discount_price", or(str(o, "total_discount_price"), "0.00"));
        pl.addProperty("total_order_price", str(o, "total_order_price"));
        pl.addProperty("total_product_price", str(o, "total_product_price"));
        pl.add("total_default_detail", new JsonArray());
        d.add("price_list", pl);
        JsonArray subs = new JsonArray();
        for (JsonElement e : subOrders(o)) {
            JsonObject s = e.getAsJsonObject();
            int bought = (int) dbl(or(str(s, "buy_num"), "1"));
            s.addProperty("max_afs_num", bought);
            s.addProperty("refund_num", bought);
            s.addProperty("afs_num", "0");
            subs.add(s);
        }
        d.add("order_sub", subs);
        return Backend.ok(d);
    }

    private static Object afsApply(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject bean;
        try {
            bean = JsonParser.parseString(req.p("data", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.fail(10070, "申请信息有误");
        }
        JsonObject o = projectOrder(user, str(bean, "ordersn"));
        if (o == null) return Backend.fail(10060, "订单不存在");
        if (hasAfs(o)) return Backend.fail(10071, "该订单已申请售后");
        if (str(bean, "reason").isEmpty() || "0".equals(str(bean, "reason"))) return Backend.fail(10072, "请选择退款原因");
        if (str(bean, "contact_user").trim().isEmpty() || str(bean, "contact_number").trim().isEmpty()) {
            return Backend.fail(10073, "请填写联系人和联系电话");
        }
        double apply = dbl(str(bean, "apply_amount"));
        double max = dbl(or(str(o, "actual_price"), str(o, "total_order_price")));
        if (apply <= 0 || apply > max + 1e-9) return Backend.fail(10074, "退款金额不能超过可退金额");
        JsonObject a = bean.deepCopy();
        a.addProperty("uid", user.get("id").getAsString());
        a.addProperty("afs_code", "AS" + Store.nextId());
        a.addProperty("state", "1");
        a.addProperty("ctime", now());
        Store.insert("afs", a);
        JsonObject data = new JsonObject();
        data.addProperty("code", str(a, "id"));
        return Backend.ok(data);
    }

    private static JsonObject afsOf(JsonObject user, String id) {
        JsonObject a = Store.byId("afs", id);
        return a != null && user.get("id").getAsString().equals(str(a, "uid")) ? a : null;
    }

    private static Object afsShow(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject a = afsOf(user, req.p("afs_id", ""));
        if (a == null) return Backend.fail(10075, "售后单不存在");
        int st = num(a, "state");
        JsonObject d = new JsonObject();
        d.addProperty("afs_code", str(a, "afs_code"));
        d.addProperty("apply_amount", str(a, "apply_amount"));
        d.addProperty("apply_state", String.valueOf(st));
        d.addProperty("apply_type", str(a, "apply_type"));
        d.addProperty("apply_type_val", "2".equals(str(a, "apply_type")) ? "退货退款" : "仅退款");
        d.addProperty("contact_number", str(a, "contact_number"));
        d.addProperty("contact_user", str(a, "contact_user"));
        d.addProperty("ctime", str(a, "ctime"));
        d.addProperty("desc", str(a, "desc"));
        d.addProperty("ordersn", str(a, "ordersn"));
        String[] reasons = {"", "我不想要了", "商品信息选择错误，重新拍", "下单后，商家不发货", "商品质量/数量等问题", "其他问题"};
        int r = num(a, "reason");
        d.addProperty("reason", r > 0 && r < reasons.length ? reasons[r] : str(a, "reason"));
        d.addProperty("steps_detail_last", afsWord(st));
        d.addProperty("user_return_time", st == 5 ? "2099-12-31 23:59" : "");
        JsonArray audit = new JsonArray();
        JsonArray feedback = new JsonArray();
        if (a.has("feedback")) {
            JsonObject f = new JsonObject();
            f.addProperty("lable", "退货说明");
            f.addProperty("val", str(a.getAsJsonObject("feedback"), "content"));
            feedback.add(f);
            String imgs = str(a.getAsJsonObject("feedback"), "imgs");
            if (!imgs.isEmpty() && !"[]".equals(imgs)) {
                JsonObject pics = new JsonObject();
                pics.addProperty("lable", "退货凭证");
                pics.addProperty("val", imgs);
                feedback.add(pics);
            }
        }
        d.add("audit_info", audit);
        d.add("feedback_info", feedback);
        d.add("media", a.has("media") && a.get("media").isJsonArray() ? a.getAsJsonArray("media") : new JsonArray());
        JsonArray steps = new JsonArray();
        JsonArray list = new JsonArray();
        String[] labels = "2".equals(str(a, "apply_type")) ? new String[]{"提交申请", "商家审核", "买家退货", "退款完成"}
                : new String[]{"提交申请", "商家审核", "退款完成"};
        for (int i = 0; i < labels.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("label", labels[i]);
            s.addProperty("desc", "");
            s.addProperty("active", i < afsStep(st));
            list.add(s);
        }
        JsonObject first = new JsonObject();
        first.addProperty("label", "提交申请");
        first.addProperty("time", str(a, "ctime"));
        steps.add(first);
        d.add("steps_detail", steps);
        d.add("steps_list", list);
        d.add("mall", afsLines(user, a));
        return Backend.ok(d);
    }

    /** The buyer's return info: the note and picture tokens (state goes to "6", goods sent back). */
    private static Object afsFeedback(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject a = afsOf(user, req.p("afs_id", ""));
        if (a == null) return Backend.fail(10075, "售后单不存在");
        if (req.p("content", "").trim().isEmpty()) return Backend.fail(10076, "请填写退货信息");
        JsonObject f = new JsonObject();
        f.addProperty("content", req.p("content", ""));
        f.addProperty("imgs", req.p("imgs", "[]"));
        f.addProperty("time", now());
        a.add("feedback", f);
        if (num(a, "state") != 5 && num(a, "state") != 6) return Backend.fail(10077, "当前状态不能填写退货信息");
        a.addProperty("state", "6");
        JsonArray imgs = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(req.p("imgs", "[]")).getAsJsonArray()) imgs.add(e);
        } catch (RuntimeException ignored) {
            // not a list: kept as sent in feedback
        }
        return Backend.ok(imgs);
    }

    // =====================================================================================
    // helpers

    private static <T> List<T> page(List<T> rows, Req req) {
        int size = Math.max(1, req.i("pageSize", 20));
        int page = Math.max(1, req.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject paged(JsonArray data, int total, Req req) {
        int size = Math.max(1, req.i("pageSize", 20));
        JsonObject out = new JsonObject();
        out.addProperty("current_page", String.valueOf(Math.max(1, req.i("page", 1))));
        out.addProperty("per_page", String.valueOf(size));
        out.addProperty("total", String.valueOf(total));
        out.addProperty("last_page", Math.max(1, (total + size - 1) / size));
        out.addProperty("page_name", "page");
        out.add("data", data);
        out.add("links", new JsonArray());
        return out;
    }

    private static JsonObject expired() {
        return Backend.fail(10101, "登录已失效，请重新登录");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String str(JsonObject o, String k) {
        return AccountHandlers.str(o, k);
    }

    private static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String or(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }
}
