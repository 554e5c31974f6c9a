/*
 * Part of the stand-in for the app's own server (see StubServer): users and sessions (captcha,
 * register, guest, login, logout, reset password), the profile (nickname, signature, gender,
 * icon, commission rate, capital), feedback, follows and fans, messages, points and weapon
 * unlocks (an unlock costs points and is refused without enough: error 1501), and the trade and
 * calculator menus of an asset. All in memory.
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;

final class Users {

    static final int REGISTER_POINTS = 500;
    static final long DAY = 24L * 3600 * 1000;

    /** A weapon (a calculator or tool unlocked with points): code, name, points per 30 days. */
    static final Object[][] WEAPONS = {
            {1001, "溢价/折价计算器", 500, "计算溢价套利与折价套利的收益"},
            {1002, "向下折算计算器", 300, "估算下折时A份额的收益"},
            {1003, "盲拆计算器", 300, "计算申购后拆分的份额与成本"},
            {1004, "溢价/折价套利", 800, "一键发起溢价或折价套利"},
    };

    final class User {
        final long id;
        String phone = "";
        String password = "";
        String name;
        String signature = "";
        String profile = "";
        String icon = "";
        String bigIcon = "";
        int gender = 1;
        int type; // 0 guest, 1 member, 2 adviser
        long points;
        double tradeCommRate = 0.3;
        String abtCap = "5";
        final Map<Integer, Long> weapons = new ConcurrentHashMap<>(); // code -> expiry
        final List<String> watchlist = new CopyOnWriteArrayList<>();
        final Map<Long, Long> following = new ConcurrentHashMap<>();    // user id -> version
        final List<JsonObject> messages = new CopyOnWriteArrayList<>(); // each has "group" and "version"
        final Set<String> doneTasks = Collections.synchronizedSet(new LinkedHashSet<>());
        final Map<String, Long> seen = new ConcurrentHashMap<>(); // a badge's list -> the version at its last load

        User(long id) {
            this.id = id;
            this.name = "用户" + id;
        }

        boolean unlocked(int code) {
            Long until = weapons.get(code);
            return until != null && until > System.currentTimeMillis();
        }

        String iconUrl(Req r) {
            return icon.isEmpty() ? r.url(9014, "/img/avatar/" + id + ".png") : icon;
        }
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    final AtomicLong versions = new AtomicLong(1);
    final Map<Long, User> byId = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<Long, String[]> captchas = new ConcurrentHashMap<>(); // eventId -> phone, code, verified
    private final List<String> feedback = new CopyOnWriteArrayList<>();

    Users(StubServer server) {
        this.server = server;
        // a few writers of the community, so that it is not empty
        String[][] seeds = {{"13800000001", "分级老司机", "专注分级基金套利"}, {"13800000002", "溢价猎手", "溢价套利实盘记录"},
                {"13800000003", "指数观察", "每日指数与板块点评"}};
        for (String[] seed : seeds) {
            User u = newUser(2);
            u.phone = seed[0];
            u.password = "stand-in-" + u.id;
            u.name = seed[1];
            u.signature = seed[2];
            u.profile = seed[2];
        }
        // a member to log in with at once (phone 13900000000, password 123456)
        User demo = newUser(1);
        demo.phone = "13900000000";
        demo.password = "123456";
        demo.name = "演示用户";
        demo.points = 1000;
        demo.doneTasks.add("register");
        register();
    }

    User newUser(int type) {
        User u = new User(ids.incrementAndGet());
        u.type = type;
        byId.put(u.id, u);
        return u;
    }

    User bySession(String session) {
        return session == null || session.isEmpty() ? null : sessions.get(session);
    }

    User byPhone(String phone) {
        for (User u : byId.values()) {
            if (u.type != 0 && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new session of the member with this phone number (a signed-in start for a test). */
    synchronized String sessionOf(String phone) {
        return newSession(byPhone(phone));
    }

    String lastCaptcha(String phone) {
        long last = -1;
        String code = null;
        for (Map.Entry<Long, String[]> e : captchas.entrySet()) {
            if (e.getValue()[0].equals(phone) && e.getKey() > last) {
                last = e.getKey();
                code = e.getValue()[1];
            }
        }
        return code;
    }

    private String newSession(User u) {
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, u);
        return session;
    }

    void message(User to, int group, JsonObject msg) {
        msg.addProperty("group", group);
        msg.addProperty("version", versions.incrementAndGet());
        to.messages.add(0, msg);
    }

    /**
     * The member's badge counts for the start check, by the names ApiCheckHelper reads: unread system
     * and trade messages, and the comments, likes, fans and followed members' posts that came after
     * the member last loaded that list (see seen).
     */
    synchronized List<JsonObject> redPoints(User u) {
        List<JsonObject> list = new ArrayList<>();
        if (u == null) {
            return list;
        }
        int[] counts = new int[6];
        for (JsonObject m : u.messages) {
            int group = m.get("group").getAsInt();
            boolean unread = m.has("isRead") && m.get("isRead").getAsInt() == 0;
            long version = m.get("version").getAsLong();
            counts[0] += group == 20001 && unread ? 1 : 0;
            counts[1] += group == 20007 && unread ? 1 : 0;
            counts[2] += group == 20010 && version > u.seen.getOrDefault("comment", 0L) ? 1 : 0;
            counts[3] += group == 20009 && version > u.seen.getOrDefault("like", 0L) ? 1 : 0;
        }
        for (User other : byId.values()) {
            Long version = other.following.get(u.id);
            counts[4] += version != null && version > u.seen.getOrDefault("newFans", 0L) ? 1 : 0;
        }
        for (Community.Post p : server.community.posts.values()) {
            Long followed = u.following.get(p.author.id);
            counts[5] += followed != null && p.version > Math.max(followed, u.seen.getOrDefault("newPostOfAttention", 0L)) ? 1 : 0;
        }
        String[] names = {"sysMsg", "tradeMsg", "comment", "like", "newFans", "newPostOfAttention"};
        for (int i = 0; i < names.length; i++) {
            list.add(Json.obj("name", names[i], "count", counts[i]));
        }
        return list;
    }

    /** The member has loaded the first page of a badge's list: what came before is seen. */
    void seen(User u, String badge) {
        u.seen.put(badge, versions.get());
    }

    void award(User u, String task, long points) {
        if (u.type != 0 && u.doneTasks.add(task)) {
            u.points += points;
        }
    }

    JsonObject baseInfo(User u, Req r) {
        return Json.obj("uId", u.id, "uName", u.name, "uImg", u.iconUrl(r), "phoneNum", mask(u.phone),
                "bigImg", u.bigIcon.isEmpty() ? u.iconUrl(r) : u.bigIcon, "uType", u.type, "signature", u.signature,
                "profile", u.profile, "gender", u.gender);
    }

    JsonObject userComment(User u, Req r) {
        return Json.obj("uId", u.id, "uName", u.name, "uImg", u.iconUrl(r), "uType", u.type, "isEnterHome", 1, "isHighlight", 0);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private JsonObject loggedIn(User u, Req r, String dialogMessage) {
        return Json.obj("userInfo", baseInfo(u, r), "sessionId", newSession(u),
                "dialog", dialogMessage == null ? null : Json.obj("title", "欢迎", "message", dialogMessage));
    }

    int fans(User u) {
        int n = 0;
        for (User other : byId.values()) {
            if (other.following.containsKey(u.id)) {
                n++;
            }
        }
        return n;
    }

    private String password(Req r) throws ApiError {
        String plain = StubCrypto.undo(r.str("key"), r.str("pwd"));
        if (plain == null || plain.isEmpty()) {
            throw new ApiError(1202, "T", "密码解析失败");
        }
        return plain;
    }

    private String[] checkCaptcha(Req r, String phone) throws ApiError {
        String[] c = captchas.get(r.lng("eventId", -1));
        if (c == null || !c[0].equals(phone)) {
            throw new ApiError(1204, "T", "请先获取验证码");
        }
        if (r.has("captcha") && !c[1].equals(r.str("captcha"))) {
            throw new ApiError(1205, "T", "验证码错误");
        }
        return c;
    }

    // ---- paths ----

    private void register() {
        StubServer s = server;
        s.route("/sf_user_api/fetch_captcha", r -> {
            String phone = r.str("name");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(1206, "T", "手机号格式错误");
            }
            long eventId = versions.incrementAndGet();
            captchas.put(eventId, new String[]{phone, String.format("%06d", random.nextInt(1000000)), "N"});
            return Json.obj("eventId", eventId);
        });
        s.route("/sf_user_api/valid_captcha_register", r -> {
            String phone = r.str("phoneNum");
            String[] c = checkCaptcha(r, phone);
            c[2] = "Y";
            User existing = byPhone(phone);
            if (existing != null) {
                JsonObject o = loggedIn(existing, r, null);
                o.addProperty("isReg", "Y");
                o.addProperty("successMsg", "该手机号已注册，已为您登录");
                return o;
            }
            return Json.obj("isReg", "N", "successMsg", "验证成功，请设置密码");
        });
        s.route("/sf_user_api/user_register", r -> {
            JsonObject cert = r.list("cert").size() > 0 ? r.list("cert").get(0).getAsJsonObject() : new JsonObject();
            String phone = Json.str(cert, "certCode", "");
            String[] c = checkCaptcha(r, phone);
            if (!"Y".equals(c[2])) {
                throw new ApiError(1204, "T", "请先验证手机号");
            }
            if (byPhone(phone) != null) {
                throw new ApiError(1207, "T", "该手机号已注册");
            }
            String nickname = r.str("nickname");
            checkNickname(nickname, null);
            User u = newUser(1);
            u.phone = phone;
            u.password = password(r);
            u.name = nickname;
            if (r.has("gender")) {
                u.gender = (int) r.lng("gender", 1);
            }
            u.icon = r.str("userIcon");
            u.points = REGISTER_POINTS;
            u.doneTasks.add("register");
            captchas.remove(r.lng("eventId", -1));
            message(u, 20001, Json.obj("msgType", "S", "msgTitle", "欢迎加入，已赠送" + REGISTER_POINTS + "积分",
                    "msgLev", "N", "url", "", "isRead", 0, "ts", System.currentTimeMillis()));
            return loggedIn(u, r, "注册成功，赠送" + REGISTER_POINTS + "积分");
        });
        s.route("/sf_user_api/guest_register", r -> {
            User u = newUser(0);
            u.name = "游客" + u.id;
            JsonObject o = loggedIn(u, r, null);
            // the guest's hints: on the Me tab and in the login dialog
            o.add("dynamicMsg", Json.obj("guideInMe", "登录后同步自选，参与社区讨论",
                    "guideInDialog", "注册即送" + REGISTER_POINTS + "积分"));
            return o;
        });
        s.route("/sf_user_api/user_login", r -> {
            User u = byPhone(r.str("certCode"));
            if (u == null || !u.password.equals(password(r))) {
                throw new ApiError(1201, "T", "手机号或密码错误");
            }
            award(u, "login-" + Market.today(), 10);
            return loggedIn(u, r, null);
        });
        s.route("/sf_user_api/user_logout", r -> {
            sessions.remove(r.session());
            return null;
        });
        s.route("/sf_user_api/user_back_pwd", r -> {
            String phone = r.str("phoneNum");
            checkCaptcha(r, phone);
            User u = byPhone(phone);
            if (u == null) {
                throw new ApiError(1208, "T", "该手机号未注册");
            }
            u.password = password(r);
            captchas.remove(r.lng("eventId", -1));
            return null;
        });
        s.route("/sf_user_api/fetch_user_info", r -> {
            User me = r.requireUser();
            long target = r.lng("tarUserId", 0);
            User u = target <= 0 ? me : byId.get(target);
            if (u == null) {
                throw new ApiError(1209, "T", "用户不存在");
            }
            int unlocked = 0;
            for (Object[] w : WEAPONS) {
                unlocked += u.unlocked((Integer) w[0]) ? 1 : 0;
            }
            return Json.obj("isFollow", me.following.containsKey(u.id) ? 1 : 0,
                    "postsNum", server.community.postsOf(u.id), "followNum", u.following.size(), "fansNum", fans(u),
                    "point", u.points, "invNum", 0, "likeNum", server.community.likesOf(u.id),
                    "tradeCommRate", u.tradeCommRate, "abtCap", u.abtCap,
                    "weaponsRate", unlocked + "/" + WEAPONS.length, "userInfo", baseInfo(u, r),
                    "adviser", u.type == 2 ? Json.obj("adviserType", 1, "adviserName", "认证用户") : null);
        });
        s.route("/sf_user_api/set_nick_name", r -> {
            User u = r.requireMember();
            checkNickname(r.str("nickname"), u);
            u.name = r.str("nickname");
            return null;
        });
        s.route("/sf_user_api/set_user_signature", r -> {
            User u = r.requireMember();
            if (r.str("newSignature").length() > 60) {
                throw new ApiError(1210, "T", "签名不能超过60个字");
            }
            u.signature = r.str("newSignature");
            return null;
        });
        s.route("/sf_user_api/set_user_gender", r -> {
            r.requireMember().gender = (int) r.lng("newGender", 1);
            return null;
        });
        s.route("/sf_user_api/set_user_icon", r -> {
            User u = r.requireMember();
            u.icon = r.str("userIcon");
            u.bigIcon = u.icon;
            return Json.obj("bigUserIcon", u.bigIcon, "smallUserIcon", u.icon);
        });
        s.route("/sf_user_api/set_trade_comm_rate", r -> {
            double rate = r.dbl("tradeCommRate", -1);
            if (rate < 0 || rate > 3) {
                throw new ApiError(1211, "T", "佣金率应在0到3‰之间");
            }
            r.requireUser().tradeCommRate = rate;
            return null;
        });
        s.route("/sf_user_api/set_abt_capital", r -> {
            if (r.dbl("abtCap", -1) <= 0) {
                throw new ApiError(1212, "T", "请输入套利资金");
            }
            r.requireUser().abtCap = r.str("abtCap");
            return null;
        });
        s.route("/sf_user_api/user_feedback", r -> {
            r.requireUser();
            if (r.str("content").trim().isEmpty()) {
                throw new ApiError(1213, "T", "请输入反馈内容");
            }
            feedback.add(r.str("content"));
            return null;
        });
        s.route("/sf_user_api/get_asset_relate_data", r -> {
            User u = r.user();
            Market.Sec sec = server.market.find(r.str("assetId"));
            return Json.obj("postsNum", server.community.postsAbout(sec.id),
                    "isOption", u != null && u.watchlist.contains(sec.id) ? 1 : 0,
                    "menus", Json.obj("trdMenu", trdMenu(sec, u), "calcMenu", calcMenu(sec, u)));
        });
        s.route("/follow_api/follow_action", r -> {
            User me = r.requireMember();
            User target = byId.get(r.lng("tarUserId", -1));
            if (target == null || target.type == 0) {
                throw new ApiError(1209, "T", "用户不存在");
            }
            if (target == me) {
                throw new ApiError(1214, "T", "不能关注自己");
            }
            if ("del".equals(r.str("action"))) {
                me.following.remove(target.id);
            } else if (me.following.putIfAbsent(target.id, versions.incrementAndGet()) == null) {
                message(target, 20001, Json.obj("msgType", "F", "msgTitle", me.name + " 关注了你", "msgLev", "N",
                        "url", "", "isRead", 0, "ts", System.currentTimeMillis()));
            }
            return Json.obj("fansNum", fans(target));
        });
        s.route("/follow_api/fetch_follow_list", r -> {
            User me = r.requireUser();
            long target = r.lng("tarUserId", 0);
            User u = target <= 0 ? me : byId.get(target);
            if (u == null) {
                throw new ApiError(1209, "T", "用户不存在");
            }
            Map<Long, Long> rel = new LinkedHashMap<>(); // user id -> version
            if ("F".equals(r.str("type"))) {
                for (User other : byId.values()) {
                    Long v = other.following.get(u.id);
                    if (v != null) {
                        rel.put(other.id, v);
                    }
                }
            } else {
                rel.putAll(u.following);
            }
            List<Map.Entry<Long, Long>> entries = new ArrayList<>(rel.entrySet());
            entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            long cursor = r.lng("updVersion", 0);
            if (u == me && cursor <= 0 && "F".equals(r.str("type"))) {
                seen(me, "newFans");
            }
            List<JsonObject> list = new ArrayList<>();
            long last = cursor;
            for (Map.Entry<Long, Long> e : entries) {
                if ((cursor <= 0 || e.getValue() < cursor) && list.size() < 20) {
                    User other = byId.get(e.getKey());
                    list.add(Json.obj("followNum", other.following.size(), "postsNum", server.community.postsOf(other.id),
                            "fansNum", fans(other), "isFollow", me.following.containsKey(other.id) ? 1 : 0,
                            "isNewFans", 0, "userInfo", baseInfo(other, r)));
                    last = e.getValue();
                }
            }
            return Json.obj("data", list, "updVersion", last);
        });
        s.route("/follow_api/follow_recommend", r -> {
            User me = r.user();
            // "I": the strip on the community's first page, which offers only users not followed yet
            boolean unfollowedOnly = "I".equals(r.str("type")) && me != null;
            List<JsonObject> list = new ArrayList<>();
            for (User u : byId.values()) {
                if (u.type == 2 && u != me && !(unfollowedOnly && me.following.containsKey(u.id))) {
                    list.add(Json.obj("userInfo", baseInfo(u, r), "desc", u.signature, "fansNum", fans(u),
                            "isFollow", me != null && me.following.containsKey(u.id)));
                }
            }
            return Json.obj("data", list);
        });
        s.route("/sf_common_api/fetch_message_list", r -> {
            User u = r.requireUser();
            int group = (int) r.lng("messageGroup", 20001);
            long cursor = r.lng("locateVersion", -1);
            int count = (int) Math.max(1, r.lng("count", 20));
            if (cursor < 0 && (group == 20009 || group == 20010)) {
                seen(u, group == 20009 ? "like" : "comment");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : u.messages) {
                long version = m.get("version").getAsLong();
                if (m.get("group").getAsInt() == group && (cursor < 0 || version < cursor) && list.size() < count) {
                    list.add(m);
                    m.addProperty("isRead", 1);
                }
            }
            String key = group == 20001 ? "sysMsg" : group == 20007 ? "tradeMsg" : group == 20009 ? "likes"
                    : group == 20010 ? "receiveComments" : "sendComments";
            return Json.obj(key, list);
        });
        s.route("/point_api/fetch_point_option", r -> {
            User u = r.requireUser();
            List<JsonObject> items = new ArrayList<>();
            Object[][] tasks = {{"register", "注册", "+" + REGISTER_POINTS}, {"login-" + Market.today(), "每日登录", "+10"},
                    {"post", "发布第一篇观点", "+20"}, {"comment", "发表评论", "+5"}, {"share", "分享", "+10"},
                    {"guide", "完成新手引导", "+20"}};
            int code = 1;
            for (Object[] t : tasks) {
                boolean done = u.doneTasks.contains((String) t[0]);
                // status as the app's score list reads it: 1 done, 2 open (its page can be visited);
                // urlType "H": the task's page is a web page
                items.add(Json.obj("busDesc", t[1], "pointDesc", t[2], "status", done ? 1 : 2, "code", code++,
                        "targetUrl", r.url(9014, "/score/task/" + (code - 1)), "icon", r.url(9014, "/img/task/" + (code - 1) + ".png"),
                        "name", t[1], "urlType", "H"));
            }
            return Json.obj("point", u.points, "data", items);
        });
        s.route("/sf_use_api/score_guide_record", r -> {
            User u = r.user();
            if (u != null) {
                award(u, "guide", 20);
            }
            return null;
        });
        s.route("/tool_api/fetch_weapons_list", r -> {
            User u = r.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (Object[] w : WEAPONS) {
                list.add(weapon(w, u, r));
            }
            return Json.obj("name", u.name, "icon", u.iconUrl(r), "point", u.points,
                    "rankDesc", "已解锁 " + list.stream().filter(o -> o.get("status").getAsInt() == 1).count() + " 件", "data", list);
        });
        s.route("/tool_api/fetch_weapons_detail", r -> {
            User u = r.requireUser();
            Object[] w = weaponDef((int) r.lng("code", -1));
            JsonObject o = weapon(w, u, r);
            o.addProperty("detailUrl", r.url(9014, "/weapon/" + w[0]));
            return o;
        });
        s.route("/tool_api/weapons_exchange", r -> {
            User u = r.requireMember();
            Object[] w = weaponDef((int) r.lng("code", -1));
            long count = Math.max(1, r.lng("count", 1));
            long cost = (Integer) w[2] * count;
            synchronized (u) {
                if (u.points < cost) {
                    throw new ApiError(1501, "D", "积分不足，解锁需要" + cost + "积分，当前" + u.points + "积分");
                }
                u.points -= cost;
                long from = Math.max(System.currentTimeMillis(), u.weapons.getOrDefault((Integer) w[0], 0L));
                u.weapons.put((Integer) w[0], from + count * 30 * DAY);
            }
            return Json.obj("successMsg", "解锁成功，消耗" + cost + "积分");
        });
    }

    private void checkNickname(String nickname, User self) throws ApiError {
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 16) {
            throw new ApiError(1203, "T", "昵称应为1到16个字");
        }
        for (User u : byId.values()) {
            if (u != self && u.type != 0 && u.name.equals(nickname)) {
                throw new ApiError(1203, "T", "该昵称已被使用");
            }
        }
    }

    private static Object[] weaponDef(int code) throws ApiError {
        for (Object[] w : WEAPONS) {
            if ((Integer) w[0] == code) {
                return w;
            }
        }
        throw new ApiError(1503, "T", "暂不支持此产品");
    }

    private JsonObject weapon(Object[] w, User u, Req r) {
        int code = (Integer) w[0];
        boolean on = u.unlocked(code);
        long expires = u.weapons.getOrDefault(code, 0L);
        // unit "M": the price is per month, the app's unlock dialog offers 1, 3 or 6 of them (count);
        // statusName is the action the app shows on the weapon's button; isHighlight marks an expiry
        // within 7 days
        return Json.obj("code", code, "expiresTime", expires, "name", w[1],
                "icon", r.url(9014, "/img/weapon/" + code + ".png"), "point", w[2],
                "isHighlight", on && expires - System.currentTimeMillis() < 7 * DAY ? 1 : 0,
                "unit", "M", "useDesc", w[3], "status", on ? 1 : 0, "statusName", on ? "使用" : "解锁", "author", "分级乐");
    }

    // ---- menus of an asset (ActionMenu types of TradeDialogs) ----

    private static JsonObject menu(int type, String name, Integer toolCode) {
        return Json.obj("dispName", name, "type", type,
                "ext", toolCode == null ? null : Json.obj("goPageType", "D", "toolCode", toolCode));
    }

    /** A weapon's menu entry: the open type when unlocked, else the locked type (odd) with its tool code. */
    private static JsonObject weaponMenu(User u, int weapon, int openType, String name) {
        boolean on = u != null && u.unlocked(weapon);
        return menu(on ? openType : openType + 1, name, on ? null : weapon);
    }

    List<List<JsonObject>> trdMenu(Market.Sec sec, User u) {
        List<List<JsonObject>> rows = new ArrayList<>();
        List<JsonObject> row = new ArrayList<>();
        row.add(menu(0, "行情", null));
        if (sec.kind != 'I') {
            row.add(menu(1, "买入", null));
            row.add(menu(2, "卖出", null));
        }
        rows.add(row);
        if (sec.group != null) {
            row = new ArrayList<>();
            if (sec.kind == 'M') {
                row.add(menu(3, "申购", null));
                row.add(menu(4, "赎回", null));
                row.add(menu(6, "分拆", null));
            } else {
                row.add(menu(5, "合并", null));
            }
            rows.add(row);
            row = new ArrayList<>();
            row.add(weaponMenu(u, 1004, 8, "折价套利"));
            row.add(weaponMenu(u, 1004, 10, "溢价套利"));
            rows.add(row);
        }
        return rows;
    }

    List<List<JsonObject>> calcMenu(Market.Sec sec, User u) {
        List<List<JsonObject>> rows = new ArrayList<>();
        if (sec.group == null) {
            return rows;
        }
        List<JsonObject> row = new ArrayList<>();
        row.add(weaponMenu(u, 1001, 14, "折价计算器"));
        row.add(weaponMenu(u, 1001, 16, "溢价计算器"));
        row.add(weaponMenu(u, 1003, 18, "盲拆计算器"));
        row.add(weaponMenu(u, 1002, 20, "下折计算器"));
        rows.add(row);
        return rows;
    }
}
