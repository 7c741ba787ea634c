/*
 * Binds the buyer and merchant paths for customized orders to handlers that find the order row by
 * ordersn and the caller's uid (buyer) or shop_uid (merchant), change that row in place and return
 * it through doc or listRow. makeConfig has to move a state "1" order to state "2" before any
 * merchant step is accepted. Each step handler then takes only the flow of the single current
 * step, and advance moves the current step on, setting state "99" once no current step is left.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

/**
 * Backend stand-in endpoints of the app's Customized part: customized orders (table "custorders")
 * and their work flow.
 *
 * A row: id, ordersn, uid (the buyer), shop_uid (the merchant), sname, scode, sku_id, sku_id_true,
 * sku_name, sku_img, sku_attribute, buy_num, supply_cycle, remark, order_time, state ("1" waiting
 * for the merchant to confirm the work flow, "2" being made, "99" completed, "98" cancelled),
 * the amounts (total_amount, total_mall_amount, total_addendum_amount, total_discount_amount,
 * payment_amount, todo_payment_amount, refund_amount_balance), payment_module, logistics (the
 * receiver), inventory, and workflow_config: the steps in order, each {id, flow, flow_name, type,
 * is_show, state (0 to do, 1 current, 2 done), skip}. Flow ids: 1 order placed, 2 measure,
 * 3 quote, 4 proofing, 5 payment, 6 production, 7 installation, 8 acceptance, 9 add-on,
 * 12 delivery. What the merchant fills in for a step is kept under the step's list (measure,
 * proofing, make, install, delivery) and a skipped step under skip_workflow_list; that is what
 * the buyer's detail shows. The buyer's cancel, acceptance and payment change the row. A bank
 * transfer is paid to the account of the order's shop (its row of "shops": payee {tax_number,
 * address, bank, account_number}).
 */
final class CustomizedHandlers {
    private CustomizedHandlers() {
    }

    private static final String T = "custorders";
    private static final String B = "/lmall/apps/customizedOrder/";
    private static final String S = "/lmall/apps/shop/customizedOrder/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        // buyer
        b.on(B + "list", CustomizedHandlers::buyerList);
        b.on(B + "detail", CustomizedHandlers::buyerDetail);
        b.on(B + "cancelReasonList", req -> Backend.ok(reasons()));
        b.on(B + "cancel", CustomizedHandlers::cancel);
        b.on(B + "acceptance", CustomizedHandlers::acceptance);
        b.on(B + "getPayParams", CustomizedHandlers::payParams);
        b.on(B + "queryPay", CustomizedHandlers::queryPay);
        b.on(B + "confirmPublicTransfer", CustomizedHandlers::transfer);
        b.on(B + "orderBadge", CustomizedHandlers::badge);
        // pay by another (the QR the buyer shares, and the payer's page)
        b.on("/lmall/apps/order/makeOrderPayQr", CustomizedHandlers::payQr);
        b.on("/lmall/apps/order/payQrDetail", CustomizedHandlers::payQrDetail);
        // merchant
        b.on(S + "list", CustomizedHandlers::shopList);
        b.on(S + "detail", CustomizedHandlers::shopDetail);
        b.on(S + "makeWorkFlowConfig", CustomizedHandlers::makeConfig);
        b.on(S + "measure", req -> step(req, 2, "measure"));
        b.on(S + "quoted", req -> step(req, 3, null));
        b.on(S + "proofing", req -> step(req, 4, "proofing"));
        b.on(S + "payment", CustomizedHandlers::payment);
        b.on(S + "make", req -> step(req, 6, "make"));
        b.on(S + "install", req -> step(req, 7, "install"));
        b.on(S + "acceptance", req -> step(req, 8, null));
        b.on(S + "addOn", req -> step(req, 9, null));
        b.on(S + "delivery", req -> step(req, 12, "delivery"));
        b.on(S + "complete", CustomizedHandlers::complete);
        b.on(S + "attachAddOne", CustomizedHandlers::attachAddOne);
        // attachments that are not pictures (the picture service is registered by the after-sale part)
        b.on("/bim/?service=App.Oss.UploadFile", CustomizedHandlers::upload);
    }

    // ---- buyer ----

    private static Object buyerList(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        String uid = user.get("id").getAsString();
        String state = req.p("state", "0");
        String key = req.p("key_word", "");
        List<JsonObject> rows = Store.where(T, o -> uid.equals(str(o, "uid"))
                && ("0".equals(state) || state.equals(str(o, "state")))
                && (key.isEmpty() || str(o, "ordersn").contains(key) || str(o, "sku_name").contains(key)));
        return Backend.ok(page(rows, req));
    }

    private static Object buyerDetail(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        return Backend.ok(doc(o));
    }

    private static JsonArray reasons() {
        JsonArray a = new JsonArray();
        a.add("不想要了");
        a.add("信息填写错误");
        a.add("商家报价过高");
        a.add("其他原因");
        return a;
    }

    private static Object cancel(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        String state = str(o, "state");
        if (!"1".equals(state) && !"2".equals(state)) return Backend.fail(400, "订单当前状态不可取消");
        o.addProperty("state", "98");
        JsonObject c = new JsonObject();
        c.addProperty("cancel_reason", req.p("cancel_reason", ""));
        c.addProperty("cancel_time", now());
        c.addProperty("remark", "");
        c.addProperty("type", 1);
        c.add("attach", new JsonArray());
        o.add("cancel", c);
        return Backend.ok(queryPay(o, 1));
    }

    private static Object acceptance(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        if (todo(o) != 8) return Backend.fail(400, "订单当前不可验收");
        JsonObject a = new JsonObject();
        a.addProperty("feedback", req.p("feedback", ""));
        a.addProperty("acceptance_time", now());
        arr(o, "acceptance").add(a);
        advance(o, 8, false);
        return Backend.ok(queryPay(o, 1));
    }

    /** The Alipay order string for what is to be paid now; paying it is for the Alipay SDK. */
    private static Object payParams(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        double todo = num(o, "todo_payment_amount");
        if (todo <= 0) return Backend.fail(400, "当前无需付款");
        JsonObject d = new JsonObject();
        d.addProperty("is_pay", true);
        // The order string has no sign, sign_type or biz_content, and app_id is fixed, with
        // out_trade_no, total_amount and subject at the top level. A real Alipay app-pay order
        // string is signed with the merchant's key and carries the trade fields inside
        // biz_content, so the Alipay SDK cannot complete a payment from this string.
        d.addProperty("params", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + str(o, "ordersn")
                + "&total_amount=" + money(todo) + "&subject=" + str(o, "sku_name"));
        o.addProperty("pay_asked", money(todo));
        return Backend.ok(d);
    }

    /** Whether the amount asked for was paid: nothing is paid until a payment is recorded. */
    private static Object queryPay(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        JsonArray out = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("payment_amount", str(o, "pay_asked"));
        q.addProperty("trade_status", "1");
        out.add(q);
        return Backend.ok(out);
    }

    /** The buyer chose to pay by bank transfer: the payee's account, and a transfer waiting to be confirmed. */
    private static Object transfer(Req req) {
        JsonObject o = buyerOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        double todo = num(o, "todo_payment_amount");
        JsonObject p = null;
        for (JsonElement e : arr(o, "payment")) {
            JsonObject x = e.getAsJsonObject();
            if ("offline".equals(str(x, "payment_type")) && "0".equals(str(x, "payment_state"))) p = x;
        }
        if (p == null && todo > 0) {
            p = new JsonObject();
            p.addProperty("payment_type", "offline");
            p.addProperty("payment_type_word", "对公转账");
            p.addProperty("payment_state", "0");
            p.addProperty("payment_amount", money(todo));
            p.addProperty("payment_time", now());
            p.addProperty("payment_user_name", "");
            p.addProperty("payment_user_mobile", "");
            p.addProperty("remark", "待商家确认收款");
            arr(o, "payment").add(p);
        }
        JsonObject shop = shopOf(o);
        JsonObject store = Store.find("shops", x -> str(o, "scode").equals(str(x, "scode")));
        JsonObject payee = store != null && store.has("payee") ? store.getAsJsonObject("payee") : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("enterprise", shop == null ? str(o, "sname") : str(shop, "nickname") + "有限公司");
        d.addProperty("tax_number", str(payee, "tax_number"));
        d.addProperty("address", str(payee, "address"));
        d.addProperty("phone", shop == null ? "" : str(shop, "phone"));
        d.addProperty("bank", str(payee, "bank"));
        d.addProperty("account_number", str(payee, "account_number"));
        d.addProperty("pay_amount_total", money(todo));
        d.addProperty("order_time", str(o, "order_time"));
        JsonArray list = new JsonArray();
        list.add(listRow(o));
        d.add("order_list", list);
        return Backend.ok(d);
    }

    private static Object badge(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        String uid = user.get("id").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("num", Store.where(T, o -> uid.equals(str(o, "uid")) && "2".equals(str(o, "state"))).size());
        // the Mine tab reads the counts per tab (CustOrderNumberBean.total)
        JsonObject total = new JsonObject();
        total.addProperty("quote", Store.where(T, o -> uid.equals(str(o, "uid")) && "1".equals(str(o, "state"))).size());
        total.addProperty("workflow", d.get("num").getAsInt());
        total.addProperty("cancel", Store.where(T, o -> uid.equals(str(o, "uid")) && "98".equals(str(o, "state"))).size());
        total.addProperty("evaluate", Store.where(T, o -> uid.equals(str(o, "uid")) && "99".equals(str(o, "state"))
                && !"1".equals(str(o, "evaluate_state"))).size());
        total.addProperty("refund", 0);
        d.add("total", total);
        return Backend.ok(d);
    }

    /** A QR picture (PNG, Base64) that takes another person to this order's pay page. */
    private static Object payQr(Req req) {
        if (req.user() == null) return Backend.fail(10101, "请先登录");
        JsonObject o = Store.find(T, x -> str(x, "ordersn").equals(req.p("ordersn", "")));
        if (o == null) return Backend.fail(400, "订单不存在");
        String link = "https://api2.mall-platform.example/pay?ordersn=" + str(o, "ordersn") + "&order_type=" + req.p("order_type", "");
        o.addProperty("pay_link", link);
        JsonObject d = new JsonObject();
        d.addProperty("app_qr", Base64.getEncoder().encodeToString(qrPng(link)));
        d.addProperty("pay_amount", money(num(o, "todo_payment_amount")));
        d.addProperty("ctime", now());
        JsonObject buyer = Store.byId("users", str(o, "uid"));
        d.addProperty("uname", buyer == null ? "" : str(buyer, "nickname"));
        d.addProperty("umobile", buyer == null ? "" : str(buyer, "phone"));
        JsonArray list = new JsonArray();
        list.add(listRow(o));
        d.add("order_list", list);
        return Backend.ok(d);
    }

    private static Object payQrDetail(Req req) {
        JsonObject o = Store.find(T, x -> str(x, "ordersn").equals(req.p("ordersn", "")));
        if (o == null) return Backend.fail(400, "订单不存在");
        JsonObject d = new JsonObject();
        JsonObject buyer = Store.byId("users", str(o, "uid"));
        d.addProperty("uname", buyer == null ? "" : str(buyer, "nickname"));
        d.addProperty("umobile", buyer == null ? "" : str(buyer, "phone"));
        d.addProperty("address", str(o.getAsJsonObject("logistics"), "r_address"));
        d.addProperty("ctime", str(o, "order_time"));
        d.addProperty("pay_amount", money(num(o, "todo_payment_amount")));
        d.addProperty("expired_date", "");
        boolean paid = num(o, "todo_payment_amount") <= 0;
        d.addProperty("payment_state", paid ? "1" : "0");
        d.addProperty("trade_status", paid ? "2" : "1");
        JsonObject sch = new JsonObject();
        sch.addProperty("schedule", !paid && !"98".equals(str(o, "state")));
        sch.addProperty("schedule_time", 24 * 3600);
        d.add("schedule", sch);
        JsonArray list = new JsonArray();
        list.add(listRow(o));
        d.add("order_list", list);
        return Backend.ok(d);
    }

    // ---- merchant ----

    private static Object shopList(Req req) {
        JsonObject user = req.user();
        if (user == null) return Backend.fail(10101, "请先登录");
        String uid = user.get("id").getAsString();
        String state = req.p("state", "0");
        String flow = req.p("flow", "");
        String key = req.p("key_word", ""), sku = req.p("sku_id", ""), mall = req.p("mall_name", "");
        String uname = req.p("uname", ""), umobile = req.p("umobile", "");
        String from = req.p("order_time_b", ""), to = req.p("order_time_e", "");
        List<JsonObject> rows = Store.where(T, o -> {
            if (!uid.equals(str(o, "shop_uid"))) return false;
            if (!"0".equals(state) && !state.isEmpty() && !state.equals(str(o, "state"))) return false;
            if (!flow.isEmpty() && !"0".equals(flow) && !flow.equals(String.valueOf(todo(o)))) return false;
            if (!key.isEmpty() && !str(o, "ordersn").contains(key)) return false;
            if (!sku.isEmpty() && !str(o, "sku_id").contains(sku) && !str(o, "sku_id_true").contains(sku)) return false;
            if (!mall.isEmpty() && !str(o, "sku_name").contains(mall)) return false;
            JsonObject buyer = Store.byId("users", str(o, "uid"));
            if (!uname.isEmpty() && (buyer == null || !str(buyer, "nickname").contains(uname))) return false;
            if (!umobile.isEmpty() && (buyer == null || !str(buyer, "phone").contains(umobile))) return false;
            String day = str(o, "order_time").length() >= 10 ? str(o, "order_time").substring(0, 10) : "";
            if (!from.isEmpty() && day.compareTo(from) < 0) return false;
            return to.isEmpty() || day.compareTo(to) <= 0;
        });
        return Backend.ok(page(rows, req));
    }

    private static Object shopDetail(Req req) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        return Backend.ok(doc(o));
    }

    /**
     * The merchant sets the work flow: stage 1 confirms it for a new order (which then goes into
     * making), stage 2 replaces the steps after a step was added. flow_config is a JSON list of
     * steps, as objects or as JSON text.
     */
    private static Object makeConfig(Req req) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        JsonArray given;
        try {
            given = JsonParser.parseString(req.p("flow_config", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Backend.fail(400, "流程配置有误");
        }
        String stage = req.p("stage", "1");
        if ("1".equals(stage) && !"1".equals(str(o, "state"))) return Backend.fail(400, "订单流程已确认");
        if ("2".equals(stage) && !"2".equals(str(o, "state"))) return Backend.fail(400, "订单当前不可修改流程");
        JsonArray steps = new JsonArray();
        steps.add(stepOf(1, "下单", 2));
        for (JsonElement e : given) {
            JsonObject s = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
            int id = s.has("id") ? s.get("id").getAsInt() : s.get("flow").getAsInt();
            if (id == 1 || id == 8 || id == 11) continue;
            JsonObject n = stepOf(id, str(s, "flow_name"), "2".equals(stage) && s.has("state") ? s.get("state").getAsInt() : 0);
            if (s.has("skip")) n.addProperty("skip", s.get("skip").getAsInt());
            steps.add(n);
        }
        steps.add(stepOf(8, "验收", 0));
        boolean current = false;
        for (JsonElement e : steps) current |= e.getAsJsonObject().get("state").getAsInt() == 1;
        if (!current) {
            for (JsonElement e : steps) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("state").getAsInt() == 0) {
                    s.addProperty("state", 1);
                    break;
                }
            }
        }
        o.add("workflow_config", steps);
        o.addProperty("state", "2");
        return Backend.ok("");
    }

    /** The merchant fills the current step (its fields go to the step's list) or skips it (skip=1, remark). */
    private static Object step(Req req, int flow, String list) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        if (!"2".equals(str(o, "state")) || todo(o) != flow) return Backend.fail(400, "当前流程不可提交");
        boolean skip = "1".equals(req.p("skip", "0"));
        if (skip) {
            String remark = req.p("remark", "");
            if (remark.trim().isEmpty()) return Backend.fail(400, "请填写跳过原因");
            JsonObject s = new JsonObject();
            s.addProperty("fow_name", nameOf(flow));
            s.addProperty("flow_name", nameOf(flow));
            s.addProperty("etime", now());
            s.addProperty("remark", remark);
            JsonObject shop = shopOf(o);
            s.addProperty("todo_uname", shop == null ? "" : str(shop, "nickname"));
            arr(o, "skip_workflow_list").add(s);
        } else if (list != null) {
            JsonObject rec = new JsonObject();
            for (String k : req.params.keySet()) {
                if (k.equals("ordersn") || k.equals("device_source") || k.equals("skip")) continue;
                String v = req.params.get(k);
                if (k.endsWith("_attach")) {
                    try {
                        rec.add(k, attach(JsonParser.parseString(v)));
                        continue;
                    } catch (RuntimeException ignored) {
                        // not JSON: kept as text
                    }
                }
                rec.addProperty(k, v);
            }
            rec.addProperty("order_workflow_id", String.valueOf(current(o).get("id").getAsInt()));
            rec.addProperty("ctime", now());
            arr(o, list).add(rec);
            if (flow == 12) {
                JsonObject l = o.getAsJsonObject("logistics");
                l.addProperty("d_time", req.p("delivery_time", now()));
                l.addProperty("d_remark", req.p("delivery_remark", ""));
            }
        } else if (flow == 3 || flow == 9) {
            // quote / add-on filled on the add-on screen: amount and inventory
            if (req.p("amount") != null) {
                double amount = parse(req.p("amount"));
                if (flow == 3) o.addProperty("total_amount", money(amount));
                else o.addProperty("total_addendum_amount", money(num(o, "total_addendum_amount") + amount));
            }
            if (req.p("inventory") != null) {
                try {
                    JsonElement inv = JsonParser.parseString(req.p("inventory"));
                    JsonObject cur = o.has("inventory") && o.get("inventory").isJsonObject() ? o.getAsJsonObject("inventory") : new JsonObject();
                    cur.add(flow == 3 ? "normal" : "addendum", inv.isJsonArray() ? inv : new JsonArray());
                    if (!cur.has("normal")) cur.add("normal", new JsonArray());
                    if (!cur.has("addendum")) cur.add("addendum", new JsonArray());
                    o.add("inventory", cur);
                } catch (RuntimeException ignored) {
                    // an inventory that is not JSON is not kept
                }
            }
        }
        advance(o, flow, skip);
        return Backend.ok("");
    }

    /** The merchant asks for a payment (todo_payment_amount), or skips the payment step. */
    private static Object payment(Req req) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        if (!"2".equals(str(o, "state")) || todo(o) != 5) return Backend.fail(400, "当前流程不可提交");
        if ("1".equals(req.p("skip", "0"))) return step(req, 5, null);
        double amount = parse(req.p("todo_payment_amount", "0"));
        if (amount <= 0) return Backend.fail(400, "请输入正确的金额");
        double rest = total(o) - num(o, "payment_amount");
        if (amount > rest + 0.001) return Backend.fail(400, "收款金额不能大于待付金额");
        o.addProperty("todo_payment_amount", money(amount));
        return Backend.ok("");
    }

    private static Object complete(Req req) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        if (!"2".equals(str(o, "state"))) return Backend.fail(400, "订单当前不可完成");
        for (JsonElement e : arr(o, "workflow_config")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("state").getAsInt() != 2) s.addProperty("state", 2);
        }
        o.addProperty("state", "99");
        return Backend.ok("");
    }

    /** Attachments added to (or, with fewer entries, removed from) a done step: addone_attach replaces the list. */
    private static Object attachAddOne(Req req) {
        JsonObject o = shopOrder(req);
        if (o == null) return Backend.fail(400, "订单不存在");
        String wf = req.p("order_workflow", "");
        JsonElement files;
        try {
            files = attach(JsonParser.parseString(req.p("addone_attach", "[]")));
        } catch (RuntimeException e) {
            return Backend.fail(400, "附件有误");
        }
        String[][] lists = {{"measure", "measure_attach"}, {"proofing", "proofing_attach"}, {"make", "make_attach"},
                {"install", "install_attach"}, {"delivery", "delivery_attach"}};
        for (String[] l : lists) {
            for (JsonElement e : arr(o, l[0])) {
                JsonObject rec = e.getAsJsonObject();
                if (wf.equals(str(rec, "order_workflow_id"))) {
                    rec.add(l[1], files);
                    return Backend.ok("");
                }
            }
        }
        return Backend.fail(400, "流程不存在");
    }

    private static Object upload(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("size", req.body.length);
        Store.insert("uploads", row);
        String token = "upload/" + row.get("id").getAsString() + ".pdf";
        row.addProperty("file_token", token);
        JsonObject data = new JsonObject();
        data.addProperty("file_token", token);
        data.addProperty("url", token);
        return Backend.ok(data);
    }

    // ---- the work flow ----

    private static JsonObject stepOf(int id, String name, int state) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("flow", id);
        s.addProperty("flow_name", name == null || name.isEmpty() ? nameOf(id) : name);
        s.addProperty("type", 2);
        s.addProperty("is_show", 1);
        s.addProperty("state", state);
        s.addProperty("skip", 0);
        return s;
    }

    private static String nameOf(int flow) {
        switch (flow) {
            case 1: return "下单";
            case 2: return "测量";
            case 3: return "报价";
            case 4: return "打样";
            case 5: return "付款";
            case 6: return "生产";
            case 7: return "安装";
            case 8: return "验收";
            case 9: return "增项";
            case 12: return "发货";
            default: return "";
        }
    }

    private static JsonObject current(JsonObject o) {
        for (JsonElement e : arr(o, "workflow_config")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("state").getAsInt() == 1) return s;
        }
        return null;
    }

    /** The flow id of the current step, 0 when there is none. */
    private static int todo(JsonObject o) {
        JsonObject c = current(o);
        return c == null ? 0 : c.get("id").getAsInt();
    }

    /** Marks the current step done (or skipped) and makes the next one current; the last done completes the order. */
    private static void advance(JsonObject o, int flow, boolean skip) {
        JsonArray steps = arr(o, "workflow_config");
        boolean next = false;
        for (JsonElement e : steps) {
            JsonObject s = e.getAsJsonObject();
            if (next && s.get("state").getAsInt() == 0) {
                s.addProperty("state", 1);
                next = false;
                break;
            }
            if (!next && s.get("state").getAsInt() == 1 && s.get("id").getAsInt() == flow) {
                s.addProperty("state", 2);
                if (skip) s.addProperty("skip", 1);
                next = true;
            }
        }
        if (current(o) == null) o.addProperty("state", "99");
    }

    private static JsonArray attach(JsonElement files) {
        JsonArray out = new JsonArray();
        if (!files.isJsonArray()) return out;
        for (JsonElement e : files.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            JsonObject n = new JsonObject();
            String url = str(f, "url");
            n.addProperty("url", url);
            n.addProperty("name", f.has("name") ? str(f, "name") : url.substring(url.lastIndexOf('/') + 1));
            n.addProperty("property", "");
            out.add(n);
        }
        return out;
    }

    // ---- what the app reads ----

    private static JsonObject page(List<JsonObject> rows, Req req) {
        rows.sort((x, y) -> str(y, "order_time").compareTo(str(x, "order_time")));
        int page = Math.max(1, req.i("page", 1)), size = Math.max(1, req.i("pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(listRow(rows.get(i)));
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("per_page", size);
        p.addProperty("total", rows.size());
        p.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        p.addProperty("from", (page - 1) * size + 1);
        p.addProperty("to", (page - 1) * size + data.size());
        p.add("data", data);
        p.add("links", new JsonArray());
        return p;
    }

    /** One order as the lists read it. */
    private static JsonObject listRow(JsonObject o) {
        JsonObject d = doc(o);
        d.remove("measure");
        d.remove("proofing");
        d.remove("make");
        d.remove("install");
        d.remove("delivery");
        d.remove("workflow_config_templete");
        return d;
    }

    /** One order as the detail screens read it: the row with its computed fields. */
    private static JsonObject doc(JsonObject o) {
        JsonObject d = o.deepCopy();
        String state = str(o, "state");
        int todo = "2".equals(state) ? todo(o) : 0;
        double total = total(o);
        double paid = num(o, "payment_amount");
        d.addProperty("state_word", "1".equals(state) ? "待确认" : "2".equals(state) ? "订制中" : "99".equals(state) ? "已完成" : "已取消");
        d.addProperty("todo_workflow", todo);
        d.addProperty("todo_workflow_word", nameOf(todo));
        int next = 0;
        boolean after = false;
        for (JsonElement e : arr(o, "workflow_config")) {
            JsonObject s = e.getAsJsonObject();
            if (after) {
                next = s.get("id").getAsInt();
                break;
            }
            after = s.get("state").getAsInt() == 1;
        }
        d.addProperty("next_workflow", String.valueOf(next));
        d.addProperty("total_actual_amount", money(total));
        d.addProperty("total_todo_payment_amount", money(Math.max(0, total - paid)));
        d.addProperty("todo_payment_amount", money(num(o, "todo_payment_amount")));
        d.addProperty("payment_amount", money(paid));
        for (String k : new String[]{"total_amount", "total_mall_amount", "total_addendum_amount", "total_discount_amount", "refund_amount_balance"}) {
            d.addProperty(k, money(num(o, k)));
        }
        JsonObject sch = new JsonObject();
        sch.addProperty("schedule", false);
        sch.addProperty("schedule_time", 0);
        sch.addProperty("type", 0);
        d.add("schedule", sch);
        for (String k : new String[]{"measure", "proofing", "make", "install", "delivery", "payment", "acceptance", "skip_workflow_list"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        if (!d.has("workflow_config_templete")) d.add("workflow_config_templete", templates());
        if (!d.has("cancel")) d.add("cancel", new JsonObject());
        if (!d.has("logistics")) d.add("logistics", new JsonObject());
        if (!d.has("has_project")) d.addProperty("has_project", false);
        JsonObject shop = shopOf(o);
        if (!d.has("s_accid")) d.addProperty("s_accid", shop == null ? "" : "accid" + str(shop, "id"));
        d.remove("uid");
        d.remove("shop_uid");
        d.remove("pay_asked");
        d.remove("pay_link");
        return d;
    }

    /** The work-flow templates a merchant may pick from when confirming an order. */
    private static JsonArray templates() {
        JsonArray t = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("name", "测量-报价-付款-生产-安装");
        JsonArray flows = new JsonArray();
        int[] ids = {1, 2, 3, 5, 6, 7, 8};
        for (int i = 0; i < ids.length; i++) flows.add(stepOf(ids[i], nameOf(ids[i]), 0));
        a.add("flow_config", flows);
        t.add(a);
        return t;
    }

    private static double total(JsonObject o) {
        return num(o, "total_amount") + num(o, "total_addendum_amount") - num(o, "total_discount_amount");
    }

    private static JsonObject queryPay(JsonObject o, int data) {
        JsonObject q = new JsonObject();
        q.addProperty("data", data);
        q.addProperty("ordersn", str(o, "ordersn"));
        return q;
    }

    // ---- helpers ----

    private static JsonObject buyerOrder(Req req) {
        JsonObject user = req.user();
        if (user == null) return null;
        String uid = user.get("id").getAsString();
        return Store.find(T, o -> str(o, "ordersn").equals(req.p("ordersn", "")) && uid.equals(str(o, "uid")));
    }

    private static JsonObject shopOrder(Req req) {
        JsonObject user = req.user();
        if (user == null) return null;
        String uid = user.get("id").getAsString();
        return Store.find(T, o -> str(o, "ordersn").equals(req.p("ordersn", "")) && uid.equals(str(o, "shop_uid")));
    }

    private static JsonObject shopOf(JsonObject o) {
        return Store.byId("users", str(o, "shop_uid"));
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        return parse(str(o, k));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A small PNG that carries the link in a text chunk (the app only shows and saves the picture). */
    private static byte[] qrPng(String link) {
        int w = 64;
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        int seed = link.hashCode();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                // The pixels are a pattern of 8-pixel blocks flipped by bits of link.hashCode(),
                // not an encoded QR code. A QR scanner reads no link from this picture, unlike a
                // real QR code, and the link sits only in the tEXt chunk.
                boolean dark = ((x / 8 + y / 8) % 2 == 0) ^ (((seed >> ((x / 8 + y) % 31)) & 1) == 1);
                int c = dark ? 0 : 255;
                raw.write(c);
                raw.write(c);
                raw.write(c);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13);
            ihdr.putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "tEXt", ("link\0" + link).getBytes(StandardCharsets.ISO_8859_1));
            java.util.zip.Deflater d = new java.util.zip.Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[65536];
            int n = d.deflate(buf);
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.nio.ByteBuffer len = java.nio.ByteBuffer.allocate(4).putInt(data.length);
        out.write(len.array());
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
