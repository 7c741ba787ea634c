package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in endpoints of the app's cart, order confirmation, payment, project and scan-code
 * login screens (Home part).
 *
 * Tables:
 * - cart (this part's): one row a cart line of a user: id (the cart id), uid, product_id, sku_id,
 *   sid (the shop's scode), nums (String), project_id ("0" for none) and project_name, type
 *   ("1" standard, "2" customized, "3" priced on request), remark, material_code, spec, inventory,
 *   selected ("1"/"0"). Name, price, picture and state are read from the catalogue on every answer.
 * - orders (written here, read by the Mine, after-sale and merchant parts): one row an order of one
 *   shop to one address:
 *   ordersn, uid, scode and sid (the shop's scode), sname, shop_uid, state ("1" 待付款, "2" 待发货,
 *   "3" 待收货, "4" 已完成, "5" 已取消), address_id, r_name, r_tel, r_address, project_id,
 *   project_name, remark, order_sample (boolean), attach (JSON array text of {url,name,type,size}),
 *   user_invoice (the invoice titles asked for this order's SKUs, JSON array), shop_invoice_type,
 *   buy_num (total count, String), total_price, payment_amount and total_actual_amount (Strings with
 *   two decimals; total_amount the same, total_discount_amount "0.00", refund_amount_balance "0"),
 *   is_cart ("1" when placed from the cart), batch_code (when paid together with other orders),
 *   payment_module, evaluate_state (0), address {name, mobile, info} (the same address again, as
 *   the order lists read it), ctime and order_time, and "mall": the bought items, each
 *   {ordersub_sn, id and mall_id (the product id), sku_id, sku_name, sku_img, sku_attribute,
 *   buy_num, sale_price, actual_sku_amount, sku_amount, total_amount, supply_cycle, unit, type,
 *   service_flag, remark, inventory}.
 * - pay_batches: batch_code and the ordersns of orders placed together (paid with one payment).
 * - projects (data/projects.json): a buyer's projects: global_id, uid, name, project_name, city,
 *   address, plan_start, real_start, plan_end, order_cycle, order_end, and "materials" (the goods
 *   appointed for the project: product_id, sku_id, plan_purchase, code) and "resources" (other goods
 *   asked for: res_id, name, quantity, unit, spec, product_id, sku_id).
 * - qr_logins: a PC login shown as a QR code: code, state ("new", "scanned", "confirmed",
 *   "cancelled"), uid of the user who scanned it. A test adds the row the PC would have made.
 * The catalogue ("products", "shops") and "addresses" are read, not written.
 *
 * Payment: the payment modules offered for an order are the shop row's "payment_module" when it has
 * one, else "zftpay" (pay directly). Nothing here ever marks an order paid: the pay SDK's stand-in
 * answers unpaid and no payment notice reaches this stand-in, so queryPay reports the orders unpaid.
 */
final class CartOrderHandlers {
    private CartOrderHandlers() {
    }

    private static final String MALL = "/mall/";
    private static final String L = "/lmall/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    static void register(Backend b) {
        // cart
        b.on(MALL + "?s=App.ShoppingCart.Put", CartOrderHandlers::cartPut);
        b.on(MALL + "?s=App.ShoppingCart.GetInfo", CartOrderHandlers::cartInfo);
        b.on(MALL + "?s=App.ShoppingCart.ChangeSelected", CartOrderHandlers::cartSelect);
        b.on(MALL + "?s=App.ShoppingCart.ChangeNums", CartOrderHandlers::cartNums);
        b.on(MALL + "?s=App.ShoppingCart.Remove", CartOrderHandlers::cartRemove);
        // order confirmation, placing and payment
        b.on(MALL + "?s=App.Order.CorderConfirm", CartOrderHandlers::confirm);
        b.on(L + "apps/mallOrder/PlaceOrder", CartOrderHandlers::placeOrder);
        b.on(L + "apps/mallOrder/getPayParams", CartOrderHandlers::payParams);
        b.on(L + "apps/mallOrder/queryPay", CartOrderHandlers::queryPay);
        // projects
        b.on(MALL + "?s=App.Project.GetList", CartOrderHandlers::projectList);
        b.on("/bim/?s=V3En.Mall.GetProjectInfo", CartOrderHandlers::projectInfo);
        b.on("/bim/?s=Task.Material.GetMaterialOrder", CartOrderHandlers::projectMaterials);
        b.on(MALL + "?s=App.Project.RemoveAppointMall", CartOrderHandlers::projectRemoveResource);
        // scan-code login of the PC site
        b.on("/?service=User.Auth.Confirm", CartOrderHandlers::qrConfirm);
    }

    // ---- catalogue ----

    /** {product, sku} for a product id and a sku id (sku_id or sku_id_true), or null. */
    static JsonObject[] sku(String productId, String skuId) {
        for (JsonObject p : Store.table("products")) {
            if (!productId.isEmpty() && !productId.equals(str(p, "id"))) continue;
            for (JsonElement e : arr(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                if (skuId.equals(str(s, "sku_id")) || skuId.equals(str(s, "sku_id_true"))) return new JsonObject[]{p, s};
            }
        }
        return null;
    }

    static JsonObject shop(String scode) {
        return Store.find("shops", s -> scode.equals(str(s, "scode")));
    }

    /** "3" (on sale) or the SKU's other state; "0" for a SKU no longer in the catalogue. */
    private static String skuState(JsonObject[] ps) {
        return ps == null ? "0" : str(ps[1], "state");
    }

    /** The unit price a line is charged: a project line takes the batch price where there is one. */
    private static String unitPrice(JsonObject[] ps, String projectId) {
        if (ps == null) return "";
        String batch = str(ps[1], "batch_price");
        return !"0".equals(projectId) && !projectId.isEmpty() && !batch.isEmpty() ? batch : str(ps[1], "sale_price");
    }

    // ---- cart ----

    private static List<JsonObject> cartOf(JsonObject user) {
        String uid = id(user);
        return Store.where("cart", r -> uid.equals(str(r, "uid")));
    }

    private static Object cartPut(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray lines = array(req.p("data", "[]"));
        if (lines.isEmpty()) return Backend.fail(30001, "请选择商品");
        for (JsonElement e : lines) {
            JsonObject in = e.getAsJsonObject();
            String productId = str(in, "id");
            String skuId = str(in, "sku_id");
            JsonObject[] ps = sku(productId, skuId);
            if (ps == null) return Backend.fail(30002, "商品不存在");
            if (!"3".equals(skuState(ps))) return Backend.fail(30003, "商品已下架");
            int nums = toInt(str(in, "nums"), 0);
            int minimum = toInt(str(ps[1], "minimum"), 1);
            if (nums < minimum) nums = minimum;
            String projectId = str(in, "project_id").isEmpty() ? "0" : str(in, "project_id");
            JsonObject row = Store.find("cart", r -> id(user).equals(str(r, "uid")) && skuId.equals(str(r, "sku_id"))
                    && projectId.equals(str(r, "project_id")));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", id(user));
                row.addProperty("product_id", str(ps[0], "id"));
                row.addProperty("sku_id", str(ps[1], "sku_id"));
                row.addProperty("sid", str(in, "sid").isEmpty() ? str(ps[0], "scode") : str(in, "sid"));
                row.addProperty("nums", String.valueOf(nums));
                row.addProperty("project_id", projectId);
                row.addProperty("project_name", str(in, "project_name"));
                row.addProperty("type", str(in, "type").isEmpty() ? str(ps[0], "type") : str(in, "type"));
                row.addProperty("remark", str(in, "remark"));
                row.addProperty("material_code", str(in, "material_code"));
                row.addProperty("spec", str(in, "spec"));
                row.addProperty("inventory", str(in, "inventory"));
                row.addProperty("selected", in.has("selected") && !in.get("selected").getAsBoolean() ? "0" : "1");
                row.addProperty("ctime", now());
                Store.insert("cart", row);
            } else {
                row.addProperty("nums", String.valueOf(toInt(str(row, "nums"), 0) + nums));
                row.addProperty("selected", "1");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_nums", String.valueOf(cartOf(user).size()));
        return Backend.ok(out);
    }

    /** One cart line as the cart screens read it (ShopCartInfoBean.CartInfo). */
    private static JsonObject lineView(JsonObject row) {
        JsonObject[] ps = sku(str(row, "product_id"), str(row, "sku_id"));
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", str(row, "id"));
        o.addProperty("id", str(row, "product_id"));
        o.addProperty("sku_id", str(row, "sku_id"));
        o.addProperty("sid", str(row, "sid"));
        o.addProperty("sname", ps == null ? "" : str(ps[0], "sname"));
        o.addProperty("spu_id", ps == null ? "" : str(ps[0], "spu_id"));
        o.addProperty("spu_related", ps != null);
        o.addProperty("state", skuState(ps));
        o.addProperty("name", ps == null ? "" : str(ps[1], "name"));
        o.addProperty("deputy_name", ps == null ? "" : str(ps[1], "deputy_name"));
        o.addProperty("unit", ps == null ? "" : str(ps[1], "unit"));
        o.addProperty("type", str(row, "type"));
        o.addProperty("buy_num", str(row, "nums"));
        o.addProperty("sale_price", ps == null ? "" : str(ps[1], "sale_price"));
        o.addProperty("batch_price", ps == null ? "" : str(ps[1], "batch_price"));
        o.addProperty("minimum", ps == null ? "1" : String.valueOf(toInt(str(ps[1], "minimum"), 1)));
        o.addProperty("project_id", str(row, "project_id"));
        o.addProperty("project_name", str(row, "project_name"));
        o.addProperty("img", ps == null ? "" : str(ps[1], "img"));
        o.addProperty("supply_cycle", ps == null ? "" : str(ps[1], "supply_cycle"));
        o.addProperty("total_price", money(toDouble(unitPrice(ps, str(row, "project_id"))) * toInt(str(row, "nums"), 0)));
        o.addProperty("selected", str(row, "selected"));
        return o;
    }

    /** The totals every cart answer carries: counts and the price of the selected, valid lines. */
    private static JsonObject totals(JsonObject user) {
        int selected = 0;
        boolean priced = false;
        double price = 0;
        double all = 0;
        List<JsonObject> rows = cartOf(user);
        for (JsonObject r : rows) {
            JsonObject[] ps = sku(str(r, "product_id"), str(r, "sku_id"));
            double line = toDouble(unitPrice(ps, str(r, "project_id"))) * toInt(str(r, "nums"), 0);
            all += line;
            if (!"1".equals(str(r, "selected")) || !"3".equals(skuState(ps))) continue;
            selected++;
            if (!"3".equals(str(r, "type")) && !unitPrice(ps, str(r, "project_id")).isEmpty()) priced = true;
            price += line;
        }
        JsonObject o = new JsonObject();
        o.addProperty("selected_nums", selected);
        o.addProperty("selected_price", selected == 0 ? "0" : priced ? money(price) : "0.00");
        o.addProperty("total_discount_price", "0");
        o.addProperty("total_nums", rows.size());
        o.addProperty("total_price", money(all));
        return o;
    }

    private static Object cartInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject out = totals(user);
        JsonArray list = new JsonArray();
        for (JsonObject r : cartOf(user)) list.add(lineView(r));
        out.add("list", list);
        return Backend.ok(out);
    }

    /** The user's cart rows named by a comma list of cart ids. */
    private static List<JsonObject> rowsOf(JsonObject user, String ids) {
        List<String> wanted = List.of(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : cartOf(user)) if (wanted.contains(str(r, "id"))) out.add(r);
        return out;
    }

    private static Object cartSelect(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String selected = "1".equals(req.p("selected")) ? "1" : "0";
        List<JsonObject> rows = "1".equals(req.p("is_all")) ? cartOf(user) : rowsOf(user, req.p("id", ""));
        for (JsonObject r : rows) {
            boolean valid = "3".equals(skuState(sku(str(r, "product_id"), str(r, "sku_id"))));
            if ("0".equals(selected) || valid) r.addProperty("selected", selected);
        }
        return Backend.ok(totals(user));
    }

    private static Object cartNums(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> rows = rowsOf(user, req.p("id", ""));
        if (rows.isEmpty()) return Backend.fail(30004, "购物车商品不存在");
        int nums = req.i("nums", 0);
        for (JsonObject r : rows) {
            JsonObject[] ps = sku(str(r, "product_id"), str(r, "sku_id"));
            int minimum = ps == null ? 1 : toInt(str(ps[1], "minimum"), 1);
            if (nums < minimum) return Backend.fail(30005, "商品起订量不得小于" + minimum + "件");
            if (nums > 99999) return Backend.fail(30006, "最多选择99999件商品");
            r.addProperty("nums", String.valueOf(nums));
        }
        return Backend.ok(totals(user));
    }

    private static Object cartRemove(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<String> ids = List.of(req.p("id", "").split(","));
        String uid = id(user);
        Store.remove("cart", r -> uid.equals(str(r, "uid")) && ids.contains(str(r, "id")));
        return Backend.ok(totals(user));
    }

    // ---- order confirmation ----

    /** An item to confirm: product id, sku id, count, project and what the buyer added. */
    private static JsonObject confirmLine(JsonObject in, String productId, String skuId, String nums, String projectId,
                                          String projectName, String remark, String materialCode, JsonElement inventory) {
        JsonObject[] ps = sku(productId, skuId);
        JsonObject o = new JsonObject();
        o.addProperty("id", productId);
        o.addProperty("sku_id", skuId);
        o.addProperty("type", ps == null ? "1" : str(ps[0], "type"));
        o.addProperty("sname", ps == null ? "" : str(ps[0], "sname"));
        o.addProperty("sid", ps == null ? "" : str(ps[0], "scode"));
        o.addProperty("name", ps == null ? "" : str(ps[1], "name"));
        o.addProperty("unit", ps == null ? "" : str(ps[1], "unit"));
        o.addProperty("brand_name", ps == null ? "" : str(ps[0], "brand_name"));
        o.addProperty("deputy_name", ps == null ? "" : str(ps[1], "deputy_name"));
        o.addProperty("sale_price", ps == null ? "" : str(ps[1], "sale_price"));
        o.addProperty("batch_price", ps == null ? "" : str(ps[1], "batch_price"));
        o.addProperty("supply_cycle", ps == null ? "" : str(ps[1], "supply_cycle"));
        o.addProperty("img", ps == null ? "" : str(ps[1], "img"));
        o.addProperty("state", skuState(ps));
        o.addProperty("sku_state", skuState(ps));
        o.addProperty("minimum", ps == null ? "1" : String.valueOf(toInt(str(ps[1], "minimum"), 1)));
        o.addProperty("project_id", projectId);
        o.addProperty("project_name", projectName);
        o.addProperty("buy_num", nums);
        o.addProperty("mcode", ps == null ? "" : str(ps[0], "scode"));
        double total = toDouble(unitPrice(ps, projectId)) * toInt(nums, 0);
        o.addProperty("total_price", money(total));
        o.addProperty("total_discount_price", money(total));
        JsonArray remarks = new JsonArray();
        for (String r : remark.split(";")) if (!r.isEmpty()) remarks.add(r);
        o.add("remark_arr", remarks);
        o.addProperty("remark", remark);
        o.addProperty("material_code", materialCode);
        o.addProperty("shop_invoice_type", "1,2,3,4");
        o.addProperty("selected", "1");
        o.add("inventory", inventory == null ? new JsonArray() : inventory);
        return o;
    }

    private static Object confirm(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray list = new JsonArray();
        String data = req.p("data", "");
        if (!data.isEmpty()) {
            // a direct buy from the product page: one item (or a list of them)
            JsonElement parsed = JsonParser.parseString(data);
            JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) items.add(parsed);
            for (JsonElement e : items) {
                JsonObject in = e.getAsJsonObject();
                JsonObject[] ps = sku(str(in, "id"), str(in, "sku_id"));
                if (!"3".equals(skuState(ps))) continue;
                String project = str(in, "project_id").isEmpty() ? "0" : str(in, "project_id");
                list.add(confirmLine(in, str(ps[0], "id"), str(ps[1], "sku_id"), str(in, "buy_num"), project,
                        str(in, "project_name"), str(in, "remark"), "", in.get("inventory")));
            }
        } else {
            String project = req.p("project_id", "0");
            for (JsonObject r : cartOf(user)) {
                if (!"1".equals(str(r, "selected"))) continue;
                if (!"0".equals(project) && !project.equals(str(r, "project_id"))) continue;
                if (!"3".equals(skuState(sku(str(r, "product_id"), str(r, "sku_id"))))) continue;
                JsonElement inv = str(r, "inventory").startsWith("[") ? JsonParser.parseString(str(r, "inventory")) : null;
                list.add(confirmLine(r, str(r, "product_id"), str(r, "sku_id"), str(r, "nums"), str(r, "project_id"),
                        str(r, "project_name"), str(r, "remark"), str(r, "material_code"), inv));
            }
        }
        double price = 0;
        JsonObject projects = new JsonObject();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            price += toDouble(str(o, "total_price"));
            String pid = str(o, "project_id");
            JsonObject p = "0".equals(pid) ? null : Store.find("projects", x -> pid.equals(str(x, "global_id")));
            if (p != null) {
                JsonObject pa = new JsonObject();
                pa.addProperty("id", p.get("id").getAsInt());
                pa.addProperty("r_name", str(p, "contact"));
                pa.addProperty("r_tel", str(p, "contact_tel"));
                pa.addProperty("r_address", str(p, "city") + str(p, "address"));
                pa.addProperty("city", str(p, "city"));
                pa.addProperty("address", str(p, "address"));
                projects.add(pid, pa);
            }
        }
        JsonObject out = new JsonObject();
        JsonObject def = defaultAddress(user);
        if (def != null) out.add("default_address", def);
        out.add("list", list);
        out.add("project_address", projects);
        out.addProperty("order_price", money(price));
        out.addProperty("order_discount_price", "0.00");
        out.addProperty("total", list.size());
        return Backend.ok(out);
    }

    /** The user's default address (else the first one) as {id, r_name, r_tel, r_address}, or null. */
    private static JsonObject defaultAddress(JsonObject user) {
        JsonObject found = null;
        for (JsonObject a : Store.where("addresses", a -> id(user).equals(str(a, "uid")))) {
            if (found == null || "1".equals(str(a, "is_default"))) found = a;
            if ("1".equals(str(a, "is_default"))) break;
        }
        return found == null ? null : addressOf(found);
    }

    private static JsonObject addressOf(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        o.addProperty("r_name", str(a, "name"));
        o.addProperty("r_tel", str(a, "mobile"));
        o.addProperty("r_address", str(a, "province_name") + str(a, "city_name") + str(a, "area_name") + " " + str(a, "address"));
        return o;
    }

    // ---- placing an order ----

    private static Object placeOrder(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray items = array(req.p("data", "[]"));
        if (items.isEmpty()) return Backend.fail(40002, "请选择商品");
        String topAddress = req.p("address_id", "");
        JsonArray invoices = array(req.p("user_invoice", "[]"));
        // one order a shop and address
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject[] ps = sku(str(in, "id"), str(in, "sku_id"));
            if (!"3".equals(skuState(ps))) return Backend.fail(40001, "有商品失效，请重新下单");
            if (toInt(str(in, "buy_num"), 0) < toInt(str(ps[1], "minimum"), 1)) {
                return Backend.fail(40004, "商品起订量不得小于" + toInt(str(ps[1], "minimum"), 1) + "件");
            }
            String addressId = str(in, "address_id").isEmpty() ? topAddress : str(in, "address_id");
            JsonObject address = Store.byId("addresses", addressId);
            if (address == null || !id(user).equals(str(address, "uid"))) return Backend.fail(40003, "请选择收货地址");
            groups.computeIfAbsent(str(ps[0], "scode") + "|" + addressId, k -> new ArrayList<>()).add(in);
        }
        List<String> toPay = new ArrayList<>();
        String paymentModule = null;
        for (List<JsonObject> group : groups.values()) {
            JsonObject first = group.get(0);
            JsonObject[] ps0 = sku(str(first, "id"), str(first, "sku_id"));
            String scode = str(ps0[0], "scode");
            JsonObject address = Store.byId("addresses", str(first, "address_id").isEmpty() ? topAddress : str(first, "address_id"));
            JsonObject order = new JsonObject();
            String ordersn = "M" + LocalDateTime.now().format(SN) + SEQ.incrementAndGet();
            order.addProperty("ordersn", ordersn);
            order.addProperty("uid", id(user));
            order.addProperty("scode", scode);
            order.addProperty("sid", scode);
            order.addProperty("sname", str(ps0[0], "sname"));
            order.addProperty("shop_uid", str(ps0[0], "shop_uid"));
            order.addProperty("state", "1");
            JsonObject ra = addressOf(address);
            order.addProperty("address_id", str(address, "id"));
            order.addProperty("r_name", str(ra, "r_name"));
            order.addProperty("r_tel", str(ra, "r_tel"));
            order.addProperty("r_address", str(ra, "r_address"));
            order.addProperty("project_id", str(first, "project_id").isEmpty() ? "0" : str(first, "project_id"));
            order.addProperty("project_name", str(first, "project_name"));
            order.addProperty("order_sample", first.has("order_sample") && first.get("order_sample").getAsBoolean());
            order.addProperty("attach", str(first, "attach"));
            order.addProperty("is_cart", req.p("is_cart", "0"));
            order.addProperty("shop_invoice_type", "1");
            JsonArray mall = new JsonArray();
            JsonArray orderInvoices = new JsonArray();
            double total = 0;
            int count = 0;
            List<String> remarks = new ArrayList<>();
            for (JsonObject in : group) {
                JsonObject[] ps = sku(str(in, "id"), str(in, "sku_id"));
                int n = toInt(str(in, "buy_num"), 0);
                double amount = toDouble(unitPrice(ps, str(order, "project_id"))) * n;
                JsonObject item = new JsonObject();
                item.addProperty("ordersub_sn", ordersn + "-" + (mall.size() + 1));
                item.addProperty("id", str(ps[0], "id"));
                item.addProperty("sku_id", str(ps[1], "sku_id"));
                item.addProperty("sku_name", str(ps[1], "name"));
                item.addProperty("sku_img", str(ps[1], "img"));
                item.addProperty("sku_attribute", str(ps[1], "deputy_name"));
                item.addProperty("buy_num", String.valueOf(n));
                item.addProperty("sale_price", unitPrice(ps, str(order, "project_id")));
                item.addProperty("actual_sku_amount", money(amount));
                item.addProperty("sku_amount", money(amount));
                item.addProperty("total_amount", money(amount));
                item.addProperty("mall_id", str(ps[0], "id"));
                item.addProperty("service_flag", "1");
                item.addProperty("supply_cycle", str(ps[1], "supply_cycle"));
                item.addProperty("unit", str(ps[1], "unit"));
                item.addProperty("type", str(ps[0], "type"));
                item.addProperty("remark", str(in, "remark"));
                item.addProperty("inventory", str(in, "inventory"));
                mall.add(item);
                if (!str(in, "remark").isEmpty()) remarks.add(str(in, "remark"));
                for (JsonElement iv : invoices) {
                    if (str(iv.getAsJsonObject(), "sku_ids").contains(str(in, "sku_id"))) orderInvoices.add(iv);
                }
                total += amount;
                count += n;
            }
            order.add("mall", mall);
            order.addProperty("remark", String.join(";", remarks));
            order.add("user_invoice", orderInvoices);
            order.addProperty("buy_num", String.valueOf(count));
            order.addProperty("total_price", money(total));
            order.addProperty("payment_amount", money(total));
            order.addProperty("total_actual_amount", money(total));
            order.addProperty("total_amount", money(total));
            order.addProperty("total_discount_amount", "0.00");
            order.addProperty("refund_amount_balance", "0");
            order.addProperty("evaluate_state", 0);
            JsonObject shipTo = new JsonObject();
            shipTo.addProperty("name", str(ra, "r_name"));
            shipTo.addProperty("mobile", str(ra, "r_tel"));
            shipTo.addProperty("info", str(ra, "r_address"));
            order.add("address", shipTo);
            order.addProperty("ctime", now());
            order.addProperty("order_time", now());
            Store.insert("orders", order);
            if (total > 0) toPay.add(ordersn);
            JsonObject shop = shop(scode);
            if (paymentModule == null) paymentModule = shop != null && shop.has("payment_module") ? str(shop, "payment_module") : "zftpay";
            order.addProperty("payment_module", paymentModule);
            if ("1".equals(req.p("is_cart"))) {
                for (JsonObject in : group) {
                    String project = str(order, "project_id");
                    Store.remove("cart", r -> id(user).equals(str(r, "uid")) && str(in, "sku_id").equals(str(r, "sku_id"))
                            && project.equals(str(r, "project_id")));
                }
            }
        }
        JsonObject out = new JsonObject();
        JsonArray orderList = new JsonArray();
        toPay.forEach(orderList::add);
        out.add("order_list", orderList);
        String batch = "";
        if (toPay.size() > 1) {
            batch = "B" + LocalDateTime.now().format(SN) + SEQ.incrementAndGet();
            JsonObject row = new JsonObject();
            row.addProperty("batch_code", batch);
            JsonArray sns = new JsonArray();
            for (String sn : toPay) {
                sns.add(sn);
                JsonObject o = Store.find("orders", x -> sn.equals(str(x, "ordersn")));
                o.addProperty("batch_code", batch);
            }
            row.add("ordersns", sns);
            Store.insert("pay_batches", row);
        }
        out.addProperty("batch_code", batch);
        out.addProperty("ordersn", toPay.isEmpty() ? "" : toPay.get(0));
        out.addProperty("payment_module", paymentModule == null ? "zftpay" : paymentModule);
        return Backend.ok(out);
    }

    /** The user's orders named by a batch code or an ordersn, or null when one is not found. */
    private static List<JsonObject> ordersToPay(JsonObject user, Req req) {
        List<String> sns = new ArrayList<>();
        String batch = req.p("batch_code", "");
        if (!batch.isEmpty()) {
            JsonObject row = Store.find("pay_batches", x -> batch.equals(str(x, "batch_code")));
            if (row == null) return null;
            for (JsonElement e : arr(row, "ordersns")) sns.add(e.getAsString());
        } else {
            sns.add(req.p("ordersn", ""));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String sn : sns) {
            JsonObject o = Store.find("orders", x -> sn.equals(str(x, "ordersn")) && id(user).equals(str(x, "uid")));
            if (o == null) return null;
            out.add(o);
        }
        return out;
    }

    private static Object payParams(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> orders = ordersToPay(user, req);
        if (orders == null || orders.isEmpty()) return Backend.fail(40010, "订单不存在");
        double amount = 0;
        boolean unpaid = false;
        for (JsonObject o : orders) {
            if ("5".equals(str(o, "state"))) return Backend.fail(40011, "订单已取消");
            if ("1".equals(str(o, "state"))) {
                unpaid = true;
                amount += toDouble(str(o, "payment_amount"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_pay", unpaid);
        String tradeNo = req.p("batch_code", "").isEmpty() ? req.p("ordersn", "") : req.p("batch_code", "");
        out.addProperty("params", unpaid ? "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                + "&total_amount=" + money(amount) + "&subject=mall-order&sign=stand-in" : "");
        return Backend.ok(out);
    }

    private static Object queryPay(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> orders = ordersToPay(user, req);
        if (orders == null || orders.isEmpty()) return Backend.fail(40010, "订单不存在");
        boolean paid = true;
        double amount = 0;
        for (JsonObject o : orders) {
            if ("1".equals(str(o, "state")) || "5".equals(str(o, "state"))) paid = false;
            amount += toDouble(str(o, "payment_amount"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("trade_status", paid ? "2" : "1");
        out.addProperty("payment_amount", money(amount));
        return Backend.ok(out);
    }

    // ---- projects ----

    private static List<JsonObject> projectsOf(JsonObject user) {
        return Store.where("projects", p -> id(user).equals(str(p, "uid")));
    }

    private static JsonObject project(JsonObject user, String globalId) {
        return Store.find("projects", p -> globalId.equals(str(p, "global_id")) && id(user).equals(str(p, "uid")));
    }

    private static Object projectList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray data = new JsonArray();
        for (JsonObject p : projectsOf(user)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"global_id", "name", "project_name", "address", "city", "brand_id", "plan_start",
                    "real_start", "plan_end", "order_cycle", "order_end"}) {
                o.addProperty(k, str(p, k));
            }
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Backend.ok(out);
    }

    private static Object projectInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject p = project(user, req.p("global_project_id", ""));
        if (p == null) return Backend.fail(50001, "项目不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"project_name", "plan_start", "real_start", "plan_end"}) o.addProperty(k, str(p, k));
        o.addProperty("address", str(p, "city") + str(p, "address"));
        return Backend.ok(o);
    }

    /** How many of a SKU the user's orders for a project hold (cancelled orders left out). */
    private static int bought(JsonObject user, String projectId, String skuId) {
        int n = 0;
        for (JsonObject o : Store.where("orders", o -> id(user).equals(str(o, "uid")) && projectId.equals(str(o, "project_id"))
                && !"5".equals(str(o, "state")))) {
            for (JsonElement e : arr(o, "mall")) {
                if (skuId.equals(str(e.getAsJsonObject(), "sku_id"))) n += toInt(str(e.getAsJsonObject(), "buy_num"), 0);
            }
        }
        return n;
    }

    /** One project good as the material list reads it (ProjectDetailsBean's SKU rows). */
    private static JsonObject materialView(JsonObject user, JsonObject p, JsonObject m) {
        JsonObject[] ps = sku(str(m, "product_id"), str(m, "sku_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "sku_id"));
        o.addProperty("uu_code", ps == null ? "" : str(ps[0], "id"));
        o.addProperty("product_code", ps == null ? "" : str(ps[0], "id"));
        o.addProperty("product_id", ps == null ? "" : str(ps[0], "id"));
        o.addProperty("sku_uu_code", ps == null ? "" : str(ps[1], "sku_id"));
        o.addProperty("sku_code", ps == null ? "" : str(ps[1], "sku_id"));
        o.addProperty("sku_id", ps == null ? "" : str(ps[1], "sku_id"));
        o.addProperty("code", str(m, "code"));
        o.addProperty("name", ps == null ? "" : str(ps[1], "name"));
        o.addProperty("deputy_name", ps == null ? "" : str(ps[1], "deputy_name"));
        o.addProperty("spec", ps == null ? "" : str(ps[1], "deputy_name"));
        o.addProperty("model", ps == null ? "" : str(ps[1], "model"));
        o.addProperty("img", ps == null ? "" : str(ps[1], "img"));
        o.addProperty("sale_price", ps == null ? "" : str(ps[1], "sale_price"));
        o.addProperty("batch_price", ps == null ? "" : str(ps[1], "batch_price"));
        o.addProperty("minimum", ps == null ? "1" : String.valueOf(toInt(str(ps[1], "minimum"), 1)));
        o.addProperty("unit", ps == null ? "" : str(ps[1], "unit"));
        o.addProperty("supply_cycle", ps == null ? "" : str(ps[1], "supply_cycle"));
        o.addProperty("tax_rate", ps == null ? "" : str(ps[1], "tax_rate"));
        o.addProperty("type", ps == null ? "1" : str(ps[0], "type"));
        o.addProperty("sid", ps == null ? "" : str(ps[0], "scode"));
        o.addProperty("sname", ps == null ? "" : str(ps[0], "sname"));
        o.addProperty("spu_id", ps == null ? "" : str(ps[0], "spu_id"));
        o.addProperty("spu_name", ps == null ? "" : str(ps[0], "spu_name"));
        o.addProperty("brand", ps == null ? "" : str(ps[0], "brand_name"));
        o.addProperty("brand_name", ps == null ? "" : str(ps[0], "brand_name"));
        o.addProperty("sku_status", "3".equals(skuState(ps)) ? "1" : "0");
        o.addProperty("status", "3".equals(skuState(ps)) ? "1" : "0");
        int plan = toInt(str(m, "plan_purchase"), 0);
        int got = ps == null ? 0 : bought(user, str(p, "global_id"), str(ps[1], "sku_id"));
        o.addProperty("plan_purchase", plan);
        o.addProperty("buyed_nums", got);
        o.addProperty("num", got);
        o.addProperty("plan_order", String.valueOf(plan));
        o.addProperty("plan_accept", String.valueOf(got));
        o.add("tag", new JsonArray());
        return o;
    }

    /** Goods grouped by their shop: [{supplier_eid, supplier_name, sku_list}]. */
    private static JsonArray byShop(List<JsonObject> views) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject v : views) {
            JsonObject g = shops.computeIfAbsent(str(v, "sid"), k -> {
                JsonObject s = new JsonObject();
                s.addProperty("supplier_eid", str(v, "sid"));
                s.addProperty("supplier_name", str(v, "sname"));
                s.add("sku_list", new JsonArray());
                return s;
            });
            g.getAsJsonArray("sku_list").add(v);
        }
        JsonArray out = new JsonArray();
        shops.values().forEach(out::add);
        return out;
    }

    private static Object projectMaterials(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject p = project(user, req.p("global_project_id", ""));
        if (p == null) return Backend.fail(50001, "项目不存在");
        List<JsonObject> appointed = new ArrayList<>();
        for (JsonElement e : arr(p, "materials")) appointed.add(materialView(user, p, e.getAsJsonObject()));
        JsonArray resources = new JsonArray();
        for (JsonElement e : arr(p, "resources")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", str(r, "name"));
            o.addProperty("quantity", str(r, "quantity"));
            o.addProperty("unit", str(r, "unit"));
            o.addProperty("spec", str(r, "spec"));
            JsonArray ids = new JsonArray();
            ids.add(str(r, "res_id"));
            o.add("res_id", ids);
            List<JsonObject> goods = new ArrayList<>();
            if (!str(r, "sku_id").isEmpty()) goods.add(materialView(user, p, r));
            o.add("sku_data", byShop(goods));
            resources.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("sku_data", byShop(appointed));
        out.add("res_data", resources);
        return Backend.ok(out);
    }

    private static Object projectRemoveResource(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject p = project(user, req.p("project_id", req.p("global_project_id", "")));
        if (p == null) return Backend.fail(50001, "项目不存在");
        List<String> ids = List.of(req.p("material_id", "").split(","));
        JsonArray kept = new JsonArray();
        boolean removed = false;
        for (JsonElement e : arr(p, "resources")) {
            JsonObject r = e.getAsJsonObject();
            boolean hit = ids.contains(str(r, "res_id")) && (req.p("sku_id", "").isEmpty() || req.p("sku_id").equals(str(r, "sku_id")));
            if (hit) removed = true;
            else kept.add(r);
        }
        if (!removed) return Backend.fail(50002, "商品不存在");
        p.add("resources", kept);
        return Backend.ok(true);
    }

    // ---- scan-code login ----

    private static Object qrConfirm(Req req) {
        JsonObject user = Store.userByToken(req.p("access_token", ""));
        if (user == null) return expired();
        String code = req.p("code", "");
        JsonObject qr = Store.find("qr_logins", q -> code.equals(str(q, "code")));
        if (qr == null || "confirmed".equals(str(qr, "state")) || "cancelled".equals(str(qr, "state"))) {
            return Backend.fail(20001, "二维码已失效，请刷新后重新扫码");
        }
        qr.addProperty("uid", id(user));
        String confirm = req.p("confirm", "");
        qr.addProperty("state", "true".equals(confirm) ? "confirmed" : "false".equals(confirm) ? "cancelled" : "scanned");
        return Backend.ok(true);
    }

    // ---- helpers ----

    private static JsonArray array(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int toInt(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject expired() {
        return Backend.fail(10101, "登录已失效，请重新登录");
    }
}
