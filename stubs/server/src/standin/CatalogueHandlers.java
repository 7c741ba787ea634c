package standin;

import static standin.CartOrderHandlers.arr;
import static standin.CartOrderHandlers.str;
import static standin.CartOrderHandlers.toDouble;
import static standin.CartOrderHandlers.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Backend stand-in endpoints of the app's Catalogue part: the home page, the category tree, search
 * (goods, shops and their filters), product details and comments, brands and enterprises, related
 * goods, the brand home page and the knowledge base.
 * <p>
 * Tables (seeded from stubs/server/data): "products" (id, scode, sname, name, type, spu_id/spu_name,
 * category_id/category_name, brand_id/brand_name, unit, img [], content, params [], service_address
 * [city ids], service_flag [enterprise ids], week_return, is_invoice, comments [], skus [sku_id,
 * sku_id_true, name, deputy_name, model, sale_price, batch_price, unit, img, state (3 on sale),
 * sale_num, minimum, supply_cycle, customized_inventory []]), "shops" (scode, name, icon, level,
 * score [], scope [regions], letter), "categories" (first level, its spu groups and their items, an
 * item's id being a spu id), "brands" (header, album, brand_case, format), "enterprises" (the search's
 * service flags), "knowledge" (articles with tab_id, counts) and "home" (rows by section: banner,
 * head/middle/last icons, seach_word, brand). Likes are rows of "knowledge_zans" (uid, knowledge_id).
 */
final class CatalogueHandlers {
    private CatalogueHandlers() {
    }

    /** Base_New_URL, Base_New_URL_LOGIN, EGBaseURL and BaseURL paths. */
    private static final String N = "/lmall/";
    private static final String NL = "/lmall/login/";
    private static final String EG = "/mall/login/";
    private static final String B = "/mall/";

    static void register(Backend b) {
        b.on(NL + "apps/home/info", CatalogueHandlers::homeInfo);
        b.on(NL + "apps/category/getList", req -> Backend.ok(Store.array(Store.table("categories"))));
        b.on(NL + "apps/category/seachRecommendList", CatalogueHandlers::recommendWords);
        b.on(NL + "apps/category/search", CatalogueHandlers::search);
        b.on(NL + "apps/category/shopSeach", CatalogueHandlers::shopSearch);
        b.on(NL + "apps/category/getShopList", CatalogueHandlers::shopLetters);
        b.on(EG + "?s=App.Category.ColumnsList", CatalogueHandlers::columns);
        b.on(EG + "?s=App.Mall.GetInfo", CatalogueHandlers::productInfo);
        b.on(NL + "apps/mall/hasCalculator", CatalogueHandlers::hasCalculator);
        b.on(NL + "apps/mall/getCalculator", CatalogueHandlers::calculator);
        b.on(N + "apps/mall/isDelivery", CatalogueHandlers::isDelivery);
        b.on(NL + "apps/sku_evaluate/mallEvaluateList", CatalogueHandlers::comments);
        b.on(N + "apps/sku_evaluate/mallEvaluateList", CatalogueHandlers::comments);
        b.on(B + "?s=App.ShoppingCart.GetTotal", CatalogueHandlers::cartTotal);
        b.on(EG + "?s=App.COBranding.BrandDetail", CatalogueHandlers::brandDetail);
        b.on(EG + "?s=App.COBranding.GetBrandList", CatalogueHandlers::brandList);
        b.on(N + "apps/mall/spuRelatedSkuList", CatalogueHandlers::related);
        b.on(N + "apps/address/getDefault", CatalogueHandlers::defaultAddress);
        b.on(N + "apps/mall/mallListOfcustomer", CatalogueHandlers::brandGoods);
        b.on(N + "apps/knowledge/tabList", CatalogueHandlers::knowledgeTabs);
        b.on(N + "apps/knowledge/list", CatalogueHandlers::knowledgeList);
        b.on(N + "apps/knowledge/show", CatalogueHandlers::knowledgeShow);
        b.on(N + "apps/knowledge/zan", CatalogueHandlers::knowledgeZan);
    }

    private static JsonObject expired() {
        return Backend.fail(401, "登录已过期");
    }

    private static boolean onSale(JsonObject sku) {
        return "3".equals(str(sku, "state"));
    }

    private static JsonObject shop(String scode) {
        return Store.find("shops", s -> scode.equals(str(s, "scode")));
    }

    private static JsonObject brand(String id) {
        return Store.byId("brands", id);
    }

    private static boolean contains(String hay, String word) {
        return hay.toLowerCase().contains(word.toLowerCase());
    }

    private static boolean matchesWord(JsonObject p, JsonObject sku, String word) {
        if (word == null || word.isEmpty()) return true;
        return contains(str(p, "name"), word) || contains(str(sku, "name"), word) || contains(str(p, "spu_name"), word)
                || contains(str(p, "category_name"), word) || contains(str(p, "brand_name"), word)
                || contains(str(p, "sname"), word);
    }

    private static boolean inArray(JsonObject o, String key, String value) {
        for (JsonElement e : arr(o, key)) if (value.equals(e.getAsString())) return true;
        return false;
    }

    /** The first level of a category tree that holds the second-level group id. */
    private static String firstLevelOf(String groupId) {
        for (JsonObject c : Store.table("categories")) {
            for (JsonElement g : arr(c, "spu")) if (groupId.equals(str(g.getAsJsonObject(), "id"))) return str(c, "id");
        }
        return "";
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, Req req, int defSize) {
        int size = Math.max(1, req.i("pageSize", defSize));
        int page = Math.max(1, req.i("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        return data;
    }

    // ---- home ----

    private static List<JsonObject> home(String section) {
        return Store.where("home", r -> section.equals(str(r, "section")));
    }

    private static JsonObject headIcon(JsonObject r) {
        JsonObject h = new JsonObject();
        h.addProperty("name", str(r, "name"));
        // img_url is the text of a JSON array of {url}, as the icon rows read it.
        JsonArray img = new JsonArray();
        JsonObject url = new JsonObject();
        url.addProperty("url", str(r, "img"));
        img.add(url);
        h.addProperty("img_url", img.toString());
        h.addProperty("link_url", "");
        if (r.has("extra_data")) h.add("extra_data", r.get("extra_data"));
        return h;
    }

    private static Object homeInfo(Req req) {
        JsonObject out = new JsonObject();
        JsonArray banner = new JsonArray();
        for (JsonObject r : home("banner")) {
            JsonObject o = new JsonObject();
            o.addProperty("img_url", str(r, "img_url"));
            o.addProperty("link_url", str(r, "link_url"));
            if (r.has("extra_date")) o.add("extra_date", r.get("extra_date"));
            banner.add(o);
        }
        out.add("banner", banner);
        JsonObject king = new JsonObject();
        for (String row : new String[]{"head", "middle", "last"}) {
            JsonArray icons = new JsonArray();
            for (JsonObject r : home(row)) icons.add(headIcon(r));
            king.add(row, icons);
        }
        out.add("KingKong", king);
        JsonArray brands = new JsonArray();
        for (JsonObject r : home("brand")) {
            JsonObject br = brand(str(r, "brand_id"));
            if (br == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(br, "id"));
            o.addProperty("name", str(br, "name"));
            o.addProperty("min_logo", str(br, "min_logo"));
            o.addProperty("complete_project", toInt(str(br, "complete_project"), 0));
            brands.add(o);
        }
        out.add("brand", brands);
        out.add("seach_word", Store.array(words()));
        out.add("plate", new JsonArray());
        return Backend.ok(out);
    }

    private static List<JsonObject> words() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : home("seach_word")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", toInt(str(r, "id"), 0));
            o.addProperty("show_name", str(r, "show_name"));
            for (String k : new String[]{"category_id", "category_first_id", "category_second_id", "category_third_id", "spu_id"}) {
                o.addProperty(k, toInt(str(r, k), 0));
            }
            out.add(o);
        }
        return out;
    }

    private static Object recommendWords(Req req) {
        return Backend.ok(Store.array(words()));
    }

    // ---- search ----

    /**
     * The brands ("brand") or spus, the third-level categories ("spu"), of the goods a word finds, in id order (the
     * filter sends positions in this list).
     */
    private static List<JsonObject> groupsFor(String kind, String word) {
        Map<String, JsonObject> out = new TreeMap<>();
        for (JsonObject p : Store.table("products")) {
            for (JsonElement e : arr(p, "skus")) {
                if (!matchesWord(p, e.getAsJsonObject(), word)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, kind + "_id"));
                o.addProperty("name", str(p, kind + "_name"));
                out.put(str(p, kind + "_id"), o);
            }
        }
        return new ArrayList<>(out.values());
    }

    private static Object search(Req req) {
        String word = req.p("word", "");
        List<String> spuIds = csv(req.p("spu_id", ""));
        spuIds.remove("-1");
        List<JsonObject> flags = Store.table("enterprises");
        List<String> flagIds = new ArrayList<>();
        for (String pos : csv(req.p("service_flag", ""))) {
            int i = toInt(pos, -1);
            if (i >= 0 && i < flags.size()) flagIds.add(str(flags.get(i), "id"));
        }
        List<JsonObject> brandRows = groupsFor("brand", word);
        List<String> brandIds = new ArrayList<>();
        for (String pos : csv(req.p("brand", ""))) {
            int i = toInt(pos, -1);
            if (i >= 0 && i < brandRows.size()) brandIds.add(str(brandRows.get(i), "id"));
        }
        String first = req.p("category_first_id", "0");
        String second = req.p("category_second_id", "0");
        String third = req.p("category_third_id", "0");
        List<String> cities = csv(req.p("address_id", ""));
        List<String> sids = csv(req.p("sid", ""));

        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> spuList = new LinkedHashMap<>();
        for (JsonObject p : Store.table("products")) {
            for (JsonElement e : arr(p, "skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (!onSale(sku) || !matchesWord(p, sku, word)) continue;
                JsonObject spu = new JsonObject();
                spu.addProperty("spu_id", str(p, "spu_id"));
                spu.addProperty("spu_name", str(p, "spu_name"));
                spuList.putIfAbsent(str(p, "spu_id"), spu);
                if (!spuIds.isEmpty() && !spuIds.contains(str(p, "spu_id"))) continue;
                if (spuIds.isEmpty()) {
                    if (!"0".equals(third) && !third.isEmpty() && !third.equals(str(p, "spu_id"))) continue;
                    if (!"0".equals(second) && !second.isEmpty() && !second.equals(str(p, "category_id"))) continue;
                    if (!"0".equals(first) && !first.isEmpty() && !first.equals(firstLevelOf(str(p, "category_id")))) continue;
                }
                if (!brandIds.isEmpty() && !brandIds.contains(str(p, "brand_id"))) continue;
                boolean flagOk = flagIds.isEmpty();
                for (String f : flagIds) if (inArray(p, "service_flag", f)) flagOk = true;
                if (!flagOk) continue;
                boolean cityOk = cities.isEmpty();
                for (String c : cities) if ("3573".equals(c) || inArray(p, "service_address", c)) cityOk = true;
                if (!cityOk) continue;
                if (!sids.isEmpty() && !sids.contains(str(p, "scode"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "id"));
                o.addProperty("sku_id", str(sku, "sku_id"));
                o.addProperty("img", str(sku, "img"));
                o.addProperty("name", str(sku, "name"));
                o.addProperty("type", str(p, "type"));
                o.addProperty("sale_price", str(sku, "sale_price"));
                o.addProperty("deputy_name", str(sku, "deputy_name"));
                o.addProperty("batch_price", str(sku, "batch_price").isEmpty() ? str(sku, "sale_price") : str(sku, "batch_price"));
                o.addProperty("sale_num", str(sku, "sale_num"));
                o.addProperty("sname", str(p, "sname"));
                rows.add(o);
            }
        }
        if ("desc".equals(req.p("sale_num"))) {
            rows.sort(Comparator.comparingInt((JsonObject o) -> toInt(str(o, "sale_num"), 0)).reversed());
        }
        if ("asc".equals(req.p("sale_price"))) {
            rows.sort(Comparator.comparingDouble(o -> toDouble(str(o, "sale_price"))));
        } else if ("desc".equals(req.p("sale_price"))) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> toDouble(str(o, "sale_price"))).reversed());
        }
        JsonObject out = new JsonObject();
        out.add("data", page(rows, req, 20));
        out.add("spu_list", Store.array(new ArrayList<>(spuList.values())));
        out.addProperty("query", word);
        return Backend.ok(out);
    }

    private static int shopSales(String scode) {
        int n = 0;
        for (JsonObject p : Store.where("products", x -> scode.equals(str(x, "scode")))) {
            for (JsonElement e : arr(p, "skus")) n += toInt(str(e.getAsJsonObject(), "sale_num"), 0);
        }
        return n;
    }

    private static Object shopSearch(Req req) {
        String word = req.p("word", "");
        List<String> cities = csv(req.p("address_id", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Store.table("shops")) {
            String scode = str(s, "scode");
            boolean hit = word.isEmpty() || contains(str(s, "name"), word);
            boolean cityOk = cities.isEmpty();
            for (JsonObject p : Store.where("products", x -> scode.equals(str(x, "scode")))) {
                for (JsonElement e : arr(p, "skus")) if (matchesWord(p, e.getAsJsonObject(), word)) hit = true;
                for (String c : cities) if ("3573".equals(c) || inArray(p, "service_address", c)) cityOk = true;
            }
            if (!hit || !cityOk) continue;
            JsonObject o = new JsonObject();
            o.addProperty("code", scode);
            o.addProperty("icon", str(s, "icon"));
            o.addProperty("level", toInt(str(s, "level"), 1));
            o.addProperty("name", str(s, "name"));
            o.addProperty("sku_sale_num", shopSales(scode));
            rows.add(o);
        }
        if ("desc".equals(req.p("sale_num"))) rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("sku_sale_num").getAsInt()).reversed());
        JsonObject out = new JsonObject();
        out.add("data", page(rows, req, 20));
        return Backend.ok(out);
    }

    /** Shops grouped by the letter of their name: {"S": [{sid, logo, name}], ...}. */
    private static Object shopLetters(Req req) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject s : Store.table("shops")) {
            String letter = str(s, "letter").isEmpty() ? "#" : str(s, "letter");
            JsonObject o = new JsonObject();
            o.addProperty("sid", str(s, "scode"));
            o.addProperty("logo", str(s, "icon"));
            o.addProperty("name", str(s, "name"));
            groups.computeIfAbsent(letter, k -> new JsonArray()).add(o);
        }
        JsonObject out = new JsonObject();
        groups.forEach(out::add);
        return Backend.ok(out);
    }

    /** The search's filter lists for a word: type brand, spu (pages) or service_flag (a plain list). */
    private static Object columns(Req req) {
        String word = req.p("word", "");
        String type = req.p("type", "");
        if ("service_flag".equals(type)) {
            // All flags, in a fixed order: the filter sends positions in this list.
            return Backend.ok(Store.array(Store.table("enterprises")));
        }
        List<JsonObject> all = groupsFor("brand".equals(type) ? "brand" : "spu", word);
        int size = Math.max(1, req.i("pageSize", 10));
        JsonObject out = new JsonObject();
        out.add("data", page(all, req, 10));
        out.addProperty("current_page", String.valueOf(Math.max(1, req.i("page", 1))));
        out.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        out.addProperty("per_page", String.valueOf(size));
        out.addProperty("total", all.size());
        out.addProperty("page_name", "page");
        return Backend.ok(out);
    }

    // ---- product details ----

    private static JsonObject skuView(JsonObject p, JsonObject s, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("id_true", str(p, "id"));
        o.addProperty("sku_id", str(s, "sku_id"));
        o.addProperty("sku_id_true", str(s, "sku_id_true"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("deputy_name", str(s, "deputy_name"));
        o.addProperty("model", str(s, "model"));
        o.addProperty("sale_price", str(s, "sale_price"));
        o.addProperty("price", str(s, "sale_price"));
        o.addProperty("batch_price", str(s, "batch_price").isEmpty() ? str(s, "sale_price") : str(s, "batch_price"));
        o.addProperty("img", str(s, "img"));
        o.addProperty("minimum", str(s, "minimum").isEmpty() ? "1" : str(s, "minimum"));
        o.addProperty("sale_num", str(s, "sale_num"));
        o.addProperty("supply_cycle", str(s, "supply_cycle"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("unit", str(s, "unit").isEmpty() ? str(p, "unit") : str(s, "unit"));
        o.addProperty("sku_status", onSale(s) ? 1 : 2);
        o.addProperty("selected", selected);
        o.addProperty("to_select", onSale(s));
        JsonArray inventory = s.has("customized_inventory") && s.get("customized_inventory").isJsonArray()
                ? s.getAsJsonArray("customized_inventory") : new JsonArray();
        o.add("customized_inventory", inventory);
        o.add("customized_cost", s.has("customized_cost") && s.get("customized_cost").isJsonArray()
                ? s.getAsJsonArray("customized_cost") : new JsonArray());
        return o;
    }

    private static Object productInfo(Req req) {
        String id = req.p("id", "");
        String skuId = req.p("sku_id", "");
        JsonObject[] found = CartOrderHandlers.sku(id, skuId);
        if (found == null) found = CartOrderHandlers.sku("", skuId);
        JsonObject p = found != null ? found[0] : Store.byId("products", id);
        if (p == null) return Backend.fail(40001, "商品不存在");
        JsonObject out = new JsonObject();
        JsonObject info = new JsonObject();
        JsonArray skus = arr(p, "skus");
        JsonObject chosen = null;
        for (JsonElement e : skus) {
            JsonObject s = e.getAsJsonObject();
            if (skuId.equals(str(s, "sku_id")) || skuId.equals(str(s, "sku_id_true"))) chosen = s;
        }
        if (chosen == null && skus.size() > 0) chosen = skus.get(0).getAsJsonObject();
        JsonObject sh = shop(str(p, "scode"));
        info.addProperty("name", str(p, "name"));
        info.addProperty("brand_name", str(p, "brand_name"));
        info.addProperty("category_source", str(p, "category_source"));
        info.addProperty("deputy_name", chosen == null ? "" : str(chosen, "deputy_name"));
        info.addProperty("is_invoice", str(p, "is_invoice").isEmpty() ? "1" : str(p, "is_invoice"));
        info.add("params", p.has("params") ? p.get("params") : new JsonArray());
        info.addProperty("price", chosen == null ? "" : str(chosen, "sale_price"));
        // the shop's customer service account in the IM stand-in (its first staff), the official one otherwise
        JsonObject kf = Store.find("im_kf", k -> str(p, "scode").equals(str(k, "scode")));
        info.addProperty("s_accid", kf == null ? "kf_official" : str(kf, "accid"));
        info.addProperty("sale_num", chosen == null ? "0" : str(chosen, "sale_num"));
        info.addProperty("sid", str(p, "scode"));
        info.addProperty("sname", str(p, "sname"));
        info.addProperty("unit", str(p, "unit"));
        info.addProperty("uu_code", str(p, "id"));
        info.addProperty("week_return", str(p, "week_return").isEmpty() ? "0" : str(p, "week_return"));
        out.add("info", info);
        out.add("img", p.has("img") && p.get("img").isJsonArray() ? p.get("img") : new JsonArray());
        JsonArray skuViews = new JsonArray();
        for (JsonElement e : skus) skuViews.add(skuView(p, e.getAsJsonObject(), e.getAsJsonObject() == chosen));
        out.add("sku", skuViews);
        JsonObject content = new JsonObject();
        content.addProperty("txt", str(p, "content").replaceAll("<[^>]*>", ""));
        JsonArray contentImg = new JsonArray();
        for (JsonElement e : arr(p, "img")) {
            JsonObject i = new JsonObject();
            i.addProperty("image_url", e.getAsString());
            i.addProperty("image_q_url", e.getAsString());
            i.addProperty("image_width", "750");
            i.addProperty("image_height", "750");
            contentImg.add(i);
        }
        content.add("img", contentImg);
        out.add("content", content);
        JsonObject shopInfo = new JsonObject();
        shopInfo.addProperty("name", sh == null ? str(p, "sname") : str(sh, "name"));
        shopInfo.addProperty("icon", sh == null ? "" : str(sh, "icon"));
        shopInfo.addProperty("level", sh == null ? "1" : str(sh, "level"));
        shopInfo.addProperty("cancel_state", sh == null ? "1" : str(sh, "cancel_state"));
        shopInfo.addProperty("countdown_day", sh == null ? 0 : toInt(str(sh, "countdown_day"), 0));
        shopInfo.add("score", sh != null && sh.has("score") ? sh.get("score") : defaultScore());
        out.add("shop_info", shopInfo);
        JsonArray comment = new JsonArray();
        List<JsonObject> cs = commentsOf(p, chosen == null ? "" : str(chosen, "sku_id_true"));
        if (!cs.isEmpty()) {
            JsonObject c0 = cs.get(0);
            JsonObject c = new JsonObject();
            c.addProperty("id", str(c0, "id"));
            c.addProperty("avatar", str(c0, "user_avatar"));
            c.addProperty("uname", str(c0, "user_name"));
            c.addProperty("content", str(c0, "content"));
            c.addProperty("sku", chosen == null ? "" : str(chosen, "deputy_name"));
            c.add("img", new JsonArray());
            comment.add(c);
        }
        out.add("comment", comment);
        JsonObject after = new JsonObject();
        after.addProperty("title", "售后服务");
        after.add("item", new JsonArray());
        out.add("after_sale", after);
        JsonArray tags = new JsonArray();
        JsonObject br = brand(str(p, "brand_id"));
        if (br != null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", str(br, "id"));
            t.addProperty("name", str(br, "name"));
            t.addProperty("min_logo", str(br, "min_logo"));
            tags.add(t);
        }
        out.add("brand", tags);
        return Backend.ok(out);
    }

    private static JsonArray defaultScore() {
        JsonArray a = new JsonArray();
        for (String l : new String[]{"商品质量", "发货速度", "服务态度"}) {
            JsonObject o = new JsonObject();
            o.addProperty("lable", l);
            o.addProperty("level", "5.0");
            a.add(o);
        }
        return a;
    }

    /** The comments of a SKU: the product's seeded ones and the passed evaluations of it, newest first. */
    private static List<JsonObject> commentsOf(JsonObject p, String skuIdTrue) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Store.where("evaluations", e -> skuIdTrue.equals(str(e, "sku_id")) && "3".equals(str(e, "state")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "id"));
            JsonObject u = Store.byId("users", str(e, "uid"));
            boolean anonymous = "1".equals(str(e, "is_anonymity"));
            o.addProperty("user_name", anonymous || u == null ? "匿名用户" : str(u, "nickname"));
            o.addProperty("user_avatar", anonymous || u == null ? "" : str(u, "avatar"));
            for (String k : new String[]{"content", "media", "evaluate_time", "service_level", "logistics_level", "describe_level"}) {
                o.addProperty(k, str(e, k));
            }
            o.addProperty("order_type", 1);
            JsonObject sku = new JsonObject();
            sku.addProperty("name", str(e, "sku_name"));
            sku.addProperty("deputy_name", str(e, "sku_deputy_name"));
            o.add("sku", sku);
            out.add(0, o);
        }
        if (p != null) {
            int n = 0;
            for (JsonElement e : arr(p, "comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!skuIdTrue.isEmpty() && !str(c, "sku_id").isEmpty() && !skuIdTrue.equals(str(c, "sku_id"))) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("id", str(p, "id") + "0" + (++n));
                JsonObject sku = new JsonObject();
                JsonObject[] ps = CartOrderHandlers.sku(str(p, "id"), str(c, "sku_id"));
                sku.addProperty("name", ps == null ? str(p, "name") : str(ps[1], "name"));
                sku.addProperty("deputy_name", ps == null ? "" : str(ps[1], "deputy_name"));
                o.add("sku", sku);
                out.add(o);
            }
        }
        return out;
    }

    private static Object comments(Req req) {
        String skuId = req.p("sku_id", "");
        JsonObject[] ps = CartOrderHandlers.sku("", skuId);
        List<JsonObject> rows = commentsOf(ps == null ? null : ps[0], skuId);
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("data", page(rows, req, 10));
        return Backend.ok(out);
    }

    private static Object cartTotal(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String uid = str(user, "id");
        JsonObject out = new JsonObject();
        out.addProperty("total_nums", String.valueOf(Store.where("cart", r -> uid.equals(str(r, "uid"))).size()));
        return Backend.ok(out);
    }

    /** The SKUs (sku_id_true) of a product that have a quantity calculator: those on sale of a product with one. */
    private static Object hasCalculator(Req req) {
        JsonObject p = Store.byId("products", req.p("mall_code", ""));
        JsonArray out = new JsonArray();
        if (p != null && p.has("calculator")) {
            for (JsonElement e : arr(p, "skus")) if (onSale(e.getAsJsonObject())) out.add(str(e.getAsJsonObject(), "sku_id_true"));
        }
        return Backend.ok(out);
    }

    /** The calculator of the product a SKU belongs to: its inputs, conversion formula and loss. */
    private static Object calculator(Req req) {
        JsonObject[] ps = CartOrderHandlers.sku("", req.p("sku_code", ""));
        if (ps == null || !ps[0].has("calculator")) return Backend.fail(40004, "该商品没有计算器");
        return Backend.ok(ps[0].get("calculator"));
    }

    /** Whether the shop delivers to the user's address (its scope covers the address's province or city, or all). */
    private static Object isDelivery(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject address = Store.byId("addresses", req.p("address_id", ""));
        JsonObject sh = shop(req.p("scode", ""));
        boolean ok = false;
        if (address != null && sh != null) {
            for (JsonElement e : arr(sh, "scope")) {
                JsonObject region = e.getAsJsonObject();
                String rid = str(region, "id");
                if ("1".equals(rid) || rid.equals(str(address, "province_id"))) ok = true;
                for (JsonElement c : arr(region, "children")) if (str(c.getAsJsonObject(), "id").equals(str(address, "city_id"))) ok = true;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_delivery", ok);
        return Backend.ok(out);
    }

    // ---- brands and enterprises ----

    private static JsonObject skuCard(JsonObject p, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("sku_id", str(s, "sku_id"));
        o.addProperty("img", str(s, "img"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("deputy_name", str(s, "deputy_name"));
        o.addProperty("sale_price", str(s, "sale_price"));
        o.addProperty("sale_num", str(s, "sale_num"));
        o.addProperty("sname", str(p, "sname"));
        return o;
    }

    private static Object brandDetail(Req req) {
        JsonObject br = brand(req.p("id", ""));
        if (br == null) return Backend.fail(40002, "品牌不存在");
        JsonObject out = new JsonObject();
        JsonObject head = new JsonObject();
        for (String k : new String[]{"name", "min_logo", "cover", "panorama_url"}) head.addProperty(k, str(br, k));
        out.add("brand", head);
        // goods: one section per category, one group per spu
        Map<String, Map<String, JsonArray>> sections = new LinkedHashMap<>();
        for (JsonObject p : Store.where("products", x -> str(br, "id").equals(str(x, "brand_id")))) {
            for (JsonElement e : arr(p, "skus")) {
                if (!onSale(e.getAsJsonObject())) continue;
                sections.computeIfAbsent(str(p, "category_name"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(str(p, "spu_name"), k -> new JsonArray()).add(skuCard(p, e.getAsJsonObject()));
            }
        }
        JsonArray sku = new JsonArray();
        sections.forEach((title, spus) -> {
            JsonObject sec = new JsonObject();
            sec.addProperty("title", title);
            JsonArray spuArr = new JsonArray();
            spus.forEach((name, cards) -> {
                JsonObject g = new JsonObject();
                g.addProperty("title", name);
                g.add("sku", cards);
                spuArr.add(g);
            });
            sec.add("spu", spuArr);
            sku.add(sec);
        });
        out.add("sku", sku);
        JsonArray album = new JsonArray();
        for (JsonElement a : arr(br, "album")) {
            JsonObject in = a.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(in, "title"));
            JsonArray items = new JsonArray();
            for (JsonElement it : arr(in, "album_item")) {
                JsonObject src = it.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", str(src, "title"));
                JsonObject attr = new JsonObject();
                attr.addProperty("image_q_url", str(src, "img"));
                attr.addProperty("image_url", str(src, "img"));
                attr.addProperty("image_width", 750);
                attr.addProperty("image_height", 500);
                item.add("img_attr", attr);
                JsonObject[] ps = str(src, "sku_id").isEmpty() ? null : CartOrderHandlers.sku("", str(src, "sku_id"));
                if (ps != null) item.add("sku", skuCard(ps[0], ps[1]));
                else item.add("sku", new JsonArray());
                items.add(item);
            }
            o.add("album_item", items);
            album.add(o);
        }
        out.add("album", album);
        JsonArray cases = new JsonArray();
        for (JsonElement c : arr(br, "brand_case")) {
            JsonObject in = c.getAsJsonObject().deepCopy();
            for (JsonElement it : arr(in, "item")) it.getAsJsonObject().addProperty("brand_name", str(br, "name"));
            cases.add(in);
        }
        out.add("brand_case", cases);
        return Backend.ok(out);
    }

    private static Object brandList(Req req) {
        String format = req.p("format", "");
        JsonArray data = new JsonArray();
        Set<String> formats = new LinkedHashSet<>();
        for (JsonObject br : Store.table("brands")) {
            formats.addAll(Arrays.asList(str(br, "format").split(",")));
            if (!format.isEmpty() && !str(br, "format").contains(format)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(br, "id"));
            o.addProperty("name", str(br, "name"));
            o.addProperty("logo", str(br, "logo"));
            o.addProperty("format", str(br, "format"));
            data.add(o);
        }
        JsonArray formatList = new JsonArray();
        for (String f : formats) {
            if (f.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("format", f);
            formatList.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("format_list", formatList);
        return Backend.ok(out);
    }

    private static Object related(Req req) {
        JsonObject out = new JsonObject();
        out.add("data", page(relatedGoods(req.p("spu_id", ""), req.p("spu_related_type", "1"), req.p("unit", "")), req, 20));
        return Backend.ok(out);
    }

    /** Related goods (type 1: other spus of the category) or substitutes (type 2: the same spu and unit). */
    static List<JsonObject> relatedGoods(String spuId, String type, String unit) {
        String categoryId = "";
        for (JsonObject p : Store.table("products")) if (spuId.equals(str(p, "spu_id"))) categoryId = str(p, "category_id");
        String cat = categoryId;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.table("products")) {
            boolean same = spuId.equals(str(p, "spu_id"));
            if ("2".equals(type) ? !same : (same || !cat.equals(str(p, "category_id")))) continue;
            for (JsonElement e : arr(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                if (!onSale(s)) continue;
                if ("2".equals(type) && !unit.isEmpty() && !unit.equals(str(s, "unit"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("mall_code", str(p, "id"));
                o.addProperty("sku_code", str(s, "sku_id"));
                o.addProperty("sku_name", str(s, "name"));
                o.addProperty("sku_img", str(s, "img"));
                o.addProperty("sale_price", str(s, "sale_price"));
                o.addProperty("sale_num", str(s, "sale_num"));
                o.addProperty("type", str(p, "type"));
                o.addProperty("sid", str(p, "scode"));
                o.addProperty("minimum", str(s, "minimum").isEmpty() ? "1" : str(s, "minimum"));
                rows.add(o);
            }
        }
        return rows;
    }

    // ---- brand home ----

    private static Object defaultAddress(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        String uid = str(user, "id");
        List<JsonObject> mine = Store.where("addresses", a -> uid.equals(str(a, "uid")));
        JsonObject chosen = null;
        for (JsonObject a : mine) if ("1".equals(str(a, "is_default"))) chosen = a;
        if (chosen == null && !mine.isEmpty()) chosen = mine.get(0);
        if (chosen == null) return Backend.ok(JsonParser.parseString("null"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(chosen, "id"));
        out.addProperty("address", str(chosen, "province_name") + str(chosen, "city_name") + str(chosen, "area_name") + str(chosen, "address"));
        return Backend.ok(out);
    }

    /** Goods on sale that deliver to the address's city (all goods on sale when no address is given). */
    private static Object brandGoods(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject address = Store.byId("addresses", req.p("address_id", ""));
        String city = address == null ? "" : str(address, "city_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.table("products")) {
            if (!city.isEmpty() && !inArray(p, "service_address", city)) continue;
            for (JsonElement e : arr(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                if (!onSale(s)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "id"));
                o.addProperty("sku_id", str(s, "sku_id"));
                o.addProperty("img", str(s, "img"));
                o.addProperty("name", str(s, "name"));
                o.addProperty("sale_price", str(s, "sale_price"));
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", page(rows, req, 20));
        JsonObject out = new JsonObject();
        out.add("is_delivery", data);
        return Backend.ok(out);
    }

    // ---- knowledge ----

    private static Object knowledgeTabs(Req req) {
        Map<String, JsonObject> tabs = new LinkedHashMap<>();
        for (JsonObject k : Store.table("knowledge")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", toInt(str(k, "tab_id"), 0));
            t.addProperty("name", str(k, "tab_name"));
            tabs.putIfAbsent(str(k, "tab_id"), t);
        }
        return Backend.ok(Store.array(new ArrayList<>(tabs.values())));
    }

    private static boolean liked(JsonObject user, String id) {
        if (user == null) return false;
        String uid = str(user, "id");
        return Store.find("knowledge_zans", z -> uid.equals(str(z, "uid")) && id.equals(str(z, "knowledge_id"))) != null;
    }

    private static Object knowledgeList(Req req) {
        JsonObject user = req.user();
        String tab = req.p("tab_id", "");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject k : Store.where("knowledge", x -> tab.equals(str(x, "tab_id")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", toInt(str(k, "id"), 0));
            JsonArray img = new JsonArray();
            JsonObject url = new JsonObject();
            url.addProperty("url", str(k, "img"));
            img.add(url);
            o.addProperty("img", img.toString());
            o.addProperty("title", str(k, "title"));
            o.addProperty("introduce", str(k, "introduce"));
            o.addProperty("browse_nums", toInt(str(k, "browse_nums"), 0));
            o.addProperty("zan_nums", toInt(str(k, "zan_nums"), 0));
            o.addProperty("has_zan", liked(user, str(k, "id")));
            groups.computeIfAbsent(str(k, "spu_name"), x -> new JsonArray()).add(o);
        }
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> {
            JsonObject g = new JsonObject();
            JsonObject spu = new JsonObject();
            spu.addProperty("name", name);
            g.add("spu", spu);
            g.add("list", list);
            out.add(g);
        });
        return Backend.ok(out);
    }

    /** An article; each read counts one browse. */
    private static Object knowledgeShow(Req req) {
        JsonObject k = Store.byId("knowledge", req.p("id", ""));
        if (k == null) return Backend.fail(40003, "内容不存在");
        k.addProperty("browse_nums", toInt(str(k, "browse_nums"), 0) + 1);
        JsonObject out = new JsonObject();
        out.addProperty("browse_nums", toInt(str(k, "browse_nums"), 0));
        out.addProperty("zan_nums", toInt(str(k, "zan_nums"), 0));
        out.addProperty("has_zan", liked(req.user(), str(k, "id")));
        JsonObject content = new JsonObject();
        content.addProperty("name", str(k, "title"));
        content.addProperty("label", str(k, "label"));
        content.addProperty("mtime", str(k, "mtime"));
        content.addProperty("detail", str(k, "detail"));
        out.add("content", content);
        return Backend.ok(out);
    }

    /** Likes or, when already liked, unlikes an article for the caller; answers the new count. */
    private static Object knowledgeZan(Req req) {
        JsonObject user = req.user();
        if (user == null) return expired();
        JsonObject k = Store.byId("knowledge", req.p("id", ""));
        if (k == null) return Backend.fail(40003, "内容不存在");
        String uid = str(user, "id");
        String kid = str(k, "id");
        int n = toInt(str(k, "zan_nums"), 0);
        if (liked(user, kid)) {
            Store.remove("knowledge_zans", z -> uid.equals(str(z, "uid")) && kid.equals(str(z, "knowledge_id")));
            n = Math.max(0, n - 1);
        } else {
            JsonObject z = new JsonObject();
            z.addProperty("uid", uid);
            z.addProperty("knowledge_id", kid);
            Store.insert("knowledge_zans", z);
            n++;
        }
        k.addProperty("zan_nums", n);
        JsonObject out = new JsonObject();
        out.addProperty("zan_nums", n);
        return Backend.ok(out);
    }
}
