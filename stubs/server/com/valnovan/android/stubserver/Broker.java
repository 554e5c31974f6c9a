/*
 * Part of the stand-in for the app's own server (see StubServer): the broker. The gateway of port
 * 8175 (/gx_gateway/*: bind and log in a broker account, place and withdraw orders, bank balance
 * and transfers) keeps the accounts (cash, holdings, orders, transfers) of quotes.json in memory;
 * the trade paths of port 9013 (/sf_trade_api/*) check and register orders and read the same
 * accounts for the app's balance, order, strategy and transfer screens. Orders that can be filled
 * at the current quote are filled at once; the others stay open until withdrawn.
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.valnovan.android.stubserver.Market.Group;
import com.valnovan.android.stubserver.Market.Sec;
import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;
import com.valnovan.android.stubserver.Users.User;

import static com.valnovan.android.stubserver.Market.fmt;

final class Broker {

    static final long BROKER_ID = 100041;
    static final double COMMISSION = 0.0003;

    final class Account {
        final String number;
        String password;
        final String name;
        double cash;
        final Map<String, Long> qty = new ConcurrentSkipListMap<>();
        final Map<String, Long> frozen = new ConcurrentSkipListMap<>();
        final Map<String, Double> cost = new ConcurrentSkipListMap<>();
        final List<Order> orders = new CopyOnWriteArrayList<>();
        final List<JsonObject> transfers = new CopyOnWriteArrayList<>();
        final Map<String, Double> bank = new ConcurrentSkipListMap<>();
        String openId;
        String authId;

        Account(String number, String password, String name) {
            this.number = number;
            this.password = password;
            this.name = name;
        }

        long available(String assetId) {
            return qty.getOrDefault(assetId, 0L) - frozen.getOrDefault(assetId, 0L);
        }

        double frozenCash() {
            double sum = 0;
            for (Order o : orders) {
                if ("O".equals(o.status) && isBuy(o.busType)) {
                    sum += o.qty * o.price * (1 + COMMISSION);
                }
            }
            return sum;
        }

        void add(String assetId, long n, double price) {
            long before = qty.getOrDefault(assetId, 0L);
            double oldCost = cost.getOrDefault(assetId, 0.0);
            long after = before + n;
            if (after <= 0) {
                qty.remove(assetId);
                cost.remove(assetId);
            } else {
                qty.put(assetId, after);
                if (n > 0) {
                    cost.put(assetId, (oldCost * before + price * n) / after);
                }
            }
        }
    }

    final class Order {
        final String seq = String.valueOf(seqs.incrementAndGet());
        final String contract = "C" + seq;
        final String assetId;
        final String busType; // B, S, FP, FR, FM, ROTF
        final long qty;
        final double price;
        final long time = System.currentTimeMillis();
        String status = "O";  // O open, D done, W withdrawn, F failed
        String errMsg = "";
        long ordId = -1;
        long stgTransId = -1;

        Order(String assetId, String busType, long qty, double price) {
            this.assetId = assetId;
            this.busType = busType;
            this.qty = qty;
            this.price = price;
        }
    }

    /** An arbitrage strategy: "C" discount (buy A and B, merge, redeem), "D" premium (purchase, split, sell). */
    final class Strategy {
        final long id = seqs.incrementAndGet();
        final String type;
        final String assetId; // the M fund
        final long qty;
        final long time = System.currentTimeMillis();
        final Account account;

        Strategy(String type, String assetId, long qty, Account account) {
            this.type = type;
            this.assetId = assetId;
            this.qty = qty;
            this.account = account;
        }
    }

    private final StubServer server;
    private final AtomicLong seqs = new AtomicLong(5000);
    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, Account> linked = new ConcurrentHashMap<>(); // user id -> account (uploadLoginInfo)
    private final Map<Long, String> openIds = new ConcurrentHashMap<>();  // user id -> qnOpenId
    private final Map<Long, Strategy> strategies = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> qnOrders = new ConcurrentHashMap<>();  // ordId -> the checked request
    private final JsonArray banks;

    Broker(StubServer server) {
        this.server = server;
        JsonObject data = server.market.data;
        banks = data.getAsJsonArray("banks");
        for (JsonElement e : data.getAsJsonArray("brokerAccounts")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = new Account(a.get("account").getAsString(), a.get("password").getAsString(), a.get("name").getAsString());
            acc.cash = a.get("cash").getAsDouble();
            for (Map.Entry<String, JsonElement> h : a.getAsJsonObject("holdings").entrySet()) {
                Sec sec = server.market.secs.get(h.getKey());
                acc.add(h.getKey(), h.getValue().getAsLong(), sec.preClose);
            }
            for (JsonElement b : banks) {
                acc.bank.put(b.getAsJsonObject().get("bankCode").getAsString(), b.getAsJsonObject().get("balance").getAsDouble());
            }
            accounts.put(acc.number, acc);
        }
        register();
    }

    boolean holds(User u, String assetId) {
        Account a = linked.get(u.id);
        return a != null && a.qty.getOrDefault(assetId, 0L) > 0;
    }

    double heldQty(User u, String assetId) {
        Account a = linked.get(u.id);
        return a == null ? 0 : a.qty.getOrDefault(assetId, 0L);
    }

    static boolean isBuy(String busType) {
        return "B".equals(busType);
    }

    static String assetId(String code, String market) {
        if (code.contains(".")) {
            return code;
        }
        boolean sh = "HA".equals(market) || "HB".equals(market) || "1".equals(market) || "3".equals(market);
        return code + (sh ? ".SH" : ".SZ");
    }

    static String code(String assetId) {
        return assetId.substring(0, assetId.indexOf('.'));
    }

    static String marketCode(String assetId) {
        return assetId.endsWith(".SH") ? "1" : "0";
    }

    static String busDesc(String busType) {
        switch (busType) {
            case "B": return "买入";
            case "S": return "卖出";
            case "FP": return "申购";
            case "FR": return "赎回";
            case "FM": return "合并";
            case "ROTF": return "分拆";
            default: return busType;
        }
    }

    private static String busTypeOf(String bsflag) {
        switch (bsflag == null ? "" : bsflag) {
            case "0B": case "0q": case "0c": return "B";
            case "0S": case "0r": case "0h": return "S";
            case "03": case "05": return "FP";
            case "04": return "FR";
            case "86": return "FM";
            case "85": return "ROTF";
            default: return "";
        }
    }

    private static String time(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    /** The account the session's user logged into (uploadLoginInfo) and the request names. */
    private Account account(Req r) throws ApiError {
        User u = r.requireMember();
        Account a = linked.get(u.id);
        if (a == null || (r.has("custId") && !a.number.equals(r.str("custId")))) {
            throw new ApiError(3001, "D", "请先登录券商账户");
        }
        return a;
    }

    /** The account of a gateway request: the customer id and the authorisation of its login. */
    private Account gatewayAccount(Req r) throws ApiError {
        Account a = accounts.get(r.str("inputid"));
        if (a == null || a.authId == null || !a.authId.equals(r.str("authid"))) {
            throw new ApiError(3002, "D", "交易登录已失效，请重新登录");
        }
        return a;
    }

    // ---- checks and execution ----

    /** Why an order cannot be placed, or null. */
    private String refusal(Account a, String assetId, String busType, long qty, double price) {
        Sec sec = server.market.secs.get(assetId);
        if (sec == null) {
            return "证券代码不存在";
        }
        Group g = sec.group;
        switch (busType) {
            case "B":
                if (qty <= 0 || qty % 100 != 0) {
                    return "买入数量须为100的整数倍";
                }
                if (price <= 0) {
                    return "委托价格无效";
                }
                if (qty * price * (1 + COMMISSION) > a.cash - a.frozenCash() + 1e-6) {
                    return "可用资金不足";
                }
                return null;
            case "S":
                if (qty <= 0) {
                    return "卖出数量无效";
                }
                return a.available(assetId) < qty ? "可卖数量不足" : null;
            case "FP":
                if (g == null || sec.kind != 'M') {
                    return "该基金不支持申购";
                }
                if (qty < 1000) {
                    return "申购金额不能低于1000元";
                }
                return qty > a.cash - a.frozenCash() + 1e-6 ? "可用资金不足" : null;
            case "FR":
                if (g == null || sec.kind != 'M') {
                    return "该基金不支持赎回";
                }
                return qty <= 0 || a.available(assetId) < qty ? "可赎回份额不足" : null;
            case "ROTF":
                if (g == null || sec.kind != 'M') {
                    return "请选择母基金分拆";
                }
                if (qty < g.splitStart || qty % 2 != 0) {
                    return "分拆数量须不低于" + g.splitStart + "份且为偶数";
                }
                return a.available(assetId) < qty ? "可分拆份额不足" : null;
            case "FM":
                if (g == null) {
                    return "该基金不支持合并";
                }
                if (qty <= 0 || qty % 2 != 0) {
                    return "合并数量须为偶数";
                }
                return a.available(g.a.id) < qty / 2 || a.available(g.b.id) < qty / 2 ? "A份额或B份额不足" : null;
            default:
                return "不支持的业务类型";
        }
    }

    /** Places an order on the account: filled at once when the quote allows it, else left open. */
    private Order execute(Account a, String assetId, String busType, long qty, double price) {
        Order o = new Order(assetId, busType, qty, price);
        String why = refusal(a, assetId, busType, qty, price);
        a.orders.add(0, o);
        if (why != null) {
            o.status = "F";
            o.errMsg = why;
            return o;
        }
        Sec sec = server.market.secs.get(assetId);
        Group g = sec.group;
        switch (busType) {
            case "B":
                if (price >= sec.price()) {
                    double fill = sec.price();
                    a.cash -= qty * fill * (1 + COMMISSION);
                    a.add(assetId, qty, fill);
                    o.status = "D";
                }
                break;
            case "S":
                if (price <= sec.price()) {
                    a.cash += qty * sec.price() * (1 - COMMISSION);
                    a.add(assetId, -qty, 0);
                    o.status = "D";
                } else {
                    a.frozen.merge(assetId, qty, Long::sum);
                }
                break;
            case "FP": {
                double net = qty / (1 + g.purchaseFee);
                a.cash -= qty;
                a.add(assetId, (long) Math.floor(net / g.m.nav), g.m.nav * (1 + g.purchaseFee));
                o.status = "D";
                break;
            }
            case "FR":
                a.add(assetId, -qty, 0);
                a.cash += qty * g.m.nav * (1 - g.redeemFee);
                o.status = "D";
                break;
            case "ROTF": {
                double c = a.cost.getOrDefault(assetId, g.m.nav);
                a.add(assetId, -qty, 0);
                a.add(g.a.id, qty / 2, c);
                a.add(g.b.id, qty / 2, c);
                o.status = "D";
                break;
            }
            case "FM": {
                double c = (a.cost.getOrDefault(g.a.id, g.a.nav) + a.cost.getOrDefault(g.b.id, g.b.nav)) / 2;
                a.add(g.a.id, -qty / 2, 0);
                a.add(g.b.id, -qty / 2, 0);
                a.add(g.m.id, qty, c);
                o.status = "D";
                break;
            }
            default:
                break;
        }
        if ("D".equals(o.status)) {
            notifyFill(a, o);
        }
        return o;
    }

    private void notifyFill(Account a, Order o) {
        Sec sec = server.market.secs.get(o.assetId);
        for (Map.Entry<Long, Account> e : linked.entrySet()) {
            User u = server.users.byId.get(e.getKey());
            if (e.getValue() == a && u != null) {
                server.users.message(u, 20007, Json.obj("msgTitle", busDesc(o.busType) + "成交",
                        "msgContent", sec.name + " " + busDesc(o.busType) + " " + o.qty + (o.busType.equals("FP") ? "元" : "份") + " 已完成",
                        "ts", System.currentTimeMillis(), "url", "", "isRead", 0));
            }
        }
    }

    // ---- models ----

    private JsonObject baseFund(Sec s, User u) {
        JsonObject o = server.market.base(s, u);
        o.addProperty("convertState", 0);
        return o;
    }

    JsonObject order(Order o, User u) {
        Sec sec = server.market.secs.get(o.assetId);
        boolean money = "FP".equals(o.busType);
        String status = "D".equals(o.status) ? "已成交" : "O".equals(o.status) ? "已报" : "W".equals(o.status) ? "已撤单" : "废单";
        return Json.obj("busTypeDesc", busDesc(o.busType), "cantWithdrawDesc", "O".equals(o.status) ? "" : "该委托" + status + "，不可撤单",
                "displayStatus", status, "errMsg", o.errMsg, "field1Desc", money ? "申购金额" : "委托数量",
                "field1Content", money ? fmt(o.qty, 2) : String.valueOf(o.qty), "field2Desc", "委托价格",
                "field2Content", o.price > 0 ? fmt(o.price, sec.decimals()) : "--", "isWithdrawEnable", "O".equals(o.status) ? "Y" : "N",
                "ordId", o.ordId, "ordSeq", o.seq, "orderTime", time(o.time, "yyyy-MM-dd HH:mm:ss"), "pagerId", o.seq,
                "statusRmk", o.errMsg, "stgTransId", o.stgTransId, "stk", baseFund(sec, u),
                "actionMenu", List.of(List.of(Json.obj("dispName", "行情", "type", 0), Json.obj("dispName", "撤单", "type", 7))));
    }

    JsonObject balance(Account a, String assetId, User u) {
        Sec sec = server.market.secs.get(assetId);
        long total = a.qty.getOrDefault(assetId, 0L);
        long avail = a.available(assetId);
        double c = a.cost.getOrDefault(assetId, sec.preClose);
        double value = total * sec.price();
        Group g = sec.group;
        JsonObject o = Json.obj("tBal", String.valueOf(total), "trdBal", String.valueOf(avail), "price", fmt(sec.price(), sec.decimals()),
                "costPrc", fmt(c, 3), "mktVal", fmt(value, 2), "incBal", fmt(value - c * total, 2),
                "hldYld", fmt(c == 0 ? 0 : sec.price() / c - 1, 4), "stk", baseFund(sec, u), "convertState", 0,
                "goUnlock", "N", "unlockToolCode", 0, "convertDetail", "");
        if (g != null) {
            o.add("mStk", baseFund(g.m, u));
            o.addProperty("combinePremium", fmt(g.combinePrem(), 4));
            if (sec.kind == 'M') {
                o.addProperty("splitBal", String.valueOf(avail >= g.splitStart ? avail / 2 * 2 : 0));
                o.addProperty("rdmBal", String.valueOf(avail));
            } else {
                long pairs = Math.min(a.available(g.a.id), a.available(g.b.id));
                o.addProperty("mergeBal", String.valueOf(pairs * 2));
                o.addProperty("aBal", String.valueOf(a.available(g.a.id)));
            }
        }
        List<List<JsonObject>> menu = new ArrayList<>();
        List<JsonObject> row = new ArrayList<>();
        row.add(Json.obj("dispName", "买入", "type", 1));
        row.add(Json.obj("dispName", "卖出", "type", 2));
        if (g != null && sec.kind == 'M') {
            row.add(Json.obj("dispName", "赎回", "type", 4));
            row.add(Json.obj("dispName", "分拆", "type", 6));
        } else if (g != null) {
            row.add(Json.obj("dispName", "合并", "type", 5));
        }
        menu.add(row);
        o.add("actionMenu", Json.tree(menu));
        return o;
    }

    private List<List<JsonObject>> atomicMenu() {
        List<List<JsonObject>> rows = new ArrayList<>();
        List<JsonObject> row = new ArrayList<>();
        for (Object[] m : new Object[][]{{1, "买入"}, {2, "卖出"}, {3, "申购"}, {4, "赎回"}}) {
            row.add(Json.obj("dispName", m[1], "type", m[0]));
        }
        rows.add(row);
        row = new ArrayList<>();
        for (Object[] m : new Object[][]{{5, "合并"}, {6, "分拆"}, {7, "撤单"}}) {
            row.add(Json.obj("dispName", m[1], "type", m[0]));
        }
        rows.add(row);
        row = new ArrayList<>();
        for (Object[] m : new Object[][]{{120, "银行转证券"}, {121, "证券转银行"}, {122, "查询"}}) {
            row.add(Json.obj("dispName", m[1], "type", m[0]));
        }
        rows.add(row);
        return rows;
    }

    private JsonObject bankInfo(JsonObject b, String busType) {
        return Json.obj("bankCode", b.get("bankCode").getAsString(), "bankIcon", "", "bankName", b.get("bankName").getAsString(),
                "bizHour", "09:00-16:00", "brkBankCode", b.get("bankCode").getAsString(),
                "brkBusType", "BTS".equals(busType) ? "1" : "2", "brkCcy", "0", "busType", busType, "ccy", "CNY",
                "enableBankBalQry", "Y", "needBankPwd", b.get("needBankPwd").getAsString(),
                "needFundPwd", b.get("needFundPwd").getAsString());
    }

    private JsonObject bank(String code) throws ApiError {
        for (JsonElement b : banks) {
            if (b.getAsJsonObject().get("bankCode").getAsString().equals(code)) {
                return b.getAsJsonObject();
            }
        }
        throw new ApiError(3201, "D", "不支持该银行");
    }

    /**
     * Checks the password that a transfer or a query sends: the app asks for one, the bank
     * password where the bank needs it, else the fund (trade) password where that is needed.
     */
    private void checkTransferPasswords(Req r, Account a, JsonObject bank) throws ApiError {
        if ("Y".equals(bank.get("needBankPwd").getAsString())) {
            if (!bank.get("bankPassword").getAsString().equals(StubCrypto.undo(r.str("bankKey"), r.str("bankpwd")))) {
                throw new ApiError(3203, "D", "银行密码错误");
            }
        } else if ("Y".equals(bank.get("needFundPwd").getAsString())
                && !a.password.equals(StubCrypto.undo(r.str("fundKey"), r.str("fundpwd")))) {
            throw new ApiError(3202, "D", "资金密码错误");
        }
    }

    // ---- strategies ----

    /** A step is done once an order of its kind is filled; buying or selling A and B takes a filled order of each share. */
    private boolean stepDone(Strategy st, String busType) {
        Group g = server.market.secs.get(st.assetId).group;
        for (Sec share : "B".equals(busType) || "S".equals(busType) ? new Sec[]{g.a, g.b} : new Sec[]{null}) {
            boolean done = false;
            for (Order o : st.account.orders) {
                done |= o.stgTransId == st.id && o.busType.equals(busType) && "D".equals(o.status)
                        && (share == null || o.assetId.equals(share.id));
            }
            if (!done) {
                return false;
            }
        }
        return true;
    }

    private JsonObject strategyResult(Strategy st) {
        String[][] steps = "C".equals(st.type)
                ? new String[][]{{"买入A份额和B份额", "B"}, {"合并为母基金", "FM"}, {"赎回母基金", "FR"}}
                : new String[][]{{"申购母基金", "FP"}, {"分拆为A份额和B份额", "ROTF"}, {"卖出A份额和B份额", "S"}};
        List<JsonObject> subs = new ArrayList<>();
        boolean currentSet = false;
        for (int i = 0; i < steps.length; i++) {
            boolean done = stepDone(st, steps[i][1]);
            boolean current = !done && !currentSet;
            currentSet |= current;
            subs.add(Json.obj("desc", steps[i][0] + (done ? "（已完成）" : ""), "isCurrent", current ? "Y" : "N",
                    "isOperateEnable", current ? "Y" : "N", "subTransId", st.id * 10 + i + 1));
        }
        Sec m = server.market.secs.get(st.assetId);
        return Json.obj("relMkt", m.market(), "stgDesc", ("C".equals(st.type) ? "折价套利：" : "溢价套利：") + m.name,
                "stgTransId", st.id, "subTrans", subs);
    }

    private Strategy strategy(Req r) throws ApiError {
        Strategy st = strategies.get(r.lng("stgTransId", -1));
        if (st == null || st.account != account(r)) {
            throw new ApiError(3301, "D", "套利记录不存在");
        }
        return st;
    }

    private List<JsonObject> strategyOrders(Strategy st, User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : st.account.orders) {
            if (o.stgTransId == st.id) {
                list.add(order(o, u));
            }
        }
        return list;
    }

    // ---- paths ----

    private void register() {
        StubServer s = server;
        // the broker gateway, port 8175
        s.gateway("/gx_gateway/bindAcc", r -> login(r, false));
        s.gateway("/gx_gateway/login", r -> login(r, true));
        s.gateway("/gx_gateway/multiOrder", r -> {
            Account a = gatewayAccount(r);
            JsonArray results = new JsonArray();
            for (JsonElement e : r.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                String assetId = assetId(Json.str(o, "stkcode", ""), Json.str(o, "market", ""));
                String busType = busTypeOf(Json.str(o, "bsflag", ""));
                Order placed;
                synchronized (a) {
                    placed = execute(a, assetId, busType, (long) Json.dbl(o, "qty", 0), Json.dbl(o, "price", 0));
                }
                results.add(Json.obj("orderid", placed.contract, "ordersno", placed.seq,
                        "orgcode", "F".equals(placed.status) ? 3101 : 0, "orgmsg", "F".equals(placed.status) ? placed.errMsg : "委托成功",
                        "market", marketCode(assetId), "stkcode", code(assetId), "status", placed.status));
            }
            return results;
        });
        s.gateway("/gx_gateway/multiWithdraw", r -> {
            Account a = gatewayAccount(r);
            JsonArray results = new JsonArray();
            for (JsonElement e : r.list("wthOrds")) {
                String seq = Json.str(e.getAsJsonObject(), "ordersno", "");
                String msg = "该委托不存在";
                boolean ok = false;
                synchronized (a) {
                    for (Order o : a.orders) {
                        if (o.seq.equals(seq)) {
                            if ("O".equals(o.status)) {
                                o.status = "W";
                                if ("S".equals(o.busType)) {
                                    a.frozen.merge(o.assetId, -o.qty, Long::sum);
                                }
                                ok = true;
                                msg = "撤单成功";
                            } else {
                                msg = "该委托已不可撤单";
                            }
                        }
                    }
                }
                results.add(Json.obj("orgcode", ok ? 0 : 3102, "orgmsg", msg, "status", ok ? "S" : "F",
                        "ordersno", seq, "msgok", ok ? "Y" : "N"));
            }
            return results;
        });
        s.gateway("/gx_gateway/fundBankBal", r -> {
            Account a = gatewayAccount(r);
            JsonObject bank = bank(r.str("bankcode"));
            checkTransferPasswords(r, a, bank);
            return Json.arr(List.of(Json.obj("sno", String.valueOf(seqs.incrementAndGet()),
                    "bankbal", a.bank.getOrDefault(r.str("bankcode"), 0.0))));
        });
        s.gateway("/gx_gateway/fundTrans", r -> {
            Account a = gatewayAccount(r);
            JsonObject bank = bank(r.str("bankcode"));
            checkTransferPasswords(r, a, bank);
            double amount = r.dbl("tranAmt", 0);
            boolean in = "1".equals(r.str("bankTranType"));
            String sno = String.valueOf(seqs.incrementAndGet());
            String err = null;
            synchronized (a) {
                double bankBal = a.bank.getOrDefault(r.str("bankcode"), 0.0);
                if (amount <= 0) {
                    err = "转账金额无效";
                } else if (in && bankBal < amount) {
                    err = "银行余额不足";
                } else if (!in && a.cash - a.frozenCash() < amount) {
                    err = "可取资金不足";
                } else {
                    a.bank.put(r.str("bankcode"), bankBal + (in ? -amount : amount));
                    a.cash += in ? amount : -amount;
                }
                a.transfers.add(0, Json.obj("sno", sno, "bankBal", fmt(a.bank.getOrDefault(r.str("bankcode"), 0.0), 2),
                        "bankName", bank.get("bankName").getAsString(), "busType", in ? "BTS" : "STB", "ccy", "CNY",
                        "errMsg", err == null ? "" : err, "fundEffect", fmt(amount, 2), "status", err == null ? "S" : "F",
                        "transTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
            }
            return Json.arr(List.of(err == null ? Json.obj("sno", sno) : Json.obj("sno", "", "syserrid", 3204, "errmsg", err)));
        });

        // the trade paths of the app's server, port 9013
        s.route("/sf_trade_api/getQnOpenid", r -> {
            User u = r.requireMember();
            return Json.obj("qnOpenId", openIds.computeIfAbsent(u.id, id -> "qn" + Long.toHexString(id * 7919 + r.lng("brkId", BROKER_ID))));
        });
        s.route("/sf_trade_api/get_brks", r -> Json.obj("brks", List.of(Json.obj("brkId", BROKER_ID, "brkName", "合作券商（模拟）",
                "brkUrl", r.url(9014, "/broker/" + BROKER_ID), "webUrl", r.url(9014, "/broker/" + BROKER_ID + "/open"),
                "androidActivity", "", "androidPackage", "", "androidDownloadUrl", r.url(9014, "/broker/" + BROKER_ID + "/app.apk"),
                "tags", List.of("佣金万三", "支持分级基金")))));
        s.route("/sf_trade_api/uploadLoginInfo", r -> {
            User u = r.requireMember();
            Account a = accounts.get(r.str("custId"));
            if (a == null || a.openId == null || !a.openId.equals(openIds.get(u.id))) {
                throw new ApiError(3003, "D", "券商账户未绑定");
            }
            linked.put(u.id, a);
            return null;
        });
        s.route("/sf_trade_api/orderCheck", r -> {
            Account a = account(r);
            String assetId = assetId(r.str("stkCode"), r.str("exchType"));
            String busType = r.str("ordBusType");
            // the app checks with quantity 0 when an asset is picked, for the risk hint alone
            String why = r.dbl("ordQty", 0) > 0 ? refusal(a, assetId, busType, (long) r.dbl("ordQty", 0), r.dbl("ordPrc", 0)) : null;
            if (why != null) {
                throw new ApiError(3101, "D", why);
            }
            Sec sec = server.market.find(assetId);
            String hint = "";
            if (sec.group != null && ("B".equals(busType) || "FP".equals(busType))) {
                double prem = sec.kind == 'A' ? sec.group.aPrem() : sec.kind == 'B' ? sec.group.bPrem() : sec.group.mPrem();
                hint = prem > 0.1 ? "当前溢价率" + Market.showPct(prem) + "，请注意风险" : "";
            }
            return Json.obj("hint", hint);
        });
        s.route("/sf_trade_api/order", r -> {
            Account a = account(r);
            String assetId = assetId(r.str("stkCode"), r.str("exchType"));
            String why = refusal(a, assetId, r.str("ordBusType"), (long) r.dbl("ordQty", 0), r.dbl("ordPrc", 0));
            if (why != null) {
                throw new ApiError(3101, "D", why);
            }
            long ordId = seqs.incrementAndGet();
            qnOrders.put(ordId, r.params);
            return Json.obj("ordId", ordId);
        });
        s.route("/sf_trade_api/uploadRealtimeOrder", r -> {
            Account a = account(r);
            for (JsonElement e : r.list("ords")) {
                JsonObject res = e.getAsJsonObject();
                long ordId = Json.lng(res, "ordId", -1);
                JsonObject placed = qnOrders.get(ordId);
                for (Order o : a.orders) {
                    if (o.seq.equals(Json.str(res, "ordSeq", ""))) {
                        o.ordId = ordId;
                        o.stgTransId = placed == null ? -1 : Json.lng(placed, "stgTransId", -1);
                    }
                }
            }
            return null;
        });
        s.route("/sf_trade_api/withdraw", r -> {
            Account a = account(r);
            for (Order o : a.orders) {
                if (o.seq.equals(r.str("ordSeq"))) {
                    if (!"O".equals(o.status)) {
                        throw new ApiError(3102, "D", "该委托已不可撤单");
                    }
                    return null;
                }
            }
            throw new ApiError(3103, "D", "该委托不存在");
        });
        s.route("/sf_trade_api/todayOrder", r -> {
            Account a = account(r);
            List<JsonObject> list = new ArrayList<>();
            String today = Market.today();
            for (Order o : a.orders) {
                if (time(o.time, "yyyy-MM-dd").equals(today)) {
                    list.add(order(o, r.user()));
                }
            }
            return Json.obj("stkOrds", list);
        });
        s.route("/sf_trade_api/hisOrder", r -> {
            Account a = account(r);
            long after = r.has("pagerId") ? r.lng("pagerId", Long.MAX_VALUE) : Long.MAX_VALUE;
            int size = (int) Math.max(1, r.lng("pageSize", 20));
            List<JsonObject> list = new ArrayList<>();
            for (Order o : a.orders) {
                if (Long.parseLong(o.seq) < after && list.size() < size) {
                    list.add(order(o, r.user()));
                }
            }
            return Json.obj("stkOrds", list);
        });
        s.route("/sf_trade_api/fetchBalanceSummary", r -> {
            Account a = account(r);
            double stocks = 0, income = 0;
            for (Map.Entry<String, Long> h : a.qty.entrySet()) {
                Sec sec = server.market.secs.get(h.getKey());
                stocks += h.getValue() * sec.price();
                income += h.getValue() * (sec.price() - a.cost.getOrDefault(h.getKey(), sec.price()));
            }
            double avail = a.cash - a.frozenCash();
            List<List<JsonObject>> stg = new ArrayList<>();
            stg.add(server.users.trdMenu(server.market.groups.get(0).m, r.user()).get(2));
            return Json.obj("avlBal", Market.round(avail, 2), "fetchBal", Market.round(avail, 2), "incBal", Market.round(income, 2),
                    "mktVal", Market.round(stocks + a.cash, 2), "stkVal", Market.round(stocks, 2),
                    "atomicMenu", atomicMenu(), "stgMenu", stg);
        });
        s.route("/sf_trade_api/fetchPositionBalanceDetail", r -> {
            Account a = account(r);
            List<JsonObject> list = new ArrayList<>();
            // a parent fund ahead of its A and B shares: the split page takes the first row that names the fund
            List<String> held = new ArrayList<>(a.qty.keySet());
            held.sort((x, y) -> Boolean.compare(server.market.secs.get(y).kind == 'M', server.market.secs.get(x).kind == 'M'));
            for (String assetId : held) {
                Sec sec = server.market.secs.get(assetId);
                String filter = r.str("filter");
                if (filter.isEmpty() || sec.id.contains(filter) || (sec.group != null && filter.indexOf(sec.kind) >= 0)) {
                    list.add(balance(a, assetId, r.user()));
                }
            }
            return Json.obj("stks", list);
        });
        s.route("/sf_trade_api/fetchBlindSplitBalanceDetail", r -> {
            Account a = account(r);
            List<JsonObject> list = new ArrayList<>();
            for (Order o : a.orders) {
                if ("FP".equals(o.busType) && "D".equals(o.status) && time(o.time, "yyyy-MM-dd").equals(Market.today())) {
                    JsonObject b = balance(a, o.assetId, r.user());
                    b.addProperty("convertDetail", "今日申购 " + fmt(o.qty, 2) + " 元，可于" + Market.nextTradeDay(2) + "分拆");
                    list.add(b);
                }
            }
            return Json.obj("stks", list);
        });
        s.route("/sf_trade_api/tradeCalc", r -> {
            Account a = account(r);
            String assetId = r.str("assetId");
            Sec sec = server.market.find(assetId);
            double price = r.dbl("price", sec.price());
            boolean buy = !"S".equals(r.str("ordDirection"));
            long max = buy ? (long) ((a.cash - a.frozenCash()) / (price * (1 + COMMISSION)) / 100) * 100 : a.available(assetId);
            return Json.obj("maxTradeBal", (int) Math.min(Integer.MAX_VALUE, max),
                    "positionCost", fmt(a.cost.getOrDefault(assetId, 0.0), 3),
                    "tradeInfo", buy ? "最多可买 " + max + " 份" : "最多可卖 " + max + " 份");
        });
        s.route("/sf_trade_api/searchMkt", r -> {
            String condition = r.str("condition").trim();
            boolean withM = "Y".equals(r.str("requireMStkInfo"));
            List<JsonObject> list = new ArrayList<>();
            for (Sec sec : server.market.secs.values()) {
                if (sec.kind != 'I' && !condition.isEmpty() && (sec.id.startsWith(condition) || sec.name.contains(condition))) {
                    list.add(Json.obj("stk", baseFund(sec, r.user()),
                            "mStk", withM && sec.group != null ? baseFund(sec.group.m, r.user()) : null));
                }
            }
            return Json.obj("stks", list);
        });
        s.route("/sf_trade_api/reserveBlindSplitNotification", r -> {
            User u = r.requireMember();
            Sec sec = server.market.find(r.str("assetId"));
            server.users.message(u, 20007, Json.obj("msgTitle", "盲拆提醒已预约", "msgContent", sec.name + " 可分拆时将提醒您",
                    "ts", System.currentTimeMillis(), "url", "", "isRead", 0));
            return null;
        });
        s.route("/sf_trade_api/getFundTransParam", r -> {
            account(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement b : banks) {
                list.add(bankInfo(b.getAsJsonObject(), "BTS"));
                list.add(bankInfo(b.getAsJsonObject(), "STB"));
            }
            return Json.obj("params", list);
        });
        s.route("/sf_trade_api/getFundTransRecord", r -> Json.obj("records", account(r).transfers));
        s.route("/sf_trade_api/getFundTransStatus", r -> {
            Account a = account(r);
            for (JsonObject t : a.transfers) {
                if (Json.str(t, "sno", "").equals(r.str("sno"))) {
                    boolean ok = "S".equals(Json.str(t, "status", ""));
                    return Json.obj("status", ok ? "S" : "F", "avlBal", Market.round(a.cash - a.frozenCash(), 2),
                            "msg", ok ? "转账成功" : Json.str(t, "errMsg", ""));
                }
            }
            return Json.obj("status", "O");
        });
        s.route("/sf_trade_api/arbitrageCalc", r -> {
            Account a = account(r);
            Group g = server.market.group(r.str("relAssetId"));
            long pairs = Math.min(a.available(g.a.id), a.available(g.b.id));
            double avail = a.cash - a.frozenCash();
            long byCash = (long) (avail / (g.combinePrice() * (1 + COMMISSION)) / 2) * 2;
            long max = Math.max(pairs * 2, byCash) / 100 * 100;
            return Json.obj("aBal", String.valueOf(a.available(g.a.id)), "bBal", String.valueOf(a.available(g.b.id)),
                    "avlAmt", fmt(avail, 2), "hint", g.combinePrem() < 0 ? "当前折价 " + Market.showPct(g.combinePrem()) : "当前无折价",
                    "mStk", server.market.base(g.m, r.user()), "maxAbtQty", max, "qtyDesc", "最多可套利 " + max + " 份");
        });
        s.route("/sf_trade_api/createStgTrans", r -> {
            Account a = account(r);
            String type = r.str("stgType");
            JsonObject target = r.list("target").size() > 0 ? r.list("target").get(0).getAsJsonObject() : new JsonObject();
            Group g = server.market.group(Json.str(target, "assetId", ""));
            int weapon = 1004;
            if (!r.requireMember().unlocked(weapon)) {
                throw new ApiError(1502, "D", "请先解锁溢价/折价套利");
            }
            if (!"C".equals(type) && !"D".equals(type)) {
                throw new ApiError(3302, "D", "不支持的套利类型");
            }
            Strategy st = new Strategy(type, g.m.id, Json.lng(target, "qty", 0), a);
            strategies.put(st.id, st);
            return strategyResult(st);
        });
        s.route("/sf_trade_api/getStrategyTransList", r -> {
            Account a = account(r);
            long after = r.has("pagerId") ? r.lng("pagerId", Long.MAX_VALUE) : Long.MAX_VALUE;
            int size = (int) Math.max(1, r.lng("pageSize", 10));
            List<Strategy> list = new ArrayList<>();
            for (Strategy st : strategies.values()) {
                if (st.account == a && st.id < after) {
                    list.add(st);
                }
            }
            list.sort((x, y) -> Long.compare(y.id, x.id));
            List<JsonObject> out = new ArrayList<>();
            for (Strategy st : list.subList(0, Math.min(size, list.size()))) {
                Sec m = server.market.secs.get(st.assetId);
                boolean done = "C".equals(st.type) ? stepDone(st, "FR") : stepDone(st, "S");
                out.add(Json.obj("launchDate", time(st.time, "yyyy-MM-dd"), "statusRmk", "", "stgStatus", done ? "F" : "P",
                        "stgStatusDesc", done ? "已完成" : "进行中", "stgTarget", m.name, "stgTransId", st.id, "stgType", st.type,
                        "stgTypeDesc", "C".equals(st.type) ? "折价套利" : "溢价套利",
                        "targetDesc", m.name + (st.qty > 0 ? " " + st.qty + "份" : "")));
            }
            return Json.obj("stgs", out);
        });
        s.route("/sf_trade_api/getStgSubTrans", r -> strategyResult(strategy(r)));
        s.route("/sf_trade_api/getDiscountArbitrageTransDetail", r -> {
            Strategy st = strategy(r);
            Group g = server.market.secs.get(st.assetId).group;
            User u = r.user();
            List<JsonObject> trade = new ArrayList<>();
            for (Sec child : new Sec[]{g.a, g.b}) {
                trade.add(Json.obj("actionDesc", "买入" + child.name, "buyAvgPrc", fmt(st.account.cost.getOrDefault(child.id, child.price()), 3),
                        "posBal", String.valueOf(st.account.available(child.id)), "qty", (int) (st.qty / 2), "stk", server.market.base(child, u)));
            }
            return Json.obj("trade", trade,
                    "merge", Json.obj("combinePremium", Market.showPct(g.combinePrem()), "scheduledMergeQty", (int) st.qty, "stk", server.market.base(g.m, u)),
                    "redeem", Json.obj("combinePremium", Market.showPct(g.combinePrem()), "estmNv", fmt(g.mEst(), 4),
                            "posQty", String.valueOf(st.account.available(g.m.id)), "scheduledRedeemQty", (int) st.qty, "stk", server.market.base(g.m, u)),
                    "relOrds", strategyOrders(st, u), "resultUrl", r.url(9014, "/strategy/" + st.id), "subTransRmk", "");
        });
        s.route("/sf_trade_api/getPremiumArbitrageTransDetail", r -> {
            Strategy st = strategy(r);
            Group g = server.market.secs.get(st.assetId).group;
            User u = r.user();
            List<JsonObject> trade = new ArrayList<>();
            for (Sec child : new Sec[]{g.a, g.b}) {
                trade.add(Json.obj("actionDesc", "卖出" + child.name, "posBal", String.valueOf(st.account.available(child.id)),
                        "price", fmt(child.price(), 3), "priceDesc", "现价", "scheduledQty", (int) (st.qty / 2), "stk", server.market.base(child, u)));
            }
            return Json.obj("subscribe", Json.obj("combinePremium", g.combinePrem(), "estmNv", fmt(g.mEst(), 4),
                            "splitStartThreshold", String.valueOf(g.splitStart), "subsStartThreshold", "1000", "stk", server.market.base(g.m, u)),
                    "split", Json.obj("scheduledQty", (int) st.qty, "splitBal", String.valueOf(st.account.available(g.m.id)),
                            "subscribeNv", fmt(g.m.nav, 4), "stk", server.market.base(g.m, u)),
                    "trade", trade, "tradeRef", Json.obj("combinePremium", g.combinePrem(), "subsribeNv", fmt(g.m.nav, 4),
                            "stk", server.market.base(g.m, u)),
                    "relOrds", strategyOrders(st, u), "resultUrl", r.url(9014, "/strategy/" + st.id), "subTransRmk", "");
        });
    }

    /** bindAcc (a first login binds the account to the user's openid) and login (it must be bound: else 3003). */
    private Object login(Req r, boolean mustBeBound) throws ApiError {
        Account a = accounts.get(r.str("inputid"));
        String password = StubCrypto.undo(r.str("key"), r.str("trdpwd"));
        if (a == null || password == null || !a.password.equals(password)) {
            throw new ApiError(3004, "D", "账号或交易密码错误");
        }
        String openId = r.str("openid");
        if (openId.isEmpty() || !openIds.containsValue(openId)) {
            throw new ApiError(3005, "D", "请先获取开户标识");
        }
        if (mustBeBound && !openId.equals(a.openId)) {
            throw new ApiError(3003, "D", "该账户尚未绑定，请重新绑定");
        }
        a.openId = openId;
        a.authId = Long.toHexString(seqs.incrementAndGet() * 1_000_003L);
        List<JsonObject> info = new ArrayList<>();
        for (String market : new String[]{"1", "0"}) {
            info.add(Json.obj("custname", a.name, "custid", a.number, "market", market, "serverid", "1",
                    "fundid", a.number, "orgid", "0001", "secuid", ("1".equals(market) ? "A" : "0") + a.number.substring(3),
                    "authid", a.authId, "credittype", "0", "extprop", ""));
        }
        return Json.obj("bindStatus", "Y", "loginInfo", info);
    }
}
