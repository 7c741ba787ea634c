/*
 * Registers handlers with a Backend under the "/lmall/" prefix plus two form routes; each handler
 * reads Req parameters and answers with Backend.ok or Backend.fail, and all but addressTree,
 * ruleList and ruleDetail fail with 10101 when no user is logged in. Quote handlers rebuild
 * category, SPU and template trees from the "products" table on each call, and matches filters
 * on-sale SKUs (state "3") by SPU, city, tax rate, unit and chosen ids for both make and
 * makeDetail. Evaluation handlers derive pending items from completed orders, with item ids of
 * order id × 100 + the item's 1-based position. publish writes evaluations in state 1, and discuss
 * appends replies in state 1, which listings hide until the state becomes 3. Rule handlers read
 * the "rules" table, and ruleList keeps only rows whose platform_id matches the request, treating
 * a missing value on either side as "3".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Backend stand-in endpoints of the app's intelligent quotation, price comparison, evaluation and
 * platform-rule screens (Home part).
 *
 * Quotes are worked out from the shared catalogue ("products" with their "skus", "shops"):
 * - a category of the quotation is a catalogue category; its standard goods (type 1) are grouped by
 *   SPU, whose attributes are the unit (group 1) and the SKUs' models (group 2, value id = the SKU's
 *   id); its customized goods (type 2) are the templates, one plan a product;
 * - a quote of a standard SPU takes the SKUs on sale that match the chosen values, the city (a
 *   product's "service_address" lists the city ids it delivers to) and the tax rate, and answers the
 *   price range and the count; the comparison lists those SKUs, sorted as asked;
 * - a quote of a template (customized product) answers the product's customized inventory.
 * Evaluations ("evaluations", this part's table) are written on the items of the user's completed
 * orders ("orders" state "4", items under "mall"): id, uid, ordersn, item_id, product_id, sku_id,
 * sname, sku_name, sku_img, sku_deputy_name, content, media (JSON array text), service_level,
 * logistics_level, describe_level, is_anonymity (1 anonymous, 2 named), state (1 审核中, 2 已驳回,
 * 3 通过: a new or edited evaluation waits for review, which a test makes itself), audit_content,
 * evaluate_time, "add_to" (the follow-up) and "replies" (user_name, user_avatar, content,
 * evaluate_time, type 2 buyer / 4 shop, state 1 审核中 / 3 通过: only passed replies are listed).
 * Platform rules are "rules" (data/rules.json): id, name, type_name, label_name,
 * ctime, detail (HTML).
 */
final class QuoteHandlers {
    private QuoteHandlers() {
    }

    private static final String N = "/lmall/";

    static void register(Backend b) {
        b.on(N + "apps/quote/spuList", QuoteHandlers::spuList);
        b.on(N + "apps/quote/make", QuoteHandlers::make);
        b.on(N + "apps/quote/makeDetail", QuoteHandlers::makeDetail);
        b.on(N + "login/apps/quote/customizedInventoryTempletePlanDetail", QuoteHandlers::templetePlan);
        b.on(N + "apps/quote/customizedInventoryTempletePlanDetail", QuoteHandlers::templetePlan);
        b.on(N + "login/apps/category/getAddressList", QuoteHandlers::addressTree);
        b.on(N + "apps/mall/hasSale", QuoteHandlers::hasSale);
        // evaluations
        b.on(N + "apps/sku_evaluate/list", QuoteHandlers::evaluateList);
        b.on(N + "apps/sku_evaluate/preget", QuoteHandlers::preget);
        b.on(N + "apps/sku_evaluate/publish", QuoteHandlers::publish);
        b.on(N + "apps/sku_evaluate/show", QuoteHandlers::show);
        b.on(N + "apps/sku_evaluate/replyList", QuoteHandlers::replyList);
        b.on(N + "apps/sku_evaluate/discuss", QuoteHandlers::discuss);
        // platform rules
        b.on("/form/?s=App.Content.GetContentList", QuoteHandlers::ruleList);
        b.on("/form/?s=App.Content.GetContentDetail", QuoteHandlers::ruleDetail);
    }

    // ---- catalogue views ----

    private static List<JsonObject> products() {
        return Store.table("products");
    }

    /** Stable small ids for unit names: 1000 + the name's place among all units, sorted. */
    private static int unitId(String unit) {
        TreeSet<String> units = new TreeSet<>();
        for (JsonObject p : products()) {
            units.add(str(p, "unit"));
            for (JsonElement e : arr(p, "skus")) units.add(str(e.getAsJsonObject(), "unit"));
        }
        int i = 0;
        for (String u : units) {
            if (u.equals(unit)) return 1000 + i;
            i++;
        }
        return 999;
    }

    private static String unitName(int id) {
        for (JsonObject p : products()) if (unitId(str(p, "unit")) == id) return str(p, "unit");
        return "";
    }

    private static String firstImg(JsonObject p) {
        JsonArray imgs = arr(p, "img");
        return imgs.isEmpty() ? "" : imgs.get(0).getAsString();
    }

    private static Object spuList(Req req) {
        if (req.user() == null) return expired();
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        Map<String, JsonObject> spus = new LinkedHashMap<>();
        Map<String, JsonObject> templetes = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(products());
        sorted.sort(Comparator.comparingInt(p -> CartOrderHandlers.toInt(str(p, "category_id"), 0)));
        for (JsonObject p : sorted) {
            JsonObject cat = cats.computeIfAbsent(str(p, "category_id"), k -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", CartOrderHandlers.toInt(str(p, "category_id"), 0));
                c.addProperty("name", str(p, "category_name"));
                c.add("spu", new JsonArray());
                c.add("customized_templete", new JsonArray());
                return c;
            });
            if ("2".equals(str(p, "type"))) {
                JsonObject t = templetes.computeIfAbsent(str(p, "spu_id"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(p, "spu_name"));
                    o.add("plan_list", new JsonArray());
                    cat.getAsJsonArray("customized_templete").add(o);
                    return o;
                });
                JsonObject plan = new JsonObject();
                plan.addProperty("id", CartOrderHandlers.toInt(str(p, "id"), 0));
                plan.addProperty("plan_name", str(p, "name"));
                plan.addProperty("templete_id", CartOrderHandlers.toInt(str(p, "spu_id"), 0));
                JsonArray icon = new JsonArray();
                JsonObject url = new JsonObject();
                url.addProperty("url", firstImg(p));
                icon.add(url);
                plan.add("icon", icon);
                t.getAsJsonArray("plan_list").add(plan);
                continue;
            }
            JsonObject spu = spus.computeIfAbsent(str(p, "spu_id"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", CartOrderHandlers.toInt(str(p, "spu_id"), 0));
                o.addProperty("name", str(p, "spu_name"));
                o.addProperty("img_url", firstImg(p));
                o.addProperty("category_source", str(p, "category_source"));
                JsonArray attr = new JsonArray();
                attr.add(group(1, "计量单位", 1));
                attr.add(group(2, "规格", 1));
                o.add("attr", attr);
                cat.getAsJsonArray("spu").add(o);
                return o;
            });
            JsonArray attr = spu.getAsJsonArray("attr");
            addVal(attr.get(0).getAsJsonObject(), unitId(str(p, "unit")), str(p, "unit"));
            for (JsonElement e : arr(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                if (!"3".equals(str(s, "state"))) continue;
                addVal(attr.get(1).getAsJsonObject(), CartOrderHandlers.toInt(str(s, "sku_id"), 0),
                        str(s, "model").isEmpty() ? str(s, "deputy_name") : str(s, "model"));
            }
        }
        JsonArray out = new JsonArray();
        cats.values().forEach(out::add);
        return Backend.ok(out);
    }

    private static JsonObject group(int groupId, String name, int require) {
        JsonObject g = new JsonObject();
        g.addProperty("group_id", groupId);
        g.addProperty("attribute_name", name);
        g.addProperty("require", require);
        g.add("vals", new JsonArray());
        return g;
    }

    private static void addVal(JsonObject group, int id, String val) {
        for (JsonElement e : group.getAsJsonArray("vals")) if (e.getAsJsonObject().get("id").getAsInt() == id) return;
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("attribute_val", val);
        group.getAsJsonArray("vals").add(v);
    }

    /** The SKUs on sale of an SPU that match the chosen values, city and tax rate: {product, sku} pairs. */
    private static List<JsonObject[]> matches(Req req) {
        String spuId = req.p("spu_id", "");
        String type = req.p("type", "1");
        List<String> vals = new ArrayList<>();
        for (String v : req.p("vals", "").split(",")) if (!v.trim().isEmpty()) vals.add(v.trim());
        boolean exact = !"2".equals(req.p("quote_type", "1"));
        String city = req.p("address_id", "");
        String tax = req.p("tax_rate", "");
        int unit = req.i("unit", 0);
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject p : products()) {
            boolean customized = "2".equals(str(p, "type"));
            if ("2".equals(type) ? !customized || !(spuId.equals(str(p, "spu_id")) || spuId.equals(str(p, "id")))
                    : customized || !spuId.equals(str(p, "spu_id"))) continue;
            if (!city.isEmpty() && !"3573".equals(city) && !arr(p, "service_address").toString().contains("\"" + city + "\"")) continue;
            for (JsonElement e : arr(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                if (!"3".equals(str(s, "state"))) continue;
                if (!tax.isEmpty() && !tax.equals(str(s, "tax_rate"))) continue;
                if ("1".equals(type)) {
                    if (unit != 0 && unit != unitId(str(s, "unit").isEmpty() ? str(p, "unit") : str(s, "unit"))) continue;
                    // exact comparison keeps the chosen models only; fuzzy keeps every model of the SPU
                    if (exact && !vals.isEmpty() && !vals.contains(str(s, "sku_id"))) continue;
                }
                out.add(new JsonObject[]{p, s});
            }
        }
        return out;
    }

    private static JsonObject taxRates(List<JsonObject[]> found) {
        JsonObject rates = new JsonObject();
        for (JsonObject[] ps : found) rates.addProperty(str(ps[1], "tax_rate"), str(ps[1], "tax_rate"));
        return rates;
    }

    /** The estimated unit price of a quote: the mean price of the matching SKUs ("0.00" for none). */
    private static String priceRange(List<JsonObject[]> found) {
        if (found.isEmpty()) return "0.00";
        double sum = 0;
        for (JsonObject[] ps : found) sum += CartOrderHandlers.toDouble(str(ps[1], "sale_price"));
        return CartOrderHandlers.money(sum / found.size());
    }

    private static Object make(Req req) {
        if (req.user() == null) return expired();
        if (req.p("spu_id", "").isEmpty()) return Backend.fail(60001, "请选择报价商品");
        List<JsonObject[]> found = matches(req);
        JsonObject out = new JsonObject();
        String inventoryPrice = "2".equals(req.p("type", "1")) ? inventoryPrice(req.p("vals", "")) : null;
        out.addProperty("estimated_price", inventoryPrice != null && !found.isEmpty() ? inventoryPrice : priceRange(found));
        out.addProperty("sku_nums", String.valueOf(found.size()));
        out.add("tax_rate", taxRates(found));
        return Backend.ok(out);
    }

    /**
     * The price of a customized product made of the chosen inventory values (ids as templetePlan
     * gives them): the sum of unit price x quantity x (1 + loss rate); null when a value is unknown.
     */
    private static String inventoryPrice(String vals) {
        double sum = 0;
        int chosen = 0;
        for (String v : vals.split(",")) {
            if (v.trim().isEmpty()) continue;
            int id = CartOrderHandlers.toInt(v.trim(), 0);
            JsonObject[] ps = CartOrderHandlers.sku("", String.valueOf(id / 10));
            JsonArray inv = ps == null ? new JsonArray() : arr(ps[1], "customized_inventory");
            int m = id % 10 - 1;
            if (m < 0 || m >= inv.size()) return null;
            JsonObject item = inv.get(m).getAsJsonObject();
            sum += CartOrderHandlers.toDouble(str(item, "unit_price")) * CartOrderHandlers.toDouble(str(item, "nums"))
                    * (1 + CartOrderHandlers.toDouble(str(item, "loss_rate")));
            chosen++;
        }
        return chosen == 0 ? null : CartOrderHandlers.money(sum);
    }

    /** A rate kept as a fraction ("0.05") as the percent number the quote cards show ("5"). */
    private static String percent(String rate) {
        if (rate.isEmpty()) return "";
        return java.math.BigDecimal.valueOf(CartOrderHandlers.toDouble(rate) * 100).stripTrailingZeros().toPlainString();
    }

    private static int shopLevel(String scode) {
        JsonObject shop = CartOrderHandlers.shop(scode);
        return shop == null ? 0 : CartOrderHandlers.toInt(str(shop, "level"), 0);
    }

    private static Object makeDetail(Req req) {
        if (req.user() == null) return expired();
        List<JsonObject[]> found = matches(req);
        // orderby: [{"column":"sale_price","direction":"asc"}, ...]; the first column sorts first
        // (columns: sale_price, sale_num, supply_cycle, level or shop_level)
        JsonArray orderby;
        try {
            orderby = JsonParser.parseString(req.p("orderby", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            orderby = new JsonArray();
        }
        Comparator<JsonObject[]> sort = null;
        for (JsonElement e : orderby) {
            JsonObject o = e.getAsJsonObject();
            String column = str(o, "column");
            Comparator<JsonObject[]> c;
            if ("sale_num".equals(column)) c = Comparator.comparingDouble(ps -> CartOrderHandlers.toDouble(str(ps[1], "sale_num")));
            else if ("supply_cycle".equals(column)) c = Comparator.comparingDouble(ps -> CartOrderHandlers.toDouble(str(ps[1], "supply_cycle")));
            else if ("shop_level".equals(column) || "level".equals(column)) c = Comparator.comparingInt(ps -> shopLevel(str(ps[0], "scode")));
            else c = Comparator.comparingDouble(ps -> CartOrderHandlers.toDouble(str(ps[1], "sale_price")));
            if ("desc".equals(str(o, "direction"))) c = c.reversed();
            sort = sort == null ? c : sort.thenComparing(c);
        }
        if (sort != null) found.sort(sort);
        JsonArray detail = new JsonArray();
        for (JsonObject[] ps : found) {
            JsonObject p = ps[0], s = ps[1];
            JsonObject d = new JsonObject();
            d.addProperty("mall_code", str(p, "id"));
            d.addProperty("sku_code", str(s, "sku_id"));
            d.addProperty("sid", str(p, "scode"));
            d.addProperty("sname", str(p, "sname"));
            d.addProperty("minimum", String.valueOf(CartOrderHandlers.toInt(str(s, "minimum"), 1)));
            d.addProperty("has_calculator", false);
            d.addProperty("sku_name", str(s, "name"));
            d.addProperty("sku_img", str(s, "img"));
            JsonArray attribute = new JsonArray();
            for (JsonElement pe : arr(p, "params")) {
                JsonObject param = pe.getAsJsonObject();
                if (CartOrderHandlers.toInt(str(param, "index"), 0) > 0) attribute.add(str(param, "name") + "：" + str(param, "value"));
            }
            d.add("sku_attribute", attribute);
            d.addProperty("unit", str(s, "unit"));
            d.addProperty("tax_rate", str(s, "tax_rate"));
            double price = CartOrderHandlers.toDouble(str(s, "sale_price"));
            double rate = CartOrderHandlers.toDouble(str(s, "tax_rate"));
            d.addProperty("sale_price", str(s, "sale_price"));
            d.addProperty("none_tax_price", CartOrderHandlers.money(price / (1 + rate)));
            d.addProperty("supply_cycle", str(s, "supply_cycle"));
            d.addProperty("shop_level", String.valueOf(shopLevel(str(p, "scode"))));
            d.addProperty("sale_num", str(s, "sale_num"));
            d.add("inventory", arr(s, "customized_inventory"));
            detail.add(d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("estimated_price", priceRange(found));
        int unit = req.i("unit", 0);
        out.addProperty("spu_related", !CatalogueHandlers.relatedGoods(req.p("spu_id", ""), "2", unit == 0 ? "" : unitName(unit)).isEmpty());
        out.add("tax_rate", taxRates(found));
        out.add("detail", detail);
        return Backend.ok(out);
    }

    /** A customized product (the plan) with its inventory as the quote cards read it. */
    private static Object templetePlan(Req req) {
        if (req.user() == null) return expired();
        String planId = req.p("plan_id", "");
        JsonObject p = Store.find("products", x -> planId.equals(str(x, "id")) && "2".equals(str(x, "type")));
        if (p == null) return Backend.fail(60002, "报价方案不存在");
        JsonObject out = new JsonObject();
        out.addProperty("category_source", str(p, "category_source"));
        out.addProperty("name", str(p, "name"));
        JsonArray icon = new JsonArray();
        JsonObject url = new JsonObject();
        url.addProperty("url", firstImg(p));
        icon.add(url);
        out.add("icon", icon);
        int unit = unitId(str(p, "unit"));
        out.addProperty("spu_unit_val", unit);
        out.addProperty("spu_id", CartOrderHandlers.toInt(str(p, "spu_id"), 0));
        JsonObject spuUnit = group(1, "计量单位", 1);
        addVal(spuUnit, unit, str(p, "unit"));
        out.add("spu_unit", spuUnit);
        // one plan: the inventory of the product's first SKU on sale; a parameter's values are what the
        // same-named item is made of in each SKU on sale (value id = the SKU's id * 10 + the item's number)
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonElement e : arr(p, "skus")) if ("3".equals(str(e.getAsJsonObject(), "state"))) onSale.add(e.getAsJsonObject());
        JsonArray planData = new JsonArray();
        if (!onSale.isEmpty()) {
            JsonObject base = onSale.get(0);
            JsonArray inventory = new JsonArray();
            int n = 0;
            for (JsonElement ie : arr(base, "customized_inventory")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", ++n);
                for (String k : new String[]{"name", "unit", "unit_price", "nums"}) o.addProperty(k, str(item, k));
                o.addProperty("loss_rate", percent(str(item, "loss_rate")));
                JsonArray valsData = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject s : onSale) {
                    JsonArray inv = arr(s, "customized_inventory");
                    for (int m = 0; m < inv.size(); m++) {
                        JsonObject other = inv.get(m).getAsJsonObject();
                        if (!str(other, "name").equals(str(item, "name")) || seen.contains(str(other, "params"))) continue;
                        seen.add(str(other, "params"));
                        JsonObject v = new JsonObject();
                        v.addProperty("id", CartOrderHandlers.toInt(str(s, "sku_id"), 0) * 10 + m + 1);
                        v.addProperty("attr_name", "规格");
                        v.addProperty("val", str(other, "params"));
                        valsData.add(v);
                    }
                }
                JsonObject param = new JsonObject();
                param.addProperty("name", "规格");
                param.add("vals_data", valsData);
                JsonArray params = new JsonArray();
                params.add(param);
                o.add("params_data", params);
                inventory.add(o);
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("sku_id", str(base, "sku_id"));
            plan.addProperty("plan_name", str(p, "name"));
            JsonArray planIcon = new JsonArray();
            JsonObject planUrl = new JsonObject();
            planUrl.addProperty("url", firstImg(p));
            planIcon.add(planUrl);
            plan.addProperty("icon", planIcon.toString());
            plan.add("inventory_data", inventory);
            planData.add(plan);
        }
        out.add("plan_data", planData);
        return Backend.ok(out);
    }

    /** Provinces with their cities, for the quote card's city popup. */
    private static Object addressTree(Req req) {
        JsonArray out = new JsonArray();
        // the nationwide entry comes first (the screens show it as the first province's only city)
        JsonObject nationwide = new JsonObject();
        nationwide.addProperty("id", "3573");
        nationwide.addProperty("name", "全国");
        nationwide.add("children", new JsonArray());
        out.add(nationwide);
        for (JsonObject prov : Store.table("regions")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(prov, "id"));
            p.addProperty("name", str(prov, "name"));
            JsonArray cities = new JsonArray();
            for (JsonElement e : arr(prov, "children")) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(e.getAsJsonObject(), "id"));
                c.addProperty("name", str(e.getAsJsonObject(), "name"));
                cities.add(c);
            }
            p.add("children", cities);
            out.add(p);
        }
        return Backend.ok(out);
    }

    private static Object hasSale(Req req) {
        if (req.user() == null) return expired();
        JsonArray out = new JsonArray();
        for (String code : req.p("sku_code", "").split(",")) {
            JsonObject[] ps = CartOrderHandlers.sku("", code);
            JsonObject o = new JsonObject();
            o.addProperty("sku_id", code);
            o.addProperty("has_cale", ps != null && "3".equals(str(ps[1], "state")));
            out.add(o);
        }
        return Backend.ok(out);
    }

    // ---- evaluations ----

    /** The items of the user's completed orders that have no evaluation yet. */
    private static List<JsonObject> pending(JsonObject user, String ordersn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.where("orders", o -> id(user).equals(str(o, "uid")) && "4".equals(str(o, "state"))
                && (ordersn == null || ordersn.equals(str(o, "ordersn"))))) {
            JsonArray mall = arr(o, "mall");
            for (int i = 0; i < mall.size(); i++) {
                JsonObject item = mall.get(i).getAsJsonObject();
                int orderNo = o.has("id") ? o.get("id").getAsInt() : Math.abs(str(o, "ordersn").hashCode() % 1000000);
                int itemId = orderNo * 100 + i + 1;
                if (Store.find("evaluations", e -> itemId == e.get("item_id").getAsInt()) != null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("id", itemId);
                v.addProperty("ordersn", str(o, "ordersn"));
                v.addProperty("sname", str(o, "sname"));
                v.addProperty("product_id", str(item, "id"));
                v.addProperty("sku_id", str(item, "sku_id"));
                v.addProperty("sku_name", str(item, "sku_name"));
                v.addProperty("sku_img", str(item, "sku_img"));
                v.addProperty("sku_deputy_name", str(item, "sku_attribute"));
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject listRow(JsonObject e) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"ordersn", "sname", "sku_name", "sku_img", "sku_deputy_name", "content", "media"}) v.addProperty(k, str(e, k));
        v.addProperty("id", e.get("id").getAsInt());
        v.addProperty("state", e.has("state") ? e.get("state").getAsInt() : 0);
        v.addProperty("sku_type", 1);
        v.addProperty("type", 1);
        v.addProperty("has_addto", e.has("state") && e.get("state").getAsInt() == 3 && !e.has("add_to"));
        return v;
    }

    private static Object evaluateList(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(req.p("tab_type", "1"))) {
            for (JsonObject p : pending(user, null)) {
                p.addProperty("content", "");
                p.addProperty("media", "");
                rows.add(listRow(p));
            }
        } else {
            List<JsonObject> mine = Store.where("evaluations", e -> id(user).equals(str(e, "uid")));
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(listRow(mine.get(i)));
        }
        int page = Math.max(1, req.i("page", 1));
        int size = Math.max(1, req.i("pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("total", rows.size());
        return Backend.ok(out);
    }

    private static Object preget(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        List<JsonObject> items = pending(user, req.p("ordersn", ""));
        if (items.isEmpty()) return Backend.fail(70001, "该订单没有可评价的商品");
        JsonArray out = new JsonArray();
        for (JsonObject p : items) {
            JsonObject v = new JsonObject();
            v.addProperty("id", p.get("id").getAsInt());
            JsonObject sku = new JsonObject();
            sku.addProperty("img", str(p, "sku_img"));
            sku.addProperty("name", str(p, "sku_name"));
            v.add("sku", sku);
            out.add(v);
        }
        return Backend.ok(out);
    }

    private static Object publish(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonArray list;
        try {
            list = JsonParser.parseString(req.p("evaluate", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        if (list.isEmpty()) return Backend.fail(70002, "请您完善评价后提交");
        int done = 0;
        for (JsonElement el : list) {
            JsonObject in = el.getAsJsonObject();
            String content = str(in, "content");
            if (content.length() > 500) return Backend.fail(70003, "评价内容不能超过500字");
            int type = CartOrderHandlers.toInt(str(in, "type"), 1);
            if (type == 3) {
                // a follow-up on one of the user's passed evaluations
                String parent = str(in, "parent_id");
                JsonObject e = Store.find("evaluations", x -> parent.equals(str(x, "id")) && id(user).equals(str(x, "uid")));
                if (e == null) return Backend.fail(70004, "评价不存在");
                if (e.has("add_to")) return Backend.fail(70005, "已追评");
                JsonObject add = new JsonObject();
                add.addProperty("content", content);
                add.addProperty("media", str(in, "media"));
                add.addProperty("evaluate_time", CartOrderHandlers.now());
                e.add("add_to", add);
                done++;
                continue;
            }
            int service = CartOrderHandlers.toInt(str(in, "service_level"), 0);
            int logistics = CartOrderHandlers.toInt(str(in, "logistics_level"), 0);
            int describe = CartOrderHandlers.toInt(str(in, "describe_level"), 0);
            if (service < 1 || service > 5 || logistics < 1 || logistics > 5 || describe < 1 || describe > 5) {
                return Backend.fail(70006, "请为商品打分");
            }
            String itemId = str(in, "id");
            JsonObject e = Store.find("evaluations", x -> itemId.equals(str(x, "id")) && id(user).equals(str(x, "uid")));
            if (e == null) {
                JsonObject item = null;
                for (JsonObject p : pending(user, null)) if (itemId.equals(str(p, "id"))) item = p;
                if (item == null) return Backend.fail(70007, "该商品已评价或订单未完成");
                e = new JsonObject();
                e.addProperty("uid", id(user));
                e.addProperty("item_id", item.get("id").getAsInt());
                for (String k : new String[]{"ordersn", "sname", "product_id", "sku_id", "sku_name", "sku_img", "sku_deputy_name"}) {
                    e.addProperty(k, str(item, k));
                }
                e.add("replies", new JsonArray());
                Store.insert("evaluations", e);
            }
            e.addProperty("content", content);
            e.addProperty("media", str(in, "media"));
            e.addProperty("service_level", service);
            e.addProperty("logistics_level", logistics);
            e.addProperty("describe_level", describe);
            e.addProperty("is_anonymity", CartOrderHandlers.toInt(str(in, "is_anonymity"), 2));
            e.addProperty("state", 1);
            e.addProperty("audit_content", "");
            e.addProperty("evaluate_time", CartOrderHandlers.now());
            done++;
        }
        return Backend.ok(done);
    }

    private static Object show(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String id = req.p("id", "");
        JsonObject e = Store.byId("evaluations", id);
        if (e == null || (!"shop".equals(req.p("user_type", "")) && !id(user).equals(str(e, "uid")) && e.get("state").getAsInt() != 3)) {
            return Backend.fail(70004, "评价不存在");
        }
        JsonObject author = Store.byId("users", str(e, "uid"));
        JsonObject out = new JsonObject();
        out.addProperty("ordersn", str(e, "ordersn"));
        out.addProperty("order_type", 1);
        out.addProperty("sku_name", str(e, "sku_name"));
        out.addProperty("sku_img", str(e, "sku_img"));
        out.addProperty("shop_name", str(e, "sname"));
        out.addProperty("evaluate_time", str(e, "evaluate_time"));
        boolean anonymous = e.get("is_anonymity").getAsInt() == 1;
        out.addProperty("user_name", anonymous ? "匿名用户" : author == null ? "" : str(author, "nickname"));
        out.addProperty("user_avatar", anonymous || author == null ? "" : str(author, "avatar"));
        out.addProperty("content", str(e, "content"));
        out.addProperty("audit_content", str(e, "audit_content"));
        for (String k : new String[]{"service_level", "describe_level", "logistics_level", "is_anonymity", "state"}) out.add(k, e.get(k));
        out.addProperty("evaluate_nums", visibleReplies(e).size());
        out.addProperty("type", 1);
        JsonObject sku = new JsonObject();
        JsonObject[] ps = CartOrderHandlers.sku(str(e, "product_id"), str(e, "sku_id"));
        sku.addProperty("uu_code", str(e, "product_id"));
        sku.addProperty("sku_uu_code", str(e, "sku_id"));
        sku.addProperty("name", str(e, "sku_name"));
        sku.addProperty("deputy_name", str(e, "sku_deputy_name"));
        sku.addProperty("spu_name", ps == null ? "" : str(ps[0], "spu_name"));
        out.add("sku", sku);
        out.addProperty("media", str(e, "media"));
        if (e.has("add_to")) out.add("add_to", e.get("add_to"));
        return Backend.ok(out);
    }

    private static Object replyList(Req req) {
        if (req.user() == null) return expired();
        JsonObject e = Store.byId("evaluations", req.p("id", ""));
        if (e == null) return Backend.fail(70004, "评价不存在");
        JsonArray replies = visibleReplies(e);
        int page = Math.max(1, req.i("page", 1));
        int size = Math.max(1, req.i("pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(replies.size(), page * size); i++) data.add(replies.get(i));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("total", replies.size());
        return Backend.ok(out);
    }

    /** The replies of an evaluation that passed review (a reply without a state is a reviewed one). */
    private static JsonArray visibleReplies(JsonObject e) {
        JsonArray out = new JsonArray();
        for (JsonElement r : arr(e, "replies")) {
            JsonObject o = r.getAsJsonObject();
            if (!o.has("state") || o.get("state").getAsInt() == 3) out.add(o);
        }
        return out;
    }

    private static Object discuss(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject e = Store.byId("evaluations", req.p("id", ""));
        if (e == null) return Backend.fail(70004, "评价不存在");
        String content = req.p("content", "").trim();
        if (content.isEmpty()) return Backend.fail(70008, "请输入回复内容");
        JsonObject reply = new JsonObject();
        boolean anonymous = "1".equals(req.p("is_anonymity"));
        reply.addProperty("user_name", anonymous ? "匿名用户" : str(user, "nickname"));
        reply.addProperty("user_avatar", anonymous ? "" : str(user, "avatar"));
        reply.addProperty("content", content);
        reply.addProperty("evaluate_time", CartOrderHandlers.now());
        reply.addProperty("type", req.i("type", 2));
        // a reply is shown once reviewed (state 3): "发布成功,审核通过后可见"
        reply.addProperty("state", 1);
        if (!e.has("replies")) e.add("replies", new JsonArray());
        e.getAsJsonArray("replies").add(reply);
        return Backend.ok(true);
    }

    // ---- platform rules ----

    private static Object ruleList(Req req) {
        JsonArray items = new JsonArray();
        for (JsonObject r : Store.table("rules")) {
            if (!req.p("platform_id", "3").equals(str(r, "platform_id").isEmpty() ? "3" : str(r, "platform_id"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "type_name", "label_name", "ctime"}) o.addProperty(k, str(r, k));
            items.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("total", items.size());
        return Backend.ok(out);
    }

    private static Object ruleDetail(Req req) {
        JsonObject r = Store.byId("rules", req.p("id", ""));
        if (r == null) return Backend.fail(80001, "规则不存在");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "ctime", "detail"}) out.addProperty(k, str(r, k));
        return Backend.ok(out);
    }

    // ---- helpers ----

    private static JsonArray arr(JsonObject o, String k) {
        return CartOrderHandlers.arr(o, k);
    }

    private static String str(JsonObject o, String k) {
        return CartOrderHandlers.str(o, k);
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    private static JsonObject expired() {
        return Backend.fail(10101, "登录已失效，请重新登录");
    }
}
