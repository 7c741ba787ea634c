// Stand-in for the IM SDK (NetEase NIM): the IM service itself, kept in memory in this process.
package com.netease.nimlib.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service in memory: accounts, teams, the messages of every session, each account's unread
 * counts, pinned sessions and cleared histories, uploaded files, and the connected clients whose
 * observers hear of new messages, revokes, receipts and custom notifications. {@link NIMClient} is
 * the app's client; a backend or a test speaks to the service through the static methods here, the
 * way a server speaks to the IM service's server API, and may connect further clients to act as
 * other members.
 */
public final class NimServer {
    /** The host files are uploaded to; a download is {@code NOS_HOST + "nos/file?key=KEY"}. */
    public static final String NOS_HOST = "https://nim-nosdn.netease.im/";
    /** How long after sending its sender may revoke a message. */
    public static final long REVOKE_LIMIT_MS = 2 * 60 * 1000L;

    private static final Object LOCK = new Object();
    private static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    private static final Map<String, TeamRec> TEAMS = new LinkedHashMap<>();
    private static final List<MsgRec> MESSAGES = new ArrayList<>();
    private static final Map<String, Box> BOXES = new HashMap<>();
    private static final Map<String, byte[]> NOS = new HashMap<>();
    private static final List<Client> CLIENTS = new CopyOnWriteArrayList<>();
    private static long seq;
    private static int teamIds = 3000000;
    private static Client app;
    private static Handler main;
    static Context context;
    static boolean notificationOn = true;
    static StatusBarNotificationConfig notificationConfig;
    private static boolean permissionAsked;

    private NimServer() {
    }

    // ---------------------------------------------------------------- records

    static final class Account {
        final String accid;
        String token;
        String name = "";
        String avatar = "";
        String mobile = "";

        Account(String accid) {
            this.accid = accid;
        }
    }

    static final class TeamRec {
        String id;
        String name = "";
        String icon = "";
        String ext = "";
        String owner = "";
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, TeamMessageNotifyTypeEnum> notify = new HashMap<>();
    }

    static final class MsgRec {
        String uuid;
        long seq;
        String session;
        SessionTypeEnum type;
        String from;
        MsgTypeEnum msgType;
        String content = "";
        MsgAttachment attach;
        long time;
        boolean stored;
        final Set<String> hiddenFor = new HashSet<>();
        final Set<String> readBy = new HashSet<>();
    }

    /** What the service keeps for one account. */
    static final class Box {
        final Map<String, Integer> unread = new HashMap<>();
        final Map<String, StickTopSessionInfo> stick = new LinkedHashMap<>();
        final Map<String, Long> clearedTo = new HashMap<>();
    }

    private static String key(SessionTypeEnum type, String id) {
        return type + ":" + id;
    }

    private static Box box(String account) {
        return BOXES.computeIfAbsent(account, a -> new Box());
    }

    // ---------------------------------------------------------------- server API (backend, tests)

    /** Creates an account, or updates the token, name and avatar given (nulls keep what is there). */
    public static void registerAccount(String accid, String token, String name, String avatar) {
        synchronized (LOCK) {
            Account a = ACCOUNTS.computeIfAbsent(accid, Account::new);
            if (token != null) a.token = token;
            if (name != null) a.name = name;
            if (avatar != null) a.avatar = avatar;
        }
    }

    public static void setMobile(String accid, String mobile) {
        synchronized (LOCK) {
            ACCOUNTS.computeIfAbsent(accid, Account::new).mobile = mobile;
        }
    }

    public static String token(String accid) {
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(accid);
            return a == null ? null : a.token;
        }
    }

    /** Creates a team owned by owner with these members (owner included) and returns its id. */
    public static String createTeam(String name, String icon, String owner, List<String> members, String extServer) {
        synchronized (LOCK) {
            TeamRec t = new TeamRec();
            t.id = String.valueOf(++teamIds);
            t.name = name == null ? "" : name;
            t.icon = icon == null ? "" : icon;
            t.owner = owner;
            t.ext = extServer == null ? "" : extServer;
            if (owner != null) t.members.add(owner);
            if (members != null) t.members.addAll(members);
            TEAMS.put(t.id, t);
            return t.id;
        }
    }

    public static boolean hasTeam(String tid) {
        synchronized (LOCK) {
            return TEAMS.containsKey(tid);
        }
    }

    public static void addMembers(String tid, List<String> accids) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            if (t != null) t.members.addAll(accids);
        }
    }

    public static void removeMember(String tid, String accid) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            if (t != null) t.members.remove(accid);
        }
    }

    public static List<String> members(String tid) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            return t == null ? new ArrayList<>() : new ArrayList<>(t.members);
        }
    }

    public static String owner(String tid) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            return t == null ? null : t.owner;
        }
    }

    public static String extServer(String tid) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            return t == null ? null : t.ext;
        }
    }

    public static void setExtServer(String tid, String ext) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            if (t != null) t.ext = ext;
        }
    }

    /** Sends a custom message whose attachment is the given JSON text. */
    public static IMMessage sendCustom(String from, String tid, String json) {
        MsgRec r = newRec(from, tid, SessionTypeEnum.Team, MsgTypeEnum.custom);
        r.attach = new JsonAttachment(json);
        store(r, null);
        return view(r, from);
    }

    /** The stored messages of a session as the account sees them, oldest first. */
    public static List<IMMessage> history(String account, String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            List<IMMessage> out = new ArrayList<>();
            for (MsgRec r : MESSAGES) if (visible(r, account, sessionId, type)) out.add(view(r, account));
            return out;
        }
    }

    public static int unread(String account, String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            Integer n = box(account).unread.get(key(type, sessionId));
            return n == null ? 0 : n;
        }
    }

    /** The bytes of an uploaded file, or null. */
    public static byte[] nosFile(String key) {
        synchronized (LOCK) {
            return NOS.get(key);
        }
    }

    /** The bytes behind a url of the upload host, or null for any other url. */
    public static byte[] download(String url) {
        if (url == null) return null;
        int i = url.indexOf("key=");
        return url.startsWith(NOS_HOST) && i >= 0 ? nosFile(url.substring(i + 4)) : null;
    }

    /** Connects another client, signed in as the account (for a test acting as another member). */
    public static Client connect(String account) {
        Client c = new Client();
        CLIENTS.add(c);
        registerAccount(account, null, null, null);
        c.account = account;
        c.status = StatusCode.LOGINED;
        return c;
    }

    /** Everything back to empty, the app's client signed out (tests call this between runs). */
    public static void reset() {
        synchronized (LOCK) {
            ACCOUNTS.clear();
            TEAMS.clear();
            MESSAGES.clear();
            BOXES.clear();
            NOS.clear();
            CLIENTS.clear();
            app = null;
            notificationOn = true;
            notificationConfig = null;
            permissionAsked = false;
        }
    }

    // ---------------------------------------------------------------- clients

    /** The app's own client, the one {@link NIMClient} speaks for. */
    public static Client app() {
        synchronized (LOCK) {
            if (app == null) {
                app = new Client();
                CLIENTS.add(app);
            }
            return app;
        }
    }

    /** One connection to the service: its signed-in account, its observers and its services. */
    public static final class Client {
        volatile String account;
        volatile StatusCode status = StatusCode.UNLOGIN;
        volatile String chattingId;
        volatile SessionTypeEnum chattingType = SessionTypeEnum.None;
        private final Map<String, List<Observer<?>>> observers = new HashMap<>();
        private final Map<Class<?>, Object> services = new HashMap<>();

        Client() {
        }

        public String getAccount() {
            return account;
        }

        public StatusCode getStatus() {
            return status;
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T getService(Class<T> cls) {
            Object s = services.get(cls);
            if (s == null) {
                try {
                    Constructor<T> c = cls.getDeclaredConstructor(Client.class);
                    c.setAccessible(true);
                    s = c.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("no such IM service: " + cls, e);
                }
                services.put(cls, s);
            }
            return (T) s;
        }

        /** Registers or removes an observer; answers whether it was newly registered. */
        public boolean observe(String kind, Observer<?> observer, boolean register) {
            if (observer == null) return false;
            synchronized (observers) {
                List<Observer<?>> list = observers.computeIfAbsent(kind, k -> new ArrayList<>());
                if (register) {
                    if (list.contains(observer)) return false;
                    return list.add(observer);
                }
                list.remove(observer);
                return false;
            }
        }

        /** Tells one observer of an event, on the main thread like every SDK callback. */
        public <T> void tell(Observer<T> observer, T event) {
            post(() -> observer.onEvent(event));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void fire(String kind, Object event) {
            List<Observer<?>> list;
            synchronized (observers) {
                list = new ArrayList<>(observers.getOrDefault(kind, Collections.emptyList()));
            }
            for (Observer o : list) post(() -> o.onEvent(event));
        }

        boolean chatting(String sessionId, SessionTypeEnum type) {
            return sessionId != null && sessionId.equals(chattingId) && type == chattingType;
        }
    }

    public static final String RECEIVE = "receive", REVOKE = "revoke", RECEIPT = "receipt", CUSTOM = "custom",
            RECENT = "recent", ONLINE = "online";

    // ---------------------------------------------------------------- calls made by the services

    public static InvocationFuture<LoginInfo> login(Client c, LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return fail(ResponseCode.RES_EUIDPASS);
        }
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(info.getAccount());
            if (a != null && a.token != null && !a.token.equals(info.getToken())) {
                c.status = StatusCode.PWD_ERROR;
                c.fire(ONLINE, StatusCode.PWD_ERROR);
                return fail(ResponseCode.RES_EUIDPASS);
            }
            // An unknown account is created and signed in here; the IM server refuses a login for
            // an account it has no record of, answering with the account or password error.
            if (a == null) registerAccount(info.getAccount(), info.getToken(), null, null);
            c.account = info.getAccount();
            c.status = StatusCode.LOGINED;
        }
        c.fire(ONLINE, StatusCode.LOGINING);
        c.fire(ONLINE, StatusCode.LOGINED);
        return ok(info);
    }

    public static void logout(Client c) {
        c.account = null;
        c.status = StatusCode.UNLOGIN;
        c.chattingId = null;
    }

    public static IMMessage build(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attach) {
        MsgRec r = newRec(app().account, sessionId, type, msgType);
        r.content = content == null ? "" : content;
        r.attach = attach;
        return view(r, r.from);
    }

    public static IMMessage empty(String sessionId, SessionTypeEnum type, long time) {
        MsgRec r = newRec(app().account, sessionId, type, MsgTypeEnum.undef);
        r.uuid = "";
        r.time = time;
        return view(r, r.from);
    }

    private static MsgRec newRec(String from, String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        MsgRec r = new MsgRec();
        r.uuid = UUID.randomUUID().toString().replace("-", "");
        r.from = from;
        r.session = sessionId;
        r.type = type;
        r.msgType = msgType;
        r.time = System.currentTimeMillis();
        return r;
    }

    public static InvocationFuture<Void> send(Client c, IMMessage message) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        if (!(message instanceof MsgView)) return fail(ResponseCode.RES_EPARAM);
        MsgRec r = ((MsgView) message).rec;
        synchronized (LOCK) {
            if (r.stored) return ok(null);
            if (r.type == SessionTypeEnum.Team) {
                TeamRec t = TEAMS.get(r.session);
                if (t == null) return fail(ResponseCode.RES_ENONEXIST);
                if (!t.members.contains(c.account)) return fail(ResponseCode.RES_ENOTINTEAM);
            }
            r.from = c.account;
            if (r.attach instanceof FileAttachment) {
                FileAttachment f = (FileAttachment) r.attach;
                try {
                    byte[] bytes = f.getPath() == null ? new byte[0] : Files.readAllBytes(new File(f.getPath()).toPath());
                    String nosKey = r.uuid + (f.getExtension() == null || f.getExtension().isEmpty() ? "" : "." + f.getExtension());
                    NOS.put(nosKey, bytes);
                    f.setUrl(NOS_HOST + "nos/file?key=" + nosKey);
                } catch (IOException e) {
                    return fail(ResponseCode.RES_EPARAM);
                }
            }
        }
        store(r, c);
        return ok(null);
    }

    /** Keeps the message and hands it to every member but the sending client. */
    private static void store(MsgRec r, Client sender) {
        List<String> recipients;
        synchronized (LOCK) {
            r.seq = ++seq;
            r.stored = true;
            MESSAGES.add(r);
            recipients = recipients(r);
            for (String acc : recipients) {
                if (acc.equals(r.from)) continue;
                boolean reading = false;
                for (Client c : CLIENTS) if (acc.equals(c.account) && c.chatting(sessionOf(r, acc), r.type)) reading = true;
                if (!reading) box(acc).unread.merge(key(r.type, sessionOf(r, acc)), 1, Integer::sum);
            }
        }
        for (String acc : recipients) {
            for (Client c : CLIENTS) {
                if (!acc.equals(c.account) || c == sender) continue;
                List<IMMessage> list = new ArrayList<>();
                list.add(view(r, acc));
                c.fire(RECEIVE, list);
                if (c == app && !acc.equals(r.from)) notifyStatusBar(c, list.get(0));
            }
            List<RecentContact> changed = new ArrayList<>();
            RecentContact rc = recent(acc, sessionOf(r, acc), r.type, null);
            if (rc != null) changed.add(rc);
            for (Client c : CLIENTS) if (acc.equals(c.account) && !changed.isEmpty()) c.fire(RECENT, changed);
        }
    }

    private static List<String> recipients(MsgRec r) {
        List<String> out = new ArrayList<>();
        if (r.type == SessionTypeEnum.Team) {
            TeamRec t = TEAMS.get(r.session);
            if (t != null) out.addAll(t.members);
            if (r.from != null && !out.contains(r.from)) out.add(r.from);
        } else {
            out.add(r.session);
            if (r.from != null && !r.from.equals(r.session)) out.add(r.from);
        }
        return out;
    }

    /** The session id of a message as the account sees it (for P2P, the other side). */
    private static String sessionOf(MsgRec r, String account) {
        if (r.type == SessionTypeEnum.P2P && r.session.equals(account)) return r.from;
        return r.session;
    }

    private static boolean visible(MsgRec r, String account, String sessionId, SessionTypeEnum type) {
        if (!r.stored || r.type != type || account == null) return false;
        if (!sessionOf(r, account).equals(sessionId)) return false;
        if (r.hiddenFor.contains(account)) return false;
        Long cleared = box(account).clearedTo.get(key(type, sessionId));
        if (cleared != null && r.seq <= cleared) return false;
        if (type == SessionTypeEnum.Team) {
            TeamRec t = TEAMS.get(sessionId);
            return t != null && (t.members.contains(account) || account.equals(r.from));
        }
        return account.equals(r.from) || account.equals(r.session);
    }

    /** Messages of the anchor's session before (QUERY_OLD, newest first) or after it (QUERY_NEW, oldest first). */
    public static List<IMMessage> query(Client c, IMMessage anchor, long toTime, int limit, QueryDir dir, MsgTypeEnum onlyType) {
        List<IMMessage> out = new ArrayList<>();
        if (c.account == null || !(anchor instanceof MsgView)) return out;
        MsgRec a = ((MsgView) anchor).rec;
        synchronized (LOCK) {
            List<MsgRec> all = new ArrayList<>();
            for (MsgRec r : MESSAGES) if (visible(r, c.account, anchor.getSessionId(), anchor.getSessionType())) all.add(r);
            if (dir == QueryDir.OLD) Collections.reverse(all);
            for (MsgRec r : all) {
                if (out.size() >= limit) break;
                boolean before = a.stored ? r.seq < a.seq : r.time < a.time;
                boolean after = a.stored ? r.seq > a.seq : r.time > a.time;
                if (dir == QueryDir.OLD && (!before || (toTime > 0 && r.time < toTime))) continue;
                if (dir == QueryDir.NEW && (!after || (toTime > 0 && r.time > toTime))) continue;
                if (onlyType != null && r.msgType != onlyType) continue;
                out.add(view(r, c.account));
            }
        }
        return out;
    }

    public enum QueryDir { OLD, NEW }

    public static IMMessage last(Client c, String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                MsgRec r = MESSAGES.get(i);
                if (visible(r, c.account, sessionId, type)) return view(r, c.account);
            }
            return null;
        }
    }

    /** The recent contact of one session, its last message skipping the given type, or null. */
    public static RecentContact recent(String account, String sessionId, SessionTypeEnum type, MsgTypeEnum skip) {
        synchronized (LOCK) {
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                MsgRec r = MESSAGES.get(i);
                if (skip != null && r.msgType == skip) continue;
                if (visible(r, account, sessionId, type)) {
                    Integer n = box(account).unread.get(key(type, sessionId));
                    return new Recent(sessionId, type, r, n == null ? 0 : n);
                }
            }
            return null;
        }
    }

    public static List<RecentContact> recents(Client c, MsgTypeEnum skip) {
        List<RecentContact> out = new ArrayList<>();
        if (c.account == null) return out;
        synchronized (LOCK) {
            Set<String> seen = new LinkedHashSet<>();
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                MsgRec r = MESSAGES.get(i);
                String sid = sessionOf(r, c.account);
                if (!seen.contains(key(r.type, sid)) && visible(r, c.account, sid, r.type)) {
                    RecentContact rc = recent(c.account, sid, r.type, skip);
                    seen.add(key(r.type, sid));
                    if (rc != null) out.add(rc);
                }
            }
        }
        return out;
    }

    public static int totalUnread(Client c) {
        if (c.account == null) return 0;
        synchronized (LOCK) {
            int n = 0;
            for (int v : box(c.account).unread.values()) n += v;
            return n;
        }
    }

    public static void setChatting(Client c, String account, SessionTypeEnum type) {
        c.chattingId = account;
        c.chattingType = type == null ? SessionTypeEnum.None : type;
        if (c.account != null && account != null && type != null && type != SessionTypeEnum.None) {
            clearUnread(c, account, type);
        }
    }

    public static InvocationFuture<Void> clearUnread(Client c, String sessionId, SessionTypeEnum type) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        boolean had;
        synchronized (LOCK) {
            had = box(c.account).unread.remove(key(type, sessionId)) != null;
        }
        if (had) {
            RecentContact rc = recent(c.account, sessionId, type, null);
            if (rc != null) c.fire(RECENT, new ArrayList<>(Collections.singletonList(rc)));
        }
        return ok(null);
    }

    public static InvocationFuture<Void> receipt(Client c, String sessionId, IMMessage message) {
        if (c.account == null || !(message instanceof MsgView)) return fail(ResponseCode.RES_EPARAM);
        MsgRec r = ((MsgView) message).rec;
        String from;
        int ack;
        int unack;
        synchronized (LOCK) {
            r.readBy.add(c.account);
            from = r.from;
            ack = r.readBy.size();
            TeamRec t = TEAMS.get(r.session);
            unack = t == null ? 0 : Math.max(0, t.members.size() - 1 - ack);
        }
        // Read receipts reach the sender only for team messages here; the SDK also delivers P2P
        // read receipts to the sender's message-receipt observer.
        if (from != null && !from.equals(c.account) && r.type == SessionTypeEnum.Team) {
            List<TeamMessageReceipt> list = new ArrayList<>();
            list.add(new TeamMessageReceipt(sessionId, r.uuid, ack, unack));
            for (Client other : CLIENTS) if (from.equals(other.account)) other.fire(RECEIPT, list);
        }
        return ok(null);
    }

    public static InvocationFuture<Void> customNotification(Client c, CustomNotification n) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        n.setFromAccount(c.account);
        n.setTime(System.currentTimeMillis());
        List<String> to = new ArrayList<>();
        synchronized (LOCK) {
            if (n.getSessionType() == SessionTypeEnum.Team) {
                TeamRec t = TEAMS.get(n.getSessionId());
                if (t == null) return fail(ResponseCode.RES_ENONEXIST);
                to.addAll(t.members);
            } else {
                to.add(n.getSessionId());
            }
        }
        to.remove(c.account);
        for (Client other : CLIENTS) if (other.account != null && to.contains(other.account)) other.fire(CUSTOM, n);
        return ok(null);
    }

    public static InvocationFuture<Void> delete(Client c, List<IMMessage> messages) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        synchronized (LOCK) {
            for (IMMessage m : messages) if (m instanceof MsgView) ((MsgView) m).rec.hiddenFor.add(c.account);
        }
        return ok(null);
    }

    public static InvocationFuture<Void> revoke(Client c, IMMessage message) {
        if (c.account == null || !(message instanceof MsgView)) return fail(ResponseCode.RES_EPARAM);
        MsgRec r = ((MsgView) message).rec;
        List<String> members;
        synchronized (LOCK) {
            if (!r.stored || !c.account.equals(r.from)) return fail(ResponseCode.RES_FORBIDDEN);
            if (System.currentTimeMillis() - r.time > REVOKE_LIMIT_MS) return fail(ResponseCode.RES_EEXPIRED);
            MESSAGES.remove(r);
            r.stored = false;
            members = recipients(r);
            for (String acc : members) {
                if (acc.equals(r.from)) continue;
                Map<String, Integer> unread = box(acc).unread;
                String k = key(r.type, sessionOf(r, acc));
                Integer n = unread.get(k);
                if (n != null && !r.readBy.contains(acc)) {
                    if (n <= 1) unread.remove(k);
                    else unread.put(k, n - 1);
                }
            }
        }
        for (String acc : members) {
            for (Client other : CLIENTS) {
                if (other == c || !acc.equals(other.account)) continue;
                other.fire(REVOKE, new RevokeMsgNotification(view(r, acc), c.account));
            }
        }
        return ok(null);
    }

    public static void clearHistory(Client c, String sessionId, SessionTypeEnum type) {
        if (c.account == null) return;
        synchronized (LOCK) {
            box(c.account).clearedTo.put(key(type, sessionId), seq);
            box(c.account).unread.remove(key(type, sessionId));
        }
    }

    public static boolean isStickTop(Client c, String sessionId, SessionTypeEnum type) {
        if (c.account == null) return false;
        synchronized (LOCK) {
            return box(c.account).stick.containsKey(key(type, sessionId));
        }
    }

    public static InvocationFuture<StickTopSessionInfo> stickTop(Client c, String sessionId, SessionTypeEnum type, String ext) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, type, ext, System.currentTimeMillis());
        synchronized (LOCK) {
            box(c.account).stick.put(key(type, sessionId), info);
        }
        return ok(info);
    }

    public static InvocationFuture<Void> unstickTop(Client c, String sessionId, SessionTypeEnum type) {
        if (c.account == null) return fail(ResponseCode.RES_ETIMEOUT);
        synchronized (LOCK) {
            if (box(c.account).stick.remove(key(type, sessionId)) == null) return fail(ResponseCode.RES_ENONEXIST);
        }
        return ok(null);
    }

    public static Team team(Client c, String tid) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            if (t == null) return null;
            TeamMessageNotifyTypeEnum notify = t.notify.getOrDefault(c.account, TeamMessageNotifyTypeEnum.All);
            return new TeamView(t.id, t.name, t.icon, t.owner, t.ext, t.members.size(), notify,
                    c.account != null && t.members.contains(c.account));
        }
    }

    public static InvocationFuture<Void> muteTeam(Client c, String tid, TeamMessageNotifyTypeEnum type) {
        synchronized (LOCK) {
            TeamRec t = TEAMS.get(tid);
            if (t == null) return fail(ResponseCode.RES_ENONEXIST);
            if (c.account == null || !t.members.contains(c.account)) return fail(ResponseCode.RES_ENOTINTEAM);
            t.notify.put(c.account, type);
        }
        return ok(null);
    }

    public static NimUserInfo user(String accid) {
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(accid);
            return a == null ? null : new User(a.accid, a.name, a.avatar, a.mobile);
        }
    }

    // ---------------------------------------------------------------- delivery

    public static <T> InvocationFuture<T> ok(T value) {
        return callback -> {
            if (callback != null) post(() -> callback.onSuccess(value));
        };
    }

    public static <T> InvocationFuture<T> fail(int code) {
        return callback -> {
            if (callback != null) post(() -> callback.onFailed(code));
        };
    }

    /** Runs on the main thread, after the current call returns (SDK callbacks come that way). */
    static void post(Runnable r) {
        synchronized (NimServer.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    private static void notifyStatusBar(Client c, IMMessage m) {
        StatusBarNotificationConfig config = notificationConfig;
        Context ctx = context;
        if (!notificationOn || config == null || ctx == null || config.notificationEntrance == null) return;
        if ("all".equals(c.chattingId) || c.chatting(m.getSessionId(), m.getSessionType())) return;
        if (m.getSessionType() == SessionTypeEnum.Team) {
            Team t = team(c, m.getSessionId());
            // Only Mute silences a team here. With Manager the SDK notifies only messages from the
            // team's owner and managers, while this stub notifies every message, as for All.
            if (t != null && t.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) return;
        }
        if (Build.VERSION.SDK_INT >= 33 && ctx.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // the app is asked once for the permission; this message is not shown
            if (config.postNotificationsRequester != null && !permissionAsked) {
                permissionAsked = true;
                post(() -> config.postNotificationsRequester.requestPermission("android.permission.POST_NOTIFICATIONS", granted -> {
                }));
            }
            return;
        }
        post(() -> {
            if (config.notificationFilter != null
                    && config.notificationFilter.apply(m) == StatusBarNotificationFilter.FilterPolicy.DENY) return;
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent intent = new Intent(ctx, config.notificationEntrance);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            android.app.Notification.Builder b = Build.VERSION.SDK_INT >= 26
                    ? new android.app.Notification.Builder(ctx, "nim_message") : new android.app.Notification.Builder(ctx);
            NimUserInfo from = user(m.getFromAccount());
            b.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                    .setContentTitle(from == null ? m.getFromAccount() : from.getName())
                    .setContentText(config.hideContent ? "收到一条新消息" : preview(m))
                    .setContentIntent(pi)
                    .setAutoCancel(true);
            nm.notify(m.getSessionId().hashCode(), b.build());
        });
    }

    static String preview(IMMessage m) {
        switch (m.getMsgType()) {
            case text:
                return m.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音]";
            case file:
                return "[文件]";
            default:
                return "[消息]";
        }
    }

    // ---------------------------------------------------------------- views handed to the app

    static MsgView view(MsgRec r, String viewer) {
        return new MsgView(r, viewer);
    }

    /** A message as one account sees it. */
    static final class MsgView implements IMMessage {
        final MsgRec rec;
        final String viewer;

        MsgView(MsgRec rec, String viewer) {
            this.rec = rec;
            this.viewer = viewer;
        }

        @Override
        public String getUuid() {
            return rec.uuid;
        }

        @Override
        public String getSessionId() {
            return viewer == null ? rec.session : sessionOf(rec, viewer);
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return rec.type;
        }

        @Override
        public String getFromAccount() {
            return rec.from;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return rec.msgType;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return rec.from != null && rec.from.equals(viewer) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        }

        @Override
        public MsgStatusEnum getStatus() {
            if (!rec.stored) return MsgStatusEnum.sending;
            return getDirect() == MsgDirectionEnum.In && !rec.readBy.contains(viewer) ? MsgStatusEnum.unread : MsgStatusEnum.success;
        }

        @Override
        public String getContent() {
            return rec.content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return rec.attach;
        }

        @Override
        public String getAttachStr() {
            return rec.attach == null ? null : rec.attach.toJson(false);
        }

        @Override
        public long getTime() {
            return rec.time;
        }

        @Override
        public boolean isRemoteRead() {
            synchronized (LOCK) {
                for (String r : rec.readBy) if (!r.equals(rec.from)) return true;
                return false;
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MsgView && ((MsgView) o).rec == rec && java.util.Objects.equals(((MsgView) o).viewer, viewer);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(rec);
        }

        @Override
        public String toString() {
            return "IMMessage{" + rec.msgType + " from " + rec.from + " in " + rec.session + ": " + (rec.attach == null ? rec.content : rec.attach.toJson(false)) + "}";
        }
    }

    /** The attachment of a custom message the service sent (its JSON text as given). */
    static final class JsonAttachment implements MsgAttachment {
        final String json;

        JsonAttachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        final MsgRec last;
        final int unread;

        Recent(String contactId, SessionTypeEnum type, MsgRec last, int unread) {
            this.contactId = contactId;
            this.type = type;
            this.last = last;
            this.unread = unread;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getFromAccount() {
            return last.from;
        }

        @Override
        public String getRecentMessageId() {
            return last.uuid;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        @Override
        public String getContent() {
            return preview(view(last, null));
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attach;
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    static final class TeamView implements Team {
        private final String id, name, icon, creator, ext;
        private final int count;
        private final TeamMessageNotifyTypeEnum notify;
        private final boolean mine;

        TeamView(String id, String name, String icon, String creator, String ext, int count, TeamMessageNotifyTypeEnum notify, boolean mine) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.creator = creator;
            this.ext = ext;
            this.count = count;
            this.notify = notify;
            this.mine = mine;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public String getExtServer() {
            return ext;
        }

        @Override
        public int getMemberCount() {
            return count;
        }

        @Override
        public TeamMessageNotifyTypeEnum getMessageNotifyType() {
            return notify;
        }

        @Override
        public boolean isMyTeam() {
            return mine;
        }
    }

    static final class User implements NimUserInfo {
        private final String account, name, avatar, mobile;

        User(String account, String name, String avatar, String mobile) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.mobile = mobile;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getMobile() {
            return mobile;
        }
    }

    /** Reads a custom_type out of a custom message's JSON, or "". */
    public static String customType(IMMessage m) {
        try {
            JsonObject o = JsonParser.parseString(m.getAttachStr()).getAsJsonObject();
            return o.has("custom_type") ? o.get("custom_type").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
