package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Backend stand-in endpoints of the app's Chat part (customer service on the IM service).
 *
 * Every chat is an IM team kept by the IM stand-in ({@link NimServer}), which this backend drives
 * the way the real backend drives the IM service's server API: it creates the teams, puts the
 * staff in and out, writes the team's server extension {t, l_id, u, i} and sends the service's own
 * custom messages (addService on a transfer, endChat when a reception ends).
 *
 * IM accounts follow BaseHandlers: a user's is its "accid" (else "u" + id), a merchant's
 * customer-service account is its "kf_accid" (else "kf" + id). Table "im_kf" holds the
 * customer-service staff (seeded from data/im_kf.json; merchants are added on first use): accid,
 * nickname, icon, scode of their shop (none for the official service), official, online_state,
 * category_name_list. Table "im_links" holds the receptions: tid, user_accid, kf_accid, scode,
 * state (active, finished), ctime, finish_time; a team's extension l_id is its active reception.
 */
final class ChatHandlers {
    private static final String P = "/lmall/";
    static final String OFFICIAL_NAME = "示例商城官方客服";
    private static final String OFFICIAL_ICON = "https://oss.example/80d695041358bee298e728fd0e187b70.jpg";

    private ChatHandlers() {
    }

    static void register(Backend b) {
        b.on(P + "apps/im/kf/consult/", ChatHandlers::consult);
        b.on(P + "apps/im/shop/kf/consultOfficial", ChatHandlers::consultOfficial);
        b.on(P + "apps/im/kf/linkUp/", ChatHandlers::linkUp);
        b.on(P + "apps/im/shop/kf/linkUpOfficial", req -> linkState(req, true));
        b.on(P + "apps/im/shop/kf/linkUp", req -> linkState(req, false));
        b.on(P + "apps/im/shop/kf/linkList", ChatHandlers::linkList);
        b.on(P + "apps/im/shop/kf/transferKfList", ChatHandlers::transferKfList);
        b.on(P + "apps/im/shop/kf/transfer", ChatHandlers::transfer);
        b.on(P + "apps/im/shop/kf/disconnect", req -> endReception(req, "本次接待已结束"));
        b.on(P + "apps/im/kf/timeout/", req -> endReception(req, "会话已超时结束"));
        b.on(P + "apps/im/kf/teamInfo", ChatHandlers::teamInfo);
        b.on(P + "apps/im/getEmUserInfos", ChatHandlers::userInfos);
        b.on(P + "apps/im/refreshToken", ChatHandlers::refreshToken);
        b.on(P + "supplier/im/kf/kfUser", ChatHandlers::kfUser);
        b.on(P + "supplier/im/kf/online", req -> setOnline(req, "online"));
        b.on(P + "supplier/im/kf/offline", req -> setOnline(req, "offline"));
        b.on(P + "apps/im/shop/kf/shopSpuList", ChatHandlers::shopSpuList);
        b.on(P + "apps/im/shop/kf/shopMallList", ChatHandlers::shopMallList);
        b.on("/nos/file", ChatHandlers::nosFile);
    }

    // ------------------------------------------------------------------ accounts

    /** The IM account of a user row (as BaseHandlers hands it out). */
    static String userAccid(JsonObject user) {
        return str(user, "accid", "u" + user.get("id").getAsString());
    }

    /** The customer-service account of a merchant's row. */
    static String kfAccid(JsonObject user) {
        return str(user, "kf_accid", "kf" + user.get("id").getAsString());
    }

    /** The user whose IM account this is, or null. */
    private static JsonObject userOfAccid(String accid) {
        return Store.find("users", u -> accid.equals(userAccid(u)));
    }

    /** The staff row of a customer-service account, made from its merchant on first use. */
    private static JsonObject kf(String accid) {
        JsonObject k = Store.find("im_kf", r -> accid.equals(str(r, "accid", "")));
        if (k != null) return k;
        JsonObject m = Store.find("users", u -> "shop".equals(str(u, "role", "")) && accid.equals(kfAccid(u)));
        if (m == null) return null;
        k = new JsonObject();
        k.addProperty("accid", accid);
        k.addProperty("user_id", m.get("id").getAsInt());
        k.addProperty("nickname", str(m, "kf_name", str(m, "nickname", "") + "客服"));
        k.addProperty("icon", str(m, "logo", ""));
        k.addProperty("scode", str(m, "scode", ""));
        k.addProperty("category_name_list", "");
        k.addProperty("online_state", "online");
        return Store.insert("im_kf", k);
    }

    /** The staff row of the signed-in merchant. */
    private static JsonObject myKf(Req req) {
        JsonObject user = req.user();
        if (user == null || !"shop".equals(str(user, "role", ""))) return null;
        return kf(kfAccid(user));
    }

    private static JsonObject official() {
        JsonObject k = Store.find("im_kf", r -> r.has("official") && r.get("official").getAsBoolean());
        if (k == null) {
            k = new JsonObject();
            k.addProperty("accid", "kf_official");
            k.addProperty("nickname", OFFICIAL_NAME);
            k.addProperty("icon", OFFICIAL_ICON);
            k.addProperty("official", true);
            k.addProperty("online_state", "online");
            k = Store.insert("im_kf", k);
        }
        register(k);
        return k;
    }

    /** Makes sure the IM service knows the account with its name and picture. */
    private static void register(JsonObject kf) {
        NimServer.registerAccount(str(kf, "accid", ""), null, str(kf, "nickname", ""), str(kf, "icon", ""));
    }

    private static void registerUser(String accid) {
        JsonObject u = userOfAccid(accid);
        if (u == null) {
            NimServer.registerAccount(accid, null, null, null);
            return;
        }
        NimServer.registerAccount(accid, null, str(u, "nickname", ""), picture(u));
        NimServer.setMobile(accid, str(u, "phone", ""));
    }

    private static String picture(JsonObject u) {
        String p = str(u, "avatar", str(u, "logo", ""));
        return p.isEmpty() || p.startsWith("http") ? p : "https://onlineoss.mall-platform.example/" + p;
    }

    // ------------------------------------------------------------------ receptions

    /** Opens (or reopens) the team of a buyer with a shop (scode) or with the official service. */
    private static Object consult(Req req) {
        String userAccid = req.p("user_accid", "");
        if (userAccid.isEmpty()) return Backend.fail(400, "缺少用户");
        String scode = req.p("scode", "");
        registerUser(userAccid);
        JsonObject team = teamRow(userAccid, scode);
        if (team == null) {
            List<JsonObject> staff = scode.isEmpty() ? List.of(official()) : staffOf(scode);
            if (staff.isEmpty()) return Backend.fail(404, "该店铺暂无客服");
            JsonObject kf = pick(staff);
            register(kf);
            JsonObject u = userOfAccid(userAccid);
            String name = scode.isEmpty() ? OFFICIAL_NAME : shopName(scode, kf);
            String icon = scode.isEmpty() ? OFFICIAL_ICON : str(kf, "icon", "");
            String tid = NimServer.createTeam(name, icon, userAccid, List.of(str(kf, "accid", "")),
                    ext(scode.isEmpty() ? "official" : "shop", 0, u == null ? userAccid : str(u, "nickname", ""), u == null ? "" : picture(u)));
            team = new JsonObject();
            team.addProperty("tid", tid);
            team.addProperty("user_accid", userAccid);
            team.addProperty("scode", scode);
            team.addProperty("kf_accid", str(kf, "accid", ""));
            team = Store.insert("im_teams", team);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", str(team, "tid", ""));
        return Backend.ok(data);
    }

    /** A merchant's own team with the official service. */
    private static Object consultOfficial(Req req) {
        String accid = req.p("user_accid", "");
        JsonObject me = kf(accid);
        if (me == null) return Backend.fail(400, "不是客服账号");
        register(me);
        JsonObject team = teamRow(accid, "official");
        if (team == null) {
            JsonObject off = official();
            String tid = NimServer.createTeam(OFFICIAL_NAME, OFFICIAL_ICON, accid, List.of(str(off, "accid", "")),
                    ext("official", 0, str(me, "nickname", ""), str(me, "icon", "")));
            team = new JsonObject();
            team.addProperty("tid", tid);
            team.addProperty("user_accid", accid);
            team.addProperty("scode", "official");
            team.addProperty("kf_accid", str(off, "accid", ""));
            team = Store.insert("im_teams", team);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", str(team, "tid", ""));
        return Backend.ok(data);
    }

    /** A buyer's first message: a reception starts (the team's l_id). */
    private static Object linkUp(Req req) {
        String tid = req.p("tid", "");
        JsonObject team = Store.find("im_teams", t -> tid.equals(str(t, "tid", "")));
        if (team == null || !NimServer.hasTeam(tid)) return Backend.fail(404, "会话不存在");
        JsonObject link = activeLink(tid);
        if (link == null) link = newLink(team, str(team, "kf_accid", ""));
        JsonObject data = new JsonObject();
        data.addProperty("link_id", link.get("id").getAsInt());
        data.addProperty("tid", tid);
        return Backend.ok(data);
    }

    /** linkUpOfficial (a merchant writes to the official service) and shop linkUp (reopen a session). */
    private static Object linkState(Req req, boolean official) {
        String tid = req.p("tid", "");
        JsonObject data = new JsonObject();
        JsonObject team = Store.find("im_teams", t -> tid.equals(str(t, "tid", "")));
        if (team == null || !NimServer.hasTeam(tid)) {
            data.addProperty("link_state", "404");
            data.addProperty("erroer", "会话不存在");
            return Backend.ok(data);
        }
        String kfAccid = str(team, "kf_accid", "");
        if (!official) {
            JsonObject me = myKf(req);
            if (me == null) {
                data.addProperty("link_state", "403");
                data.addProperty("erroer", "没有客服权限");
                return Backend.ok(data);
            }
            JsonObject active = activeLink(tid);
            if (active != null && !str(me, "accid", "").equals(str(active, "kf_accid", ""))) {
                data.addProperty("link_state", "409");
                data.addProperty("erroer", "该用户正在由其他客服接待");
                return Backend.ok(data);
            }
            kfAccid = str(me, "accid", "");
            register(me);
            if (!NimServer.members(tid).contains(kfAccid)) NimServer.addMembers(tid, List.of(kfAccid));
            team.addProperty("kf_accid", kfAccid);
        }
        if (activeLink(tid) == null) newLink(team, kfAccid);
        data.addProperty("link_state", "200");
        data.addProperty("erroer", "");
        return Backend.ok(data);
    }

    private static JsonObject newLink(JsonObject team, String kfAccid) {
        String tid = str(team, "tid", "");
        JsonObject link = new JsonObject();
        link.addProperty("tid", tid);
        link.addProperty("user_accid", str(team, "user_accid", ""));
        link.addProperty("kf_accid", kfAccid);
        link.addProperty("scode", str(team, "scode", ""));
        link.addProperty("state", "active");
        link.addProperty("ctime", now());
        link = Store.insert("im_links", link);
        setLid(tid, link.get("id").getAsInt());
        return link;
    }

    private static JsonObject activeLink(String tid) {
        return Store.find("im_links", l -> tid.equals(str(l, "tid", "")) && "active".equals(str(l, "state", "")));
    }

    /** Staff of the merchant's shop other than the caller, for a transfer. */
    private static Object transferKfList(Req req) {
        JsonObject me = myKf(req);
        if (me == null) return Backend.fail(10101, "登录已失效，请重新登录");
        JsonArray out = new JsonArray();
        for (JsonObject k : staffOf(str(me, "scode", ""))) {
            if (str(k, "accid", "").equals(str(me, "accid", ""))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", k.get("id").getAsInt());
            o.addProperty("nickname", str(k, "nickname", ""));
            o.addProperty("accid", str(k, "accid", ""));
            o.addProperty("category_name_list", str(k, "category_name_list", ""));
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** Hands the reception to another staff member: they join the team, the caller leaves it. */
    private static Object transfer(Req req) {
        String tid = req.p("tid", "");
        String to = req.p("kf_accid", "");
        JsonObject me = myKf(req);
        JsonObject target = kf(to);
        if (me == null) return Backend.fail(10101, "登录已失效，请重新登录");
        if (target == null) return Backend.fail(404, "客服不存在");
        if (!NimServer.hasTeam(tid)) return Backend.fail(404, "会话不存在");
        register(target);
        NimServer.addMembers(tid, List.of(to));
        JsonObject team = Store.find("im_teams", t -> tid.equals(str(t, "tid", "")));
        if (team != null) team.addProperty("kf_accid", to);
        JsonObject link = activeLink(tid);
        if (link != null) link.addProperty("kf_accid", to);
        JsonObject msg = new JsonObject();
        msg.addProperty("custom_type", "addService");
        msg.addProperty("to_nickName", str(target, "nickname", ""));
        NimServer.sendCustom(to, tid, msg.toString());
        NimServer.removeMember(tid, str(me, "accid", ""));
        return Backend.ok(new JsonObject());
    }

    /** Ends the team's reception: the link finishes, l_id goes back to 0 and endChat is sent. */
    private static Object endReception(Req req, String describe) {
        String tid = req.p("tid", "");
        if (!NimServer.hasTeam(tid)) return Backend.fail(404, "会话不存在");
        JsonObject link = activeLink(tid);
        if (link != null) {
            link.addProperty("state", "finished");
            link.addProperty("finish_time", now());
            link.addProperty("is_timeout", req.p("is_timeout", "1"));
        }
        setLid(tid, 0);
        JsonObject msg = new JsonObject();
        msg.addProperty("custom_type", "endChat");
        msg.addProperty("describe", describe);
        String from = link != null ? str(link, "kf_accid", "") : NimServer.owner(tid);
        NimServer.sendCustom(from, tid, msg.toString());
        return Backend.ok(new JsonObject());
    }

    /** The finished receptions of a staff account, newest first. */
    private static Object linkList(Req req) {
        String accid = req.p("accid", "");
        List<JsonObject> links = Store.where("im_links", l -> accid.equals(str(l, "kf_accid", "")) && "finished".equals(str(l, "state", "")));
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject l = links.get(i);
            String tid = str(l, "tid", "");
            if (seen.contains(tid)) continue;
            seen.add(tid);
            JsonObject o = new JsonObject();
            o.addProperty("tid", tid);
            o.addProperty("finish_time", str(l, "finish_time", ""));
            JsonObject u = userOfAccid(str(l, "user_accid", ""));
            JsonObject im = new JsonObject();
            im.addProperty("accid", str(l, "user_accid", ""));
            im.addProperty("name", u == null ? str(l, "user_accid", "") : str(u, "nickname", ""));
            im.addProperty("icon", u == null ? "" : picture(u));
            o.add("user_im", im);
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", out);
        return Backend.ok(data);
    }

    private static Object teamInfo(Req req) {
        String tid = req.p("tid", "");
        if (!NimServer.hasTeam(tid)) return Backend.fail(404, "会话不存在");
        JsonObject data = new JsonObject();
        data.addProperty("tid", tid);
        JsonObject owner = new JsonObject();
        owner.addProperty("accid", NimServer.owner(tid));
        data.add("owner", owner);
        JsonArray members = new JsonArray();
        NimServer.members(tid).forEach(members::add);
        data.add("members", members);
        return Backend.ok(data);
    }

    private static Object userInfos(Req req) {
        JsonArray out = new JsonArray();
        for (String accid : req.p("accid", "").split(",")) {
            if (accid.isEmpty()) continue;
            JsonObject u = userOfAccid(accid);
            JsonObject k = u == null ? kf(accid) : null;
            if (u == null && k == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("accid", accid);
            o.addProperty("name", u != null ? str(u, "nickname", "") : str(k, "nickname", ""));
            o.addProperty("icon", u != null ? picture(u) : str(k, "icon", ""));
            o.addProperty("mobile", u != null ? str(u, "phone", "") : "");
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** A new IM token for the account; the IM service takes it at once. */
    private static Object refreshToken(Req req) {
        String accid = req.p("accid", "");
        if (accid.isEmpty()) return Backend.fail(400, "缺少accid");
        String token = "yx" + Store.nextId();
        JsonObject u = userOfAccid(accid);
        JsonObject k = u == null ? kf(accid) : null;
        NimServer.registerAccount(accid, token, u != null ? str(u, "nickname", "") : k != null ? str(k, "nickname", "") : null,
                u != null ? picture(u) : k != null ? str(k, "icon", "") : null);
        JsonObject data = new JsonObject();
        data.addProperty("accid", accid);
        data.addProperty("token", token);
        return Backend.ok(data);
    }

    private static Object kfUser(Req req) {
        JsonObject me = myKf(req);
        if (me == null) return Backend.fail(10101, "登录已失效，请重新登录");
        JsonObject data = new JsonObject();
        data.addProperty("accid", str(me, "accid", ""));
        data.addProperty("nickname", str(me, "nickname", ""));
        data.addProperty("online_state", str(me, "online_state", "offline"));
        return Backend.ok(data);
    }

    private static Object setOnline(Req req, String state) {
        JsonObject me = myKf(req);
        if (me == null) return Backend.fail(10101, "登录已失效，请重新登录");
        me.addProperty("online_state", state);
        return Backend.ok(new JsonObject());
    }

    // ------------------------------------------------------------------ products to recommend

    /** The shop's products grouped by category: [{id, name, spu: [{id, name, img_url}]}]. */
    private static Object shopSpuList(Req req) {
        String scode = req.p("scode", "");
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.where("products", p -> scode.equals(shopCode(p)))) {
            String cid = str(p, "category_id", "0");
            JsonObject cate = null;
            for (JsonElement e : out) if (str(e.getAsJsonObject(), "id", "").equals(cid)) cate = e.getAsJsonObject();
            if (cate == null) {
                cate = new JsonObject();
                cate.addProperty("id", Integer.parseInt(cid.replaceAll("\\D", "0")));
                JsonObject c = Store.byId("categories", cid);
                cate.addProperty("name", c != null ? str(c, "name", "") : str(p, "category_name", "全部"));
                cate.add("spu", new JsonArray());
                out.add(cate);
            }
            JsonObject spu = new JsonObject();
            spu.addProperty("id", p.get("id").getAsInt());
            spu.addProperty("name", str(p, "name", ""));
            JsonElement img = p.has("img") && p.get("img").isJsonArray() && p.getAsJsonArray("img").size() > 0 ? p.getAsJsonArray("img").get(0) : null;
            spu.addProperty("img_url", img != null ? img.getAsString() : str(p, "img", str(p, "cover", "")));
            cate.getAsJsonArray("spu").add(spu);
        }
        return Backend.ok(out);
    }

    /** The skus of one product: {data: [{type, sku_id, sid, sname, unit, name, img, sale_price, supply_cycle, sale_num, id}]}. */
    private static Object shopMallList(Req req) {
        JsonObject p = Store.byId("products", req.p("spu_id", ""));
        JsonArray out = new JsonArray();
        if (p != null) {
            JsonArray skus = p.has("skus") && p.get("skus").isJsonArray() ? p.getAsJsonArray("skus") : new JsonArray();
            for (JsonElement e : skus) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("type", str(s, "type", str(p, "type", "1")));
                o.addProperty("sku_id", str(s, "sku_id", str(s, "id", "")));
                o.addProperty("sid", str(p, "sid", str(p, "shop_id", "")));
                o.addProperty("sname", str(p, "sname", str(p, "shop_name", "")));
                o.addProperty("unit", str(s, "unit", str(p, "unit", "")));
                o.addProperty("name", str(p, "name", "") + (s.has("name") ? " " + str(s, "name", "") : ""));
                o.addProperty("img", str(s, "img", str(p, "img", str(p, "cover", ""))));
                o.addProperty("sale_price", str(s, "sale_price", str(s, "price", "0")));
                o.addProperty("supply_cycle", str(s, "supply_cycle", str(p, "supply_cycle", "0")));
                o.addProperty("sale_num", str(s, "sale_num", str(p, "sale_num", "0")));
                o.addProperty("id", p.get("id").getAsString());
                out.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", out);
        return Backend.ok(data);
    }

    private static String shopCode(JsonObject product) {
        String scode = str(product, "scode", "");
        if (!scode.isEmpty()) return scode;
        JsonObject shop = Store.byId("shops", str(product, "shop_id", str(product, "sid", "")));
        return shop == null ? "" : str(shop, "scode", "");
    }

    /** A file uploaded to the IM service, as its download host serves it. */
    private static Object nosFile(Req req) {
        byte[] bytes = NimServer.nosFile(req.p("key", ""));
        return bytes == null ? Backend.fail(404, "no such file") : bytes;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject teamRow(String userAccid, String scode) {
        return Store.find("im_teams", t -> userAccid.equals(str(t, "user_accid", "")) && scode.equals(str(t, "scode", ""))
                && NimServer.hasTeam(str(t, "tid", "")));
    }

    private static List<JsonObject> staffOf(String scode) {
        for (JsonObject m : Store.where("users", u -> "shop".equals(str(u, "role", "")) && scode.equals(str(u, "scode", "")))) {
            kf(kfAccid(m));
        }
        return Store.where("im_kf", k -> scode.equals(str(k, "scode", "")));
    }

    /** The first staff member online, else the first one. */
    private static JsonObject pick(List<JsonObject> staff) {
        for (JsonObject k : staff) if ("online".equals(str(k, "online_state", ""))) return k;
        return staff.get(0);
    }

    private static String shopName(String scode, JsonObject kf) {
        JsonObject m = Store.find("users", u -> "shop".equals(str(u, "role", "")) && scode.equals(str(u, "scode", "")));
        if (m != null) return str(m, "show_name", str(m, "nickname", ""));
        JsonObject s = Store.find("shops", x -> scode.equals(str(x, "scode", "")));
        return s != null ? str(s, "name", "") : str(kf, "nickname", "");
    }

    private static String ext(String t, int lid, String u, String i) {
        JsonObject o = new JsonObject();
        o.addProperty("t", t);
        o.addProperty("l_id", lid);
        o.addProperty("u", u);
        o.addProperty("i", i);
        return o.toString();
    }

    private static void setLid(String tid, int lid) {
        JsonObject o;
        try {
            o = com.google.gson.JsonParser.parseString(NimServer.extServer(tid)).getAsJsonObject();
        } catch (RuntimeException e) {
            o = new JsonObject();
        }
        o.addProperty("l_id", lid);
        NimServer.setExtServer(tid, o.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
