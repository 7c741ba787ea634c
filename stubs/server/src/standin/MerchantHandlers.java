package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Backend stand-in endpoints of the app's merchant side (Business, Bid and the merchant tabs), for the
 * signed-in user with role "shop" (its "scode" names the shop).
 *
 * Tables: "products" (shared catalogue: one row a product, "skus" its SKUs; a SKU's "state" 1 待审核,
 * 3 售卖中, 4 已下架 is what audit and off-shelf change), "orders" (standard orders, written by the cart
 * part; a row belongs to the shop named by its "scode"; state 1 待付款, 2 待发货, 3 待收货, 4 已完成,
 * 5 已取消; price change, shipping and supplementary photos change it), "custorders" (customized orders;
 * installation records are added to "install"), "bids" (this part's own: the shop's tenders, state 1
 * 待投标, 2 已投标, 3 待定标, 4 已中标, 5 不参与, 6 未中标, 7 已逾期, 9 已终止; a bid or a decline is
 * stored on the row), "shop_ratings" (the shop's dynamic rating, by scode).
 */
final class MerchantHandlers {
    private MerchantHandlers() {
    }

    private static final String L = "/lmall/apps/";

    static void register(Backend b) {
        // bidding
        b.on(L + "bos/bid/getList", MerchantHandlers::bidList);
        b.on(L + "bos/bid/show", MerchantHandlers::bidShow);
        b.on(L + "bos/bid/todo", MerchantHandlers::bidTodo);
        b.on(L + "bos/bid/abandon", MerchantHandlers::bidAbandon);
        b.on(L + "bos/bid/showNotify", MerchantHandlers::bidNotice);
        // merchant home and mine tabs
        b.on(L + "shop/home/statisticOrder", MerchantHandlers::statisticOrder);
        b.on(L + "shop/home/statistic", MerchantHandlers::statistic);
        // products
        b.on(L + "shop/mall/list", MerchantHandlers::productList);
        b.on(L + "shop/mall/shopSpuList", MerchantHandlers::spuList);
        b.on(L + "shop/mall/detail", MerchantHandlers::productDetail);
        b.on(L + "shop/mall/applyAuditSku", req -> skuState(req, 1, 4, "只有已下架的商品可以提交审核"));
        b.on(L + "shop/mall/toHiddenSku", req -> skuState(req, 4, 3, "只有售卖中的商品可以下架"));
        // standard orders
        b.on(L + "shop/mallOrder/list", MerchantHandlers::orderList);
        b.on(L + "shop/mallOrder/detail", MerchantHandlers::orderDetail);
        b.on(L + "shop/mallOrder/changeAmount", MerchantHandlers::changeAmount);
        b.on(L + "shop/mallOrder/deliverGoods", MerchantHandlers::deliverGoods);
        b.on(L + "shop/mallOrder/attachAddOne", MerchantHandlers::attachAddOne);
        // installation record of a customized order
        b.on(L + "customizedOrder/installation", MerchantHandlers::installation);
        // a shop's storefront (buyer side)
        b.on("/lmall/login/apps/mall/shop/info", MerchantHandlers::shopInfo);
        b.on("/lmall/login/apps/mall/shop/skuList", MerchantHandlers::shopSkuList);
    }

    // ---------------------------------------------------------------- common

    /** The signed-in shop user, or null. */
    private static JsonObject shop(Req req) {
        JsonObject u = req.user();
        return u != null && "shop".equals(str(u, "role")) ? u : null;
    }

    private static JsonObject expired() {
        return Backend.fail(401, "账号已失效，请重新登录");
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return new JsonArray();
        JsonElement e = o.get(k);
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (e.isJsonPrimitive()) {
            try {
                JsonElement p = JsonParser.parseString(e.getAsString());
                if (p.isJsonArray()) return p.getAsJsonArray();
            } catch (RuntimeException ignored) {
                // not JSON text: no array
            }
        }
        return new JsonArray();
    }

    private static JsonArray parseArray(String s) {
        if (s == null || s.isEmpty()) return new JsonArray();
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** A Laravel-style page: {current_page, data, last_page, per_page, total, from, to}. */
    private static JsonObject page(List<JsonObject> rows, Req req) {
        int page = Math.max(1, req.i("page", 1));
        int size = Math.max(1, req.i("pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("per_page", size);
        o.addProperty("total", rows.size());
        o.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        o.addProperty("from", (page - 1) * size + 1);
        o.addProperty("to", (page - 1) * size + data.size());
        return o;
    }

    // ---------------------------------------------------------------- bids

    private static final String[] BID_WORDS = {"", "待投标", "已投标", "待定标", "已中标", "不参与", "未中标", "已逾期", "", "已终止"};

    private static String bidWord(int state) {
        return state >= 0 && state < BID_WORDS.length ? BID_WORDS[state] : "";
    }

    private static JsonObject myBid(Req req, JsonObject shop) {
        JsonObject bid = Store.byId("bids", req.p("id", ""));
        return bid != null && str(shop, "scode").equals(str(bid, "scode")) ? bid : null;
    }

    private static Object bidList(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        String state = req.p("state", "");
        String key = req.p("key_word", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : Store.where("bids", b -> str(shop, "scode").equals(str(b, "scode")))) {
            if (!state.isEmpty() && !state.equals(str(b, "state"))) continue;
            if (!key.isEmpty() && !str(b, "project_name").contains(key) && !str(b, "spu_name").contains(key)) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "call_bid_id", "ctime", "customer_name", "deadline", "product_type", "product_type_word",
                    "project_name", "remark", "scode", "send_sample_address_word", "spu_name", "terminate_content", "op_content",
                    "amount", "apply_time", "uname", "umobile"}) {
                if (b.has(k)) r.add(k, b.get(k));
            }
            r.addProperty("state", b.get("state").getAsInt());
            r.addProperty("state_word", bidWord(b.get("state").getAsInt()));
            rows.add(r);
        }
        rows.sort((x, y) -> str(y, "ctime").compareTo(str(x, "ctime")));
        return Backend.ok(page(rows, req));
    }

    private static Object bidShow(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject b = myBid(req, shop);
        if (b == null) return Backend.fail(10010, "招标不存在");
        JsonObject bid = new JsonObject();
        bid.addProperty("project_name", str(b, "project_name"));
        bid.addProperty("customer_name", str(b, "customer_name"));
        bid.addProperty("address", str(b, "address"));
        if (b.has("plan_start_date")) bid.addProperty("plan_start_date", str(b, "plan_start_date"));
        if (b.has("plan_end_date")) bid.addProperty("plan_end_date", str(b, "plan_end_date"));
        bid.addProperty("bid_state", bidWord(b.get("state").getAsInt()));
        bid.addProperty("call_bid_ctime", str(b, "ctime"));
        bid.addProperty("call_bid_deadline", str(b, "deadline"));
        bid.addProperty("call_bid_linkman", str(b, "call_bid_linkman"));
        bid.addProperty("call_bid_remark", str(b, "call_bid_remark"));
        bid.addProperty("call_bid_product_type", str(b, "call_bid_product_type"));
        bid.addProperty("spu_name", str(b, "spu_name"));
        bid.addProperty("call_bid_send_sample_address_word", str(b, "send_sample_address_word"));
        bid.addProperty("call_bid_send_sample_date", str(b, "send_sample_date"));
        if (arr(b, "call_attach").size() > 0) bid.add("call_attach", arr(b, "call_attach"));
        for (String k : new String[]{"apply_time", "uname", "umobile", "remark", "amount", "complete_time", "op_content"}) {
            if (b.has(k)) bid.addProperty(k, str(b, k));
        }
        JsonObject out = new JsonObject();
        out.add("bid", bid);
        out.add("call_bid_inventory", arr(b, "call_bid_inventory"));
        // the rows to price: the merchant's own bid once placed, else the tender's inventory
        out.add("bid_inventory", b.has("bid_inventory") ? arr(b, "bid_inventory") : arr(b, "call_bid_inventory"));
        return Backend.ok(out);
    }

    private static Object bidTodo(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject b = myBid(req, shop);
        if (b == null) return Backend.fail(10010, "招标不存在");
        if (b.get("state").getAsInt() != 1) return Backend.fail(10011, "当前状态不可投标");
        JsonArray sent = parseArray(req.p("inventory"));
        JsonArray tender = arr(b, "call_bid_inventory");
        if (sent.size() != tender.size()) return Backend.fail(10012, "投标清单与招标清单不一致");
        JsonArray rows = new JsonArray();
        double amount = 0;
        for (int i = 0; i < tender.size(); i++) {
            JsonObject t = tender.get(i).getAsJsonObject().deepCopy();
            JsonObject s = sent.get(i).getAsJsonObject();
            double price = num(s, "unit_price");
            if (price <= 0) return Backend.fail(10013, "请输入投标单价");
            t.addProperty("unit_price", money(price));
            amount += price * num(t, "nums");
            rows.add(t);
        }
        b.add("bid_inventory", rows);
        b.addProperty("amount", money(amount));
        b.addProperty("apply_time", now());
        b.addProperty("uname", str(shop, "nickname"));
        b.addProperty("umobile", str(shop, "phone"));
        b.addProperty("remark", req.p("remark", ""));
        b.addProperty("state", 2);
        return Backend.ok(new JsonObject());
    }

    private static Object bidAbandon(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject b = myBid(req, shop);
        if (b == null) return Backend.fail(10010, "招标不存在");
        if (b.get("state").getAsInt() != 1) return Backend.fail(10011, "当前状态不可操作");
        b.addProperty("remark", req.p("remark", ""));
        b.addProperty("state", 5);
        return Backend.ok(new JsonObject());
    }

    private static Object bidNotice(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject b = myBid(req, shop);
        if (b == null) return Backend.fail(10010, "招标不存在");
        return Backend.ok(str(b, "notice"));
    }

    // ---------------------------------------------------------------- statistics

    private static List<JsonObject> myOrders(JsonObject shop, Predicate<JsonObject> more) {
        String scode = str(shop, "scode");
        return Store.where("orders", o -> scode.equals(str(o, "scode")) && more.test(o));
    }

    private static List<JsonObject> myCustOrders(JsonObject shop) {
        String scode = str(shop, "scode");
        return Store.where("custorders", o -> scode.equals(str(o, "scode")));
    }

    private static Object statisticOrder(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject mall = new JsonObject();
        mall.addProperty("topay", myOrders(shop, o -> "1".equals(str(o, "state"))).size());
        mall.addProperty("ing", myOrders(shop, o -> "2".equals(str(o, "state"))).size());
        mall.addProperty("receipt", myOrders(shop, o -> "3".equals(str(o, "state"))).size());
        int todo = 0;
        int ing = 0;
        for (JsonObject c : myCustOrders(shop)) {
            String s = str(c, "state");
            if (s.equals("1")) todo++;
            else if (s.equals("2") || s.equals("3")) ing++;
        }
        JsonObject cust = new JsonObject();
        cust.addProperty("todo", todo);
        cust.addProperty("ing", ing);
        JsonObject out = new JsonObject();
        out.add("mall_order", mall);
        out.add("customized_order", cust);
        return Backend.ok(out);
    }

    private static Object statistic(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        // 成交: paid orders (待发货, 待收货, 已完成)
        double normal = 0;
        int normals = 0;
        for (JsonObject o : myOrders(shop, o -> "2".equals(str(o, "state")) || "3".equals(str(o, "state")) || "4".equals(str(o, "state")))) {
            normal += num(o, "total_actual_amount");
            normals++;
        }
        double customized = 0;
        int customizeds = 0;
        for (JsonObject c : myCustOrders(shop)) {
            double paid = num(c, "payment_amount") > 0 ? num(c, "payment_amount") : num(c, "total_actual_amount");
            if (paid > 0) {
                customized += paid;
                customizeds++;
            }
        }
        JsonObject gmv = new JsonObject();
        gmv.addProperty("normal", money(normal));
        gmv.addProperty("customized", money(customized));
        gmv.addProperty("total", money(normal + customized));
        JsonObject nums = new JsonObject();
        nums.addProperty("normal", String.valueOf(normals));
        nums.addProperty("customized", String.valueOf(customizeds));
        nums.addProperty("total", String.valueOf(normals + customizeds));
        JsonObject rating = Store.find("shop_ratings", r -> str(shop, "scode").equals(str(r, "scode")));
        JsonObject dsr = new JsonObject();
        dsr.addProperty("user", rating == null ? "0" : str(rating, "user"));
        dsr.addProperty("dsr", rating == null ? "5.0" : str(rating, "dsr"));
        for (String k : new String[]{"describe", "service", "logistics"}) {
            JsonObject part = new JsonObject();
            JsonObject r = rating != null && rating.has(k) ? rating.getAsJsonObject(k) : null;
            part.addProperty("score", r == null ? "5.0" : str(r, "score"));
            part.addProperty("trend", r == null ? "1" : str(r, "trend"));
            dsr.add(k, part);
        }
        JsonObject out = new JsonObject();
        out.add("gmv", gmv);
        out.add("nums", nums);
        out.add("dsr", dsr);
        return Backend.ok(out);
    }

    // ---------------------------------------------------------------- products

    private static final String[] SKU_WORDS = {"", "待审核", "审核驳回", "售卖中", "已下架"};

    private static String skuWord(int state) {
        return state >= 0 && state < SKU_WORDS.length ? SKU_WORDS[state] : "";
    }

    private static int skuState(JsonObject sku) {
        return sku.has("state") ? sku.get("state").getAsInt() : 0;
    }

    private static boolean sameSku(JsonObject sku, String id) {
        return !id.isEmpty() && (id.equals(str(sku, "sku_id")) || id.equals(str(sku, "sku_id_true")));
    }

    private static List<JsonObject> myProducts(JsonObject shop) {
        String scode = str(shop, "scode");
        return Store.where("products", p -> scode.equals(str(p, "scode")));
    }

    /** The shop's product and SKU for a SKU id (sku_id or sku_id_true), as {product, sku}, or null. */
    private static JsonObject[] findSku(JsonObject shop, String skuId) {
        for (JsonObject p : myProducts(shop)) {
            for (JsonElement e : arr(p, "skus")) {
                if (sameSku(e.getAsJsonObject(), skuId)) return new JsonObject[]{p, e.getAsJsonObject()};
            }
        }
        return null;
    }

    private static Object productList(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        String state = req.p("state", "all");
        String spu = req.p("spu_id", "");
        String skuId = req.p("sku_id", "");
        String name = req.p("mall_name", "");
        String type = req.p("sku_type", "");
        double min = req.p("uname", "").isEmpty() ? -1 : Double.parseDouble(req.p("uname"));
        double max = req.p("umobile", "").isEmpty() ? -1 : Double.parseDouble(req.p("umobile"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : myProducts(shop)) {
            if (!spu.isEmpty() && !spu.equals(str(p, "spu_id"))) continue;
            if (!type.isEmpty() && !type.equals(str(p, "type"))) continue;
            for (JsonElement e : arr(p, "skus")) {
                JsonObject sku = e.getAsJsonObject();
                int st = skuState(sku);
                if (state.equals("1") && st != 3) continue;
                if (state.equals("2") && st != 4) continue;
                if (!skuId.isEmpty() && !sameSku(sku, skuId)) continue;
                if (!name.isEmpty() && !str(sku, "name").contains(name) && !str(p, "name").contains(name)) continue;
                double price = num(sku, "sale_price");
                if (min >= 0 && price < min) continue;
                if (max >= 0 && price > max) continue;
                JsonObject r = new JsonObject();
                r.addProperty("id_true", str(p, "id"));
                r.addProperty("sku_id_true", str(sku, "sku_id_true"));
                r.addProperty("row_title", "SPU：" + str(p, "spu_name") + "  SKU：" + str(sku, "sku_id"));
                r.addProperty("name", str(sku, "name"));
                r.addProperty("img", str(sku, "img"));
                r.addProperty("unit", str(sku, "unit"));
                r.addProperty("sale_price", str(sku, "sale_price"));
                r.addProperty("type", str(p, "type"));
                r.addProperty("state", String.valueOf(st));
                r.addProperty("state_word", skuWord(st));
                rows.add(r);
            }
        }
        return Backend.ok(page(rows, req));
    }

    private static Object spuList(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonArray out = new JsonArray();
        for (JsonObject p : myProducts(shop)) {
            JsonObject cate = null;
            for (JsonElement c : out) {
                if (str(c.getAsJsonObject(), "category_id").equals(str(p, "category_id"))) cate = c.getAsJsonObject();
            }
            if (cate == null) {
                cate = new JsonObject();
                cate.addProperty("category_id", p.get("category_id").getAsInt());
                cate.addProperty("name", str(p, "category_name"));
                cate.add("spu", new JsonArray());
                out.add(cate);
            }
            boolean seen = false;
            for (JsonElement s : cate.getAsJsonArray("spu")) seen |= str(s.getAsJsonObject(), "id").equals(str(p, "spu_id"));
            if (!seen) {
                JsonObject spu = new JsonObject();
                spu.addProperty("id", p.get("spu_id").getAsInt());
                spu.addProperty("name", str(p, "spu_name"));
                spu.addProperty("category_source", str(p, "category_source"));
                JsonArray imgs = arr(p, "img");
                spu.addProperty("img_url", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                cate.getAsJsonArray("spu").add(spu);
            }
        }
        return Backend.ok(out);
    }

    private static Integer intOrNull(JsonObject o, String k) {
        try {
            return Integer.valueOf(str(o, k));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object productDetail(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject p = null;
        for (JsonObject x : myProducts(shop)) if (str(x, "id").equals(req.p("id", ""))) p = x;
        if (p == null) {
            JsonObject[] found = findSku(shop, req.p("sku_id", ""));
            if (found != null) p = found[0];
        }
        if (p == null) return Backend.fail(10020, "商品不存在");
        JsonObject out = new JsonObject();
        out.add("img", arr(p, "img"));
        out.add("img_resize", arr(p, "img"));
        JsonObject content = new JsonObject();
        content.addProperty("txt", str(p, "content"));
        content.add("img", new JsonArray());
        out.add("content", content);
        JsonObject shopRow = Store.find("shops", s -> str(s, "scode").equals(str(shop, "scode")));
        JsonObject shopOut = new JsonObject();
        shopOut.addProperty("name", shopRow == null ? str(shop, "nickname") : str(shopRow, "name"));
        shopOut.addProperty("icon", shopRow == null ? "" : str(shopRow, "icon"));
        if (shopRow != null && intOrNull(shopRow, "level") != null) shopOut.addProperty("level", intOrNull(shopRow, "level"));
        shopOut.add("score", shopRow == null ? new JsonArray() : arr(shopRow, "score"));
        out.add("shop", shopOut);
        JsonArray skus = new JsonArray();
        for (JsonElement e : arr(p, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            for (String k : new String[]{"sku_id", "name", "deputy_name", "model", "sale_price", "batch_price", "unit", "img",
                    "tax_rate", "supply_cycle", "sale_time", "removal_time"}) {
                if (sku.has(k)) r.addProperty(k, str(sku, k));
            }
            if (intOrNull(sku, "sku_id_true") != null) r.addProperty("sku_id_true", intOrNull(sku, "sku_id_true"));
            r.addProperty("id", str(p, "id"));
            r.addProperty("id_true", p.get("id").getAsInt());
            r.addProperty("spu_name", str(p, "spu_name"));
            r.addProperty("state", skuState(sku));
            r.addProperty("state_word", skuWord(skuState(sku)));
            r.addProperty("type", p.get("type").getAsInt());
            r.addProperty("type_word", "2".equals(str(p, "type")) ? "订制品" : "标准品");
            if (intOrNull(sku, "sale_num") != null) r.addProperty("sale_num", intOrNull(sku, "sale_num"));
            if (intOrNull(sku, "minimum") != null) r.addProperty("minimum", intOrNull(sku, "minimum"));
            r.addProperty("selected", sameSku(sku, req.p("sku_id", "")));
            if (sku.has("customized_inventory")) r.add("customized_inventory", arr(sku, "customized_inventory"));
            skus.add(r);
        }
        out.add("sku", skus);
        JsonObject mall = new JsonObject();
        mall.addProperty("id", str(p, "id"));
        mall.addProperty("id_true", p.get("id").getAsInt());
        mall.addProperty("name", str(p, "name"));
        mall.addProperty("brand_name", str(p, "brand_name"));
        mall.addProperty("category_source", str(p, "category_source"));
        mall.addProperty("unit", str(p, "unit"));
        mall.addProperty("sid", str(shop, "scode"));
        mall.addProperty("sname", str(p, "sname"));
        mall.add("params", arr(p, "params"));
        int sold = 0;
        for (JsonElement e : arr(p, "skus")) sold += num(e.getAsJsonObject(), "sale_num");
        mall.addProperty("sale_num", sold);
        out.add("mall", mall);
        return Backend.ok(out);
    }

    /** Audit (4 已下架 -> 1 待审核) and off-shelf (3 售卖中 -> 4 已下架) of one of the shop's SKUs. */
    private static Object skuState(Req req, int to, int from, String wrong) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject[] found = findSku(shop, req.p("sku_id", ""));
        if (found == null) return Backend.fail(10020, "商品不存在");
        if (skuState(found[1]) != from) return Backend.fail(10021, wrong);
        found[1].addProperty("state", to);
        found[1].addProperty(to == 4 ? "removal_time" : "apply_time", now());
        return Backend.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- standard orders

    private static final String[] ORDER_WORDS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
    private static final long PAY_SECONDS = 24 * 3600;
    private static final long RECEIVE_SECONDS = 7 * 24 * 3600;

    /** Whether an order row belongs to the shop (the cart part names it by scode; sid and shop_uid are read too). */
    private static boolean ofShop(JsonObject o, JsonObject shop) {
        String scode = str(shop, "scode");
        return scode.equals(str(o, "scode")) || scode.equals(str(o, "sid")) || str(shop, "id").equals(str(o, "shop_uid"));
    }

    private static JsonObject myOrder(Req req, JsonObject shop) {
        String sn = req.p("ordersn", "");
        return Store.find("orders", o -> sn.equals(str(o, "ordersn")) && ofShop(o, shop));
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonObject logistics(JsonObject o) {
        if (!o.has("logistics") || !o.get("logistics").isJsonObject()) o.add("logistics", new JsonObject());
        return o.getAsJsonObject("logistics");
    }

    private static String or(String... v) {
        for (String x : v) if (x != null && !x.isEmpty()) return x;
        return "";
    }

    /**
     * One bought item as the merchant's screens read it (BuyOderDetailBean.Mall): sku_amount the unit list
     * price, actual_sku_amount the unit price to pay, total_amount / total_actual_amount the line's. The cart
     * part stores the unit price as sale_price and the line's price as actual_sku_amount; a price change
     * keeps the unit price to pay in actual_unit.
     */
    private static JsonObject itemView(JsonObject o, JsonObject it, int i) {
        JsonObject m = it.deepCopy();
        int n = (int) Math.max(1, num(it, "buy_num"));
        double unit = Double.parseDouble(or(str(it, "sku_amount"), str(it, "sale_price"), "0"));
        double line = Double.parseDouble(or(str(it, "total_actual_amount"), str(it, "actual_sku_amount"), money(unit * n)));
        double paid = Double.parseDouble(or(str(it, "actual_unit"), money(line / n)));
        m.addProperty("ordersub_sn", or(str(it, "ordersub_sn"), str(o, "ordersn") + "-" + i));
        m.addProperty("mall_id", or(str(it, "mall_id"), str(it, "id")));
        m.addProperty("sku_id_true", or(str(it, "sku_id_true"), str(it, "sku_id")));
        m.addProperty("sku_code", or(str(it, "sku_code"), str(it, "sku_id")));
        m.addProperty("buy_num", n);
        m.addProperty("sku_amount", money(unit));
        m.addProperty("actual_sku_amount", money(paid));
        m.addProperty("total_amount", money(unit * n));
        m.addProperty("total_actual_amount", money(line));
        m.addProperty("total_discount_amount", money(unit * n - line));
        m.addProperty("is_native", 1);
        if (!m.has("minimum")) m.addProperty("minimum", 1);
        if (!m.has("tax_rate")) m.addProperty("tax_rate", "0.13");
        return m;
    }

    /** The order as the merchant's screens read it: the stored row with the names they use, state word and countdown. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        String state = str(o, "state");
        int st = state.isEmpty() ? 0 : Integer.parseInt(state);
        v.addProperty("state", state);
        v.addProperty("state_word", st > 0 && st < ORDER_WORDS.length ? ORDER_WORDS[st] : str(o, "state_word"));
        JsonArray items = new JsonArray();
        double total = 0;
        int i = 0;
        for (JsonElement e : arr(o, "mall")) {
            JsonObject m = itemView(o, e.getAsJsonObject(), ++i);
            total += num(m, "total_amount");
            items.add(m);
        }
        v.add("mall", items);
        String actual = or(str(o, "total_actual_amount"), str(o, "payment_amount"), money(total));
        v.addProperty("order_time", or(str(o, "order_time"), str(o, "ctime")));
        v.addProperty("total_amount", or(str(o, "total_amount"), str(o, "total_price"), money(total)));
        v.addProperty("total_actual_amount", actual);
        v.addProperty("total_discount_amount", money(Double.parseDouble(v.get("total_amount").getAsString()) - Double.parseDouble(actual)));
        v.addProperty("payment_amount", or(str(o, "payment_amount"), actual));
        v.addProperty("payment_time", str(o, "payment_time"));
        v.addProperty("remark", str(o, "remark"));
        v.addProperty("attach", str(o, "attach"));
        boolean sample = o.has("order_sample") && o.get("order_sample").isJsonPrimitive()
                && ("true".equals(str(o, "order_sample")) || "2".equals(str(o, "type")));
        v.addProperty("type", sample ? "2" : "1");
        v.addProperty("has_project", !str(o, "project_name").isEmpty());
        JsonObject sent = o.has("logistics") && o.get("logistics").isJsonObject() ? o.getAsJsonObject("logistics") : new JsonObject();
        JsonObject lg = new JsonObject();
        lg.addProperty("r_name", or(str(sent, "r_name"), str(o, "r_name")));
        lg.addProperty("r_tel", or(str(sent, "r_tel"), str(o, "r_tel")));
        lg.addProperty("r_address", or(str(sent, "r_address"), str(o, "r_address")));
        lg.addProperty("r_region", or(str(sent, "r_region"), str(o, "r_region"), region(lg.get("r_address").getAsString())));
        for (String k : new String[]{"r_time", "d_name", "d_tel", "d_address", "d_time", "d_remark", "d_attach"}) lg.addProperty(k, str(sent, k));
        v.add("logistics", lg);
        if (st == 5) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("type", 1);
            cancel.addProperty("remark", "");
            cancel.addProperty("cancel_reason", str(o, "cancel_reason"));
            cancel.addProperty("cancel_time", str(o, "cancel_time"));
            cancel.add("attach", new JsonArray());
            v.add("cancel", cancel);
        }
        long left = 0;
        if (st == 1) left = seconds(v.get("order_time").getAsString()) + PAY_SECONDS - System.currentTimeMillis() / 1000;
        if (st == 3) left = seconds(str(lg, "d_time")) + RECEIVE_SECONDS - System.currentTimeMillis() / 1000;
        JsonObject schedule = new JsonObject();
        schedule.addProperty("schedule", left > 0);
        schedule.addProperty("schedule_time", (int) Math.max(0, left));
        schedule.addProperty("type", st);
        v.add("schedule", schedule);
        return v;
    }

    /** The province/city/district head of an address, e.g. "浙江省杭州市西湖区". */
    private static String region(String address) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.+?[省市])?(.+?市)?(.+?[区县])?").matcher(address);
        return m.find() && m.group(0) != null ? m.group(0) : "";
    }

    private static Object orderList(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        String state = req.p("state", "0");
        String key = req.p("key_word", "");
        String skuId = req.p("sku_id", "");
        String name = req.p("mall_name", "");
        String uname = req.p("uname", "");
        String umobile = req.p("umobile", "");
        String from = req.p("order_time_b", "");
        String to = req.p("order_time_e", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.where("orders", o -> ofShop(o, shop))) {
            if (!state.isEmpty() && !state.equals("0") && !state.equals(str(o, "state"))) continue;
            if (!key.isEmpty() && !str(o, "ordersn").contains(key)) continue;
            JsonObject v = view(o);
            JsonObject lg = v.getAsJsonObject("logistics");
            if (!uname.isEmpty() && !str(lg, "r_name").contains(uname) && !str(o, "uname").contains(uname)) continue;
            if (!umobile.isEmpty() && !str(lg, "r_tel").contains(umobile) && !str(o, "umobile").contains(umobile)) continue;
            String day = str(v, "order_time").length() >= 10 ? str(v, "order_time").substring(0, 10) : "";
            if (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            boolean skuOk = skuId.isEmpty();
            boolean nameOk = name.isEmpty();
            for (JsonElement e : arr(o, "mall")) {
                JsonObject m = e.getAsJsonObject();
                skuOk |= skuId.equals(str(m, "sku_id")) || skuId.equals(str(m, "sku_id_true"));
                nameOk |= str(m, "sku_name").contains(name);
            }
            if (!skuOk || !nameOk || arr(o, "mall").size() == 0) continue;
            rows.add(v);
        }
        rows.sort((x, y) -> str(y, "order_time").compareTo(str(x, "order_time")));
        return Backend.ok(page(rows, req));
    }

    private static Object orderDetail(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject o = myOrder(req, shop);
        if (o == null) return Backend.fail(10030, "订单不存在");
        return Backend.ok(view(o));
    }

    /** 改价: new buy_num and unit prices per item (matched by ordersub_sn, else sku_id), order totals recomputed. */
    private static Object changeAmount(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject o = myOrder(req, shop);
        if (o == null) return Backend.fail(10030, "订单不存在");
        if (!"1".equals(str(o, "state"))) return Backend.fail(10031, "只有待付款订单可以改价");
        JsonArray sent = parseArray(req.p("mall"));
        if (sent.size() == 0) return Backend.fail(10032, "请选择商品");
        JsonArray items = arr(o, "mall");
        int i = 0;
        for (JsonElement ie : items) {
            JsonObject m = ie.getAsJsonObject();
            JsonObject cur = itemView(o, m, ++i);
            for (JsonElement e : sent) {
                JsonObject s = e.getAsJsonObject();
                boolean same = !str(s, "ordersub_sn").isEmpty() ? str(s, "ordersub_sn").equals(str(cur, "ordersub_sn"))
                        : str(s, "sku_id").equals(str(m, "sku_id"));
                if (!same) continue;
                int n = (int) num(s, "buy_num");
                if (n <= 0) return Backend.fail(10033, "数量不能小于1");
                double unit = num(s, "actual_sku_amount");
                if (unit < 0 || unit > num(cur, "sku_amount")) return Backend.fail(10036, "改价不能高于原价");
                m.addProperty("buy_num", String.valueOf(n));
                m.addProperty("actual_unit", money(unit));
                m.addProperty("actual_sku_amount", money(unit * n));
                m.addProperty("total_actual_amount", money(unit * n));
            }
        }
        double total = 0;
        double actual = 0;
        int count = 0;
        i = 0;
        for (JsonElement ie : items) {
            JsonObject cur = itemView(o, ie.getAsJsonObject(), ++i);
            total += num(cur, "total_amount");
            actual += num(cur, "total_actual_amount");
            count += (int) num(cur, "buy_num");
        }
        o.add("mall", items);
        o.addProperty("buy_num", String.valueOf(count));
        o.addProperty("total_price", money(total));
        o.addProperty("total_actual_amount", money(actual));
        o.addProperty("payment_amount", money(actual));
        o.addProperty("order_sample", "true".equals(req.p("order_sample")));
        return Backend.ok(new JsonObject());
    }

    /** 发货: photos (attach, the uploaded files) and remark; the order waits for the buyer's receipt. */
    private static Object deliverGoods(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject o = myOrder(req, shop);
        if (o == null) return Backend.fail(10030, "订单不存在");
        if (!"2".equals(str(o, "state"))) return Backend.fail(10034, "只有待发货订单可以发货");
        JsonArray files = new JsonArray();
        for (JsonElement e : parseArray(req.p("attach"))) {
            JsonObject f = new JsonObject();
            f.addProperty("url", str(e.getAsJsonObject(), "url"));
            f.addProperty("name", str(e.getAsJsonObject(), "name"));
            f.addProperty("property", "native");
            files.add(f);
        }
        JsonObject lg = logistics(o);
        lg.addProperty("d_name", str(shop, "nickname"));
        lg.addProperty("d_tel", str(shop, "phone"));
        lg.addProperty("d_time", now());
        lg.addProperty("d_remark", req.p("remark", ""));
        lg.addProperty("d_attach", files.size() == 0 ? "" : files.toString());
        o.addProperty("state", "3");
        return Backend.ok(new JsonObject());
    }

    /** 补充凭证: type 1 adds the uploaded photos to the delivery's, type 2 keeps only the rows sent. */
    private static Object attachAddOne(Req req) {
        JsonObject shop = shop(req);
        if (shop == null) return expired();
        JsonObject o = myOrder(req, shop);
        if (o == null) return Backend.fail(10030, "订单不存在");
        JsonObject lg = logistics(o);
        JsonArray now = parseArray(str(lg, "d_attach"));
        JsonArray sent = parseArray(req.p("addone_attach"));
        JsonArray out = new JsonArray();
        if ("2".equals(req.p("type"))) {
            for (JsonElement e : now) if ("native".equals(str(e.getAsJsonObject(), "property"))) out.add(e);
            for (JsonElement e : sent) if (!"native".equals(str(e.getAsJsonObject(), "property"))) out.add(e);
        } else {
            int added = 0;
            for (JsonElement e : now) {
                out.add(e);
                if (!"native".equals(str(e.getAsJsonObject(), "property"))) added++;
            }
            for (JsonElement e : sent) {
                if (str(e.getAsJsonObject(), "url").isEmpty()) continue;
                if (++added > 5) return Backend.fail(10035, "最多补充5张图片");
                JsonObject f = new JsonObject();
                f.addProperty("url", str(e.getAsJsonObject(), "url"));
                f.addProperty("name", str(e.getAsJsonObject(), "name"));
                f.addProperty("property", "addone");
                out.add(f);
            }
        }
        lg.addProperty("d_attach", out.size() == 0 ? "" : out.toString());
        return Backend.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- customized order: installation

    /** 安装记录: the date, photos/files (attach, comma separated) and remark, kept on the order under "installation". */
    private static Object installation(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String sn = req.p("ordersn", "");
        String uid = str(user, "id");
        JsonObject o = Store.find("custorders", c -> sn.equals(str(c, "ordersn"))
                && (uid.equals(str(c, "uid")) || uid.equals(str(c, "shop_uid")) || str(user, "scode").equals(str(c, "scode"))));
        if (o == null) return Backend.fail(10040, "订单不存在");
        if (req.p("installation_date", "").isEmpty()) return Backend.fail(10041, "请选择安装时间");
        JsonObject rec = new JsonObject();
        rec.addProperty("installation_date", req.p("installation_date"));
        JsonArray attach = new JsonArray();
        for (String a : req.p("attach", "").split(",")) if (!a.isEmpty()) attach.add(a);
        rec.add("attach", attach);
        rec.addProperty("remark", req.p("remark", ""));
        rec.addProperty("ctime", now());
        rec.addProperty("uid", uid);
        if (!o.has("installation") || !o.get("installation").isJsonArray()) o.add("installation", new JsonArray());
        o.getAsJsonArray("installation").add(rec);
        JsonObject lg = o.has("logistics") && o.get("logistics").isJsonObject() ? o.getAsJsonObject("logistics") : new JsonObject();
        lg.addProperty("install_date", req.p("installation_date"));
        lg.addProperty("install_remark", req.p("remark", ""));
        o.add("logistics", lg);
        return Backend.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- a shop's storefront

    private static Object shopInfo(Req req) {
        String scode = req.p("scode", "");
        JsonObject s = Store.find("shops", x -> scode.equals(str(x, "scode")));
        if (s == null) return Backend.fail(10050, "店铺不存在");
        JsonObject out = new JsonObject();
        out.addProperty("icon", str(s, "icon"));
        out.addProperty("name", str(s, "name"));
        out.addProperty("level", str(s, "level").isEmpty() ? "1" : str(s, "level"));
        out.addProperty("cancel_state", str(s, "cancel_state").isEmpty() ? "1" : str(s, "cancel_state"));
        out.addProperty("countdown_day", (int) num(s, "countdown_day"));
        JsonArray spus = new JsonArray();
        for (JsonObject p : Store.where("products", p -> scode.equals(str(p, "scode")))) {
            boolean seen = false;
            for (JsonElement e : spus) seen |= str(e.getAsJsonObject(), "id").equals(str(p, "spu_id"));
            if (seen || !onSale(p)) continue;
            JsonObject spu = new JsonObject();
            spu.addProperty("id", str(p, "spu_id"));
            spu.addProperty("name", str(p, "spu_name"));
            spus.add(spu);
        }
        out.add("spu_list", spus);
        out.add("score", arr(s, "score"));
        out.add("scope", arr(s, "scope"));
        return Backend.ok(out);
    }

    private static boolean onSale(JsonObject p) {
        for (JsonElement e : arr(p, "skus")) if (skuState(e.getAsJsonObject()) == 3) return true;
        return false;
    }

    /** The shop's SKUs on sale: word, spu_id (comma separated), service_address (city ids) and orderby filter. */
    private static Object shopSkuList(Req req) {
        String scode = req.p("scode", "");
        String word = req.p("word", "");
        List<String> spus = req.p("spu_id", "").isEmpty() ? null : List.of(req.p("spu_id").split(","));
        List<String> cities = req.p("service_address", "").isEmpty() ? null : List.of(req.p("service_address").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.where("products", p -> scode.equals(str(p, "scode")))) {
            if (spus != null && !spus.contains(str(p, "spu_id"))) continue;
            if (cities != null && !cities.contains("3573")) {
                boolean served = false;
                for (JsonElement c : arr(p, "service_address")) served |= cities.contains(c.getAsString());
                if (!served) continue;
            }
            for (JsonElement e : arr(p, "skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (skuState(sku) != 3) continue;
                if (!word.isEmpty() && !str(sku, "name").contains(word) && !str(p, "name").contains(word)) continue;
                JsonObject r = new JsonObject();
                r.addProperty("sid", scode);
                r.addProperty("mall_code", str(p, "id"));
                r.addProperty("sku_code", str(sku, "sku_id"));
                r.addProperty("sku_name", str(sku, "name"));
                r.addProperty("deputy_name", str(sku, "deputy_name"));
                r.addProperty("sku_img", str(sku, "img"));
                r.addProperty("sale_price", str(sku, "sale_price"));
                r.addProperty("sale_num", str(sku, "sale_num").isEmpty() ? "0" : str(sku, "sale_num"));
                r.addProperty("minimum", str(sku, "minimum").isEmpty() ? "1" : str(sku, "minimum"));
                r.addProperty("type", str(p, "type"));
                rows.add(r);
            }
        }
        // orderby: [{"column":"sale_num"|"sale_price","order"|"direction":"asc"|"desc"}]
        for (JsonElement e : parseArray(req.p("orderby"))) {
            JsonObject ob = e.getAsJsonObject();
            String col = str(ob, "column");
            boolean desc = "desc".equalsIgnoreCase(str(ob, "order")) || "desc".equalsIgnoreCase(str(ob, "direction"));
            if (col.isEmpty()) continue;
            rows.sort((x, y) -> desc ? Double.compare(num(y, col), num(x, col)) : Double.compare(num(x, col), num(y, col)));
        }
        return Backend.ok(page(rows, req));
    }
}
