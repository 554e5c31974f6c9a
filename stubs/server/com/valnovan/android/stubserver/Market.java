/*
 * Part of the stand-in for the app's own server (see StubServer): quotes of M, A and B fund
 * shares, indexes and stocks, read from quotes.json, with the derived figures (estimated net
 * values, premiums, levers, yields, conversions) computed from them; the market paths of port
 * 9001, the watchlist paths of port 9000 and the models the push server sends. Prices move a
 * little on every push tick.
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;

final class Market {

    static final String UP = "#E94F4F";
    static final String DOWN = "#22AC38";
    static final String FLAT = "#666666";
    /** The version of the theme list (the start check offers it; the app refreshes a lower one). */
    static final long THEME_LIST_VERSION = 1;
    static final int TYPE_M = 1, TYPE_A = 2, TYPE_B = 3, TYPE_STOCK = 4, TYPE_INDEX = 5;

    /** A security: a fund share, an index or a stock. */
    final class Sec {
        String id;
        String name;
        char kind; // M, A, B, I(ndex), S(tock)
        double basePrice;
        double preClose;
        double baseVolume;
        double nav;      // last published net value (fund shares)
        double shares;   // shares outstanding (A and B)
        int traceType;
        Group group;

        int decimals() {
            return kind == 'M' || kind == 'A' || kind == 'B' ? 3 : 2;
        }

        double price() {
            double wave = Math.sin(tick * 0.9 + seed()) - Math.sin(seed());
            return round(basePrice * (1 + 0.002 * wave), decimals());
        }

        double change() {
            return round(price() - preClose, decimals());
        }

        double changePct() {
            return preClose == 0 ? 0 : price() / preClose - 1;
        }

        double open() {
            return round((preClose + basePrice) / 2, decimals());
        }

        double high() {
            return Math.max(Math.max(open(), price()), round(basePrice * 1.004, decimals()));
        }

        double low() {
            return Math.min(Math.min(open(), price()), round(basePrice * 0.996, decimals()));
        }

        double volume() {
            return Math.floor(baseVolume * (1 + 0.001 * tick));
        }

        double turnover() {
            return kind == 'I' ? volume() * price() * 10 : volume() * price();
        }

        String market() {
            return id.endsWith(".SH") ? "HA" : "SA";
        }

        int type() {
            switch (kind) {
                case 'M': return TYPE_M;
                case 'A': return TYPE_A;
                case 'B': return TYPE_B;
                case 'I': return TYPE_INDEX;
                default: return TYPE_STOCK;
            }
        }

        int goPage() {
            return kind == 'I' ? 1 : kind == 'S' ? 2 : 3;
        }

        boolean isFund() {
            return group != null;
        }

        private double seed() {
            return (id.hashCode() & 0xff) / 40.0;
        }
    }

    /** One split fund: its M, A and B shares and their rules. */
    final class Group {
        Sec m, a, b, index;
        int theme, corp, rateRuleType, term;
        double position, aRate, rateSpread, upConv, downConvB, purchaseFee, redeemFee;
        long splitStart;
        String rateRule, nextFixDate, listingDate, remainYears, company;
        final double aRatio = 0.5, bRatio = 0.5;

        double mEst() {
            return m.nav * (1 + index.changePct() * position);
        }

        double aEst() {
            return a.nav;
        }

        double bNav() {
            return (m.nav - aRatio * a.nav) / bRatio;
        }

        double bEst() {
            return (mEst() - aRatio * aEst()) / bRatio;
        }

        double combinePrice() {
            return aRatio * a.price() + bRatio * b.price();
        }

        double combinePrem() {
            return combinePrice() / mEst() - 1;
        }

        double aPrem() {
            return a.price() / aEst() - 1;
        }

        double bPrem() {
            return b.price() / bEst() - 1;
        }

        double mPrem() {
            return m.price() / mEst() - 1;
        }

        double priceLever() {
            return mEst() / bRatio / b.price();
        }

        double implicitYield() {
            return aRate / (a.price() - (aEst() - 1));
        }

        double upToNeed() {
            return upConv / mEst() - 1;
        }

        /** How far M must fall for B's net value to reach the down conversion. */
        double downToNeed() {
            return 1 - (aRatio * aEst() + bRatio * downConvB) / mEst();
        }

        /** Premium left after the purchase fee and the split (the space for premium arbitrage). */
        double spaceArbitrage() {
            return combinePrem() - purchaseFee;
        }

        Sec share(char kind) {
            return kind == 'A' ? a : kind == 'B' ? b : m;
        }
    }

    private final StubServer server;
    final Map<String, Sec> secs = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final Map<String, List<Object[]>> components = new LinkedHashMap<>();
    final JsonObject data;
    volatile int tick;

    Market(StubServer server) {
        this.server = server;
        try (InputStream in = Market.class.getResourceAsStream("quotes.json")) {
            if (in == null) {
                throw new IllegalStateException("quotes.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("indexes")) {
            Sec s = sec(e.getAsJsonObject(), 'I');
            s.traceType = e.getAsJsonObject().get("traceType").getAsInt();
        }
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            sec(e.getAsJsonObject(), 'S');
        }
        for (JsonElement e : data.getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject();
            Group g = new Group();
            g.m = sec(f.getAsJsonObject("m"), 'M');
            g.a = sec(f.getAsJsonObject("a"), 'A');
            g.b = sec(f.getAsJsonObject("b"), 'B');
            g.m.group = g.a.group = g.b.group = g;
            g.b.nav = g.bNav();
            g.index = secs.get(f.get("index").getAsString());
            g.theme = f.get("theme").getAsInt();
            g.corp = f.get("corp").getAsInt();
            g.position = f.get("position").getAsDouble();
            g.aRate = f.get("aRate").getAsDouble();
            g.rateSpread = f.get("rateSpread").getAsDouble();
            g.rateRule = f.get("rateRule").getAsString();
            g.rateRuleType = f.get("rateRuleType").getAsInt();
            g.term = f.get("term").getAsInt();
            g.upConv = f.get("upConv").getAsDouble();
            g.downConvB = f.get("downConvB").getAsDouble();
            g.nextFixDate = f.get("nextFixDate").getAsString();
            g.listingDate = f.get("listingDate").getAsString();
            g.remainYears = f.get("remainYears").getAsString();
            g.purchaseFee = f.get("purchaseFee").getAsDouble();
            g.redeemFee = f.get("redeemFee").getAsDouble();
            g.splitStart = f.get("splitStart").getAsLong();
            g.company = corpName(g.corp);
            groups.add(g);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("components").entrySet()) {
            List<Object[]> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                list.add(new Object[]{secs.get(c.getAsJsonArray().get(0).getAsString()), c.getAsJsonArray().get(1).getAsDouble()});
            }
            components.put(e.getKey(), list);
        }
        register();
    }

    private Sec sec(JsonObject o, char kind) {
        Sec s = new Sec();
        s.id = o.get("id").getAsString();
        s.name = o.get("name").getAsString();
        s.kind = kind;
        s.basePrice = o.get("price").getAsDouble();
        s.preClose = o.get("preClose").getAsDouble();
        s.baseVolume = o.get("volume").getAsDouble();
        s.nav = o.has("nav") ? o.get("nav").getAsDouble() : 0;
        s.shares = o.has("shares") ? o.get("shares").getAsDouble() : 0;
        secs.put(s.id, s);
        return s;
    }

    private String corpName(int id) {
        for (JsonElement e : data.getAsJsonArray("corps")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The fund filter's options (the app's App.MarketData): the A shares' rate rules, "all" first, and the fund companies. */
    JsonObject filterOptions() {
        List<JsonObject> rules = new ArrayList<>();
        rules.add(Json.obj("showVal", "全部", "showType", "A"));
        Set<Double> spreads = new TreeSet<>();
        for (Group g : groups) {
            spreads.add(g.rateSpread);
        }
        for (double spread : spreads) {
            rules.add(Json.obj("showVal", "+" + spread + "%", "showType", "N",
                    "params", List.of(Json.obj("irType", "N", "irVal", String.valueOf(spread)))));
        }
        List<JsonObject> corps = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("corps")) {
            JsonObject corp = e.getAsJsonObject();
            corps.add(Json.obj("name", corp.get("name").getAsString(), "param", List.of(corp.get("id").getAsLong())));
        }
        return Json.obj("rateRules", rules, "funCrops", corps);
    }

    String themeName(long id) {
        for (JsonElement e : data.getAsJsonArray("themes")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    void tick() {
        tick++;
    }

    Broker serverBroker() {
        return server.broker;
    }

    Sec find(String id) throws ApiError {
        Sec s = secs.get(id);
        if (s == null) {
            throw new ApiError(2001, "T", "证券代码不存在");
        }
        return s;
    }

    Group group(String id) throws ApiError {
        Sec s = find(id);
        if (s.group == null) {
            throw new ApiError(2002, "T", "不是分级基金");
        }
        return s.group;
    }

    // ---- formatting ----

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    static String fmt(double v, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", v);
    }

    static String showPct(double ratio) {
        return (ratio > 0 ? "+" : "") + fmt(ratio * 100, 2) + "%";
    }

    static String color(double v) {
        return v > 1e-9 ? UP : v < -1e-9 ? DOWN : FLAT;
    }

    static JsonObject item(double order, String show, String color) {
        return Json.obj("group", 0, "orderVal", order, "showVal", show, "color", color);
    }

    static JsonObject pctItem(double ratio) {
        return item(ratio, showPct(ratio), color(ratio));
    }

    static JsonObject plainPctItem(double ratio) {
        return item(ratio, fmt(ratio * 100, 2) + "%", FLAT);
    }

    static JsonObject numItem(double v, int decimals) {
        return item(v, fmt(v, decimals), FLAT);
    }

    static JsonObject amountItem(double v) {
        String show = v >= 1e8 ? fmt(v / 1e8, 2) + "亿" : v >= 1e4 ? fmt(v / 1e4, 2) + "万" : fmt(v, 0);
        return item(v, show, FLAT);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // ---- models ----

    /** BaseAsset; tag "P" when the user holds it, "O" when it is in the user's watchlist. */
    JsonObject base(Sec s, Users.User user) {
        String tag = null;
        if (user != null) {
            if (server.broker.holds(user, s.id)) {
                tag = "P";
            } else if (user.watchlist.contains(s.id)) {
                tag = "O";
            }
        }
        return Json.obj("assetId", s.id, "name", s.name, "tag", tag, "trdMkt", s.market(),
                "type", s.type(), "status", 1, "goPage", s.goPage());
    }

    JsonObject sortBase(Sec s, Users.User user) {
        JsonObject o = base(s, user);
        o.addProperty("convertState", 0);
        o.add("price", item(s.price(), fmt(s.price(), s.decimals()), color(s.change())));
        o.add("changePct", pctItem(s.changePct()));
        o.add("turnover", amountItem(s.turnover()));
        return o;
    }

    JsonObject sortIndex(Sec idx) {
        JsonObject o = base(idx, null);
        o.add("changePct", pctItem(idx.changePct()));
        o.addProperty("traceType", idx.traceType);
        return o;
    }

    JsonObject sortA(Group g, Users.User user) {
        JsonObject o = sortBase(g.a, user);
        o.add("premiumRate", pctItem(g.aPrem()));
        o.add("combinePrem", pctItem(g.combinePrem()));
        o.addProperty("combineType", "P");
        o.add("implicitYield", plainPctItem(g.implicitYield()));
        o.add("rateRule", item(g.aRate, g.rateRule, FLAT));
        o.add("lowerYield", plainPctItem(g.implicitYield() * 1.1));
        o.add("initProportion", item(g.aRatio, "5:5", FLAT));
        o.add("nextPeriConver", item(0, g.nextFixDate, FLAT));
        o.add("upToNeed", plainPctItem(g.upToNeed()));
        o.add("downToNeed", plainPctItem(g.downToNeed()));
        o.addProperty("rateRuleType", g.rateRuleType);
        o.add("aMarketValue", amountItem(g.a.price() * g.a.shares));
        return o;
    }

    JsonObject sortB(Group g, Users.User user) {
        JsonObject o = sortBase(g.b, user);
        o.add("priceLever", numItem(g.priceLever(), 3));
        o.add("premiumRate", pctItem(g.bPrem()));
        o.add("combinePrem", pctItem(g.combinePrem()));
        o.addProperty("combineType", "P");
        o.add("estimateVal", numItem(g.bEst(), 4));
        o.add("initProportion", item(g.bRatio, "5:5", FLAT));
        o.add("upToNeed", plainPctItem(g.upToNeed()));
        o.add("downToNeed", plainPctItem(g.downToNeed()));
        o.add("idx", sortIndex(g.index));
        o.add("bMarketValue", amountItem(g.b.price() * g.b.shares));
        return o;
    }

    JsonObject sortM(Group g, Users.User user) {
        JsonObject o = sortBase(g.m, user);
        o.add("combinePrem", pctItem(g.combinePrem()));
        o.addProperty("combineType", "P");
        o.add("combinePrice", numItem(g.combinePrice(), 3));
        o.add("mEstimateVal", numItem(g.mEst(), 4));
        o.add("premiumRate", pctItem(g.mPrem()));
        o.add("sPremium", pctItem(g.spaceArbitrage()));
        o.add("posProption", plainPctItem(g.position));
        o.addProperty("propDate", data.get("tradeDate").getAsString());
        o.addProperty("isTradable", 1);
        o.add("bStk", sortB(g, user));
        o.add("aStk", sortA(g, user));
        o.add("idx", sortIndex(g.index));
        o.add("spaceArbitrage", pctItem(g.spaceArbitrage()));
        o.add("mABShare", amountItem(g.a.shares + g.b.shares));
        o.add("aAvgTurnover", amountItem(g.a.turnover()));
        o.add("bAvgTurnover", amountItem(g.b.turnover()));
        o.add("estimatePosition", plainPctItem(g.position));
        o.add("reportPosition", plainPctItem(g.position - 0.01));
        o.add("reportDate", item(0, data.get("tradeDate").getAsString(), FLAT));
        return o;
    }

    JsonObject index(Sec s) {
        JsonObject o = base(s, null);
        o.addProperty("change", fmt(s.change(), 2));
        o.addProperty("price", fmt(s.price(), 2));
        o.addProperty("changePct", round(s.changePct(), 6));
        o.addProperty("traceType", s.traceType);
        return o;
    }

    JsonObject theme(JsonObject t) {
        long id = t.get("id").getAsLong();
        Group best = null;
        double sum = 0;
        int n = 0;
        for (Group g : groups) {
            if (g.theme == id) {
                sum += g.b.changePct();
                n++;
                if (best == null || g.b.changePct() > best.b.changePct()) {
                    best = g;
                }
            }
        }
        if (best == null) {
            return null;
        }
        return Json.obj("id", id, "name", t.get("name").getAsString(),
                "changePct", pctItem(sum / n), "stk", sortB(best, null));
    }

    List<JsonObject> themes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject t = theme(e.getAsJsonObject());
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    JsonObject stockModel(Sec s) {
        int d = s.decimals();
        JsonObject o = Json.obj("assetId", s.id, "name", s.name, "price", fmt(s.price(), d),
                "changePct", fmt(s.changePct(), 6), "change", fmt(s.change(), d), "stype", s.type(),
                "volume", fmt(s.volume(), 0), "turnover", fmt(s.turnover(), 2),
                "turnrate", fmt(s.volume() / 1e8, 4), "volrate", "1.02",
                "preClose", fmt(s.preClose, d), "high", fmt(s.high(), d), "low", fmt(s.low(), d),
                "open", fmt(s.open(), d), "limitUp", fmt(s.preClose * 1.1, d), "limitDown", fmt(s.preClose * 0.9, d),
                "ts", System.currentTimeMillis(), "status", 1, "isEstimate", 0);
        double unit = d == 3 ? 0.001 : 0.01;
        for (int i = 1; i <= 5; i++) {
            o.addProperty("bid" + i, fmt(s.price() - unit * (i - 1), d));
            o.addProperty("ask" + i, fmt(s.price() + unit * i, d));
            o.addProperty("bidQty" + i, String.valueOf(1000 * (6 - i) + 300));
            o.addProperty("askQty" + i, String.valueOf(800 * i + 500));
        }
        if (s.kind == 'I') {
            int up = 0, down = 0, even = 0;
            List<Object[]> comps = components.getOrDefault(s.id, Collections.emptyList());
            for (Object[] c : comps) {
                double chg = ((Sec) c[0]).change();
                if (chg > 0) up++; else if (chg < 0) down++; else even++;
            }
            o.addProperty("upNums", up);
            o.addProperty("downNums", down);
            o.addProperty("evenNums", even);
        } else if (s.kind == 'S') {
            o.addProperty("pe", "12.31");
            o.addProperty("pb", "1.42");
            o.addProperty("mktVal", fmt(s.price() * 5e9, 2));
        }
        Group g = s.group;
        if (g != null) {
            o.addProperty("netValue", fmt(s.nav, 4));
            o.addProperty("netValueDate", data.get("tradeDate").getAsString());
            o.addProperty("nextFixDate", g.nextFixDate);
            o.addProperty("listingDate", g.listingDate);
            o.addProperty("rateRule", g.rateRule);
            o.addProperty("rateDesc", g.rateRuleType == 0 ? "到期单利" : "定期分红");
            o.addProperty("currentRate", fmt(g.aRate, 4));
            o.addProperty("priceLever", fmt(g.priceLever(), 3));
            o.addProperty("initialRatio", "5:5");
            o.addProperty("combinePremB", fmt(g.combinePrem(), 6));
            o.addProperty("combinePremP", fmt(g.combinePrem(), 6));
            o.addProperty("combinePremS", fmt(g.spaceArbitrage(), 6));
            o.addProperty("mPremium", fmt(g.mPrem(), 6));
            o.addProperty("sPremium", fmt(g.spaceArbitrage(), 6));
            // the detail screens show mNeedUp, mNeedDown and downProfit as they come: percent texts
            o.addProperty("mNeedUp", fmt(g.upToNeed() * 100, 2) + "%");
            o.addProperty("mNeedDown", fmt(g.downToNeed() * 100, 2) + "%");
            o.addProperty("positionEstimate", fmt(g.position, 4));
            o.addProperty("implicitYield", fmt(g.implicitYield(), 6));
            o.addProperty("committee", g.company);
            o.addProperty("tradableSize", fmt(s.kind == 'M' ? 0 : s.shares, 0));
            o.addProperty("totalNetValue", fmt(s.nav * (s.shares > 0 ? s.shares : g.a.shares + g.b.shares), 2));
            o.addProperty("fundValuation", fmt(s.kind == 'M' ? g.mEst() : s.kind == 'A' ? g.aEst() : g.bEst(), 4));
            double prem = s.kind == 'M' ? g.mPrem() : s.kind == 'A' ? g.aPrem() : g.bPrem();
            o.addProperty("premiumRate", fmt(prem, 6));
            o.addProperty("financingCost", fmt(g.aRate, 4));
            o.addProperty("downProfit", fmt(100 * Math.max(0, g.a.nav - g.a.price()) / g.a.price(), 2) + "%");
            o.addProperty("mktVal", fmt(s.price() * (s.shares > 0 ? s.shares : g.a.shares + g.b.shares), 2));
        }
        return o;
    }

    JsonObject fiveBid(Sec s) {
        int d = s.decimals();
        double unit = d == 3 ? 0.001 : 0.01;
        List<String> bidP = new ArrayList<>(), bidV = new ArrayList<>(), askP = new ArrayList<>(), askV = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            bidP.add(fmt(s.price() - unit * (i - 1), d));
            askP.add(fmt(s.price() + unit * i, d));
            bidV.add(String.valueOf(1000 * (6 - i) + 300));
            askV.add(String.valueOf(800 * i + 500));
        }
        return Json.obj("assetId", s.id, "changePct", fmt(s.changePct(), 6), "price", fmt(s.price(), d),
                "preClose", fmt(s.preClose, d), "limitUp", fmt(s.preClose * 1.1, d), "limitDown", fmt(s.preClose * 0.9, d),
                "priceUnit", fmt(unit, d), "bid", Json.obj("price", bidP, "vol", bidV), "ask", Json.obj("price", askP, "vol", askV));
    }

    /** The trading minutes of a day: 09:30-11:30 and 13:00-15:00. */
    static List<Long> minutes(Calendar day) {
        List<Long> list = new ArrayList<>();
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int[] session : new int[][]{{9 * 60 + 30, 11 * 60 + 30}, {13 * 60, 15 * 60}}) {
            for (int m = session[0]; m <= session[1]; m++) {
                c.set(Calendar.HOUR_OF_DAY, m / 60);
                c.set(Calendar.MINUTE, m % 60);
                list.add(c.getTimeInMillis());
            }
        }
        return list;
    }

    /** One intraday point, a walk from the previous close to the current price. */
    JsonObject point(Sec s, int i, int n, long ts, double preClose, double close) {
        int d = s.decimals();
        double frac = n <= 1 ? 1 : (double) i / (n - 1);
        double p = preClose + (close - preClose) * frac + preClose * 0.002 * Math.sin(i / 7.0);
        double vol = Math.max(100, s.baseVolume / 242 * (1 + 0.5 * Math.cos(i / 11.0)));
        JsonObject o = Json.obj("price", fmt(p, d), "avgPrice", fmt((preClose + p) / 2, d), "volume", fmt(vol, 0),
                "turnover", fmt(vol * p, 2), "open", fmt(s.open(), d), "ts", ts);
        if (s.group != null) {
            Group g = s.group;
            o.addProperty("estimatePrice", fmt(s.kind == 'M' ? g.mEst() : s.kind == 'A' ? g.aEst() : g.bEst(), 4));
            o.addProperty("rationalPrice", fmt(p * 0.99, d));
            o.addProperty("traceIdxPrice", fmt(g.index.preClose + (g.index.price() - g.index.preClose) * frac, 2));
        }
        return o;
    }

    JsonObject timeSharing(Sec s, int days) {
        List<JsonObject> points = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        List<Calendar> dayList = new ArrayList<>();
        while (dayList.size() < days) {
            int dow = day.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                dayList.add(0, (Calendar) day.clone());
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        for (int k = 0; k < dayList.size(); k++) {
            List<Long> mins = minutes(dayList.get(k));
            double from = s.preClose * (1 - 0.003 * (dayList.size() - 1 - k));
            double to = k == dayList.size() - 1 ? s.price() : s.preClose * (1 - 0.003 * (dayList.size() - 2 - k));
            for (int i = 0; i < mins.size(); i++) {
                points.add(point(s, i, mins.size(), mins.get(i), from, to));
            }
        }
        return Json.obj("precision", s.decimals(), "preClose", fmt(s.preClose, s.decimals()),
                "rationalPrcToolFlag", 0, "rationalPrcToolCode", 0, "isRationalPrcAvailable", "N", "data", points);
    }

    /** K line rows: [ts, open, high, low, close, volume, turnover, ma5, ma10, ma20, 0, 0, preClose]. */
    JsonObject kLine(Sec s, String type, int count) {
        int d = s.decimals();
        int step = "W".equals(type) ? 7 : "M".equals(type) ? 30 : 1;
        List<double[]> rows = new ArrayList<>();
        double close = s.price();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            double prev = close / (1 + 0.01 * Math.sin(i * 1.3 + 0.5));
            double open = (prev + close) / 2;
            rows.add(0, new double[]{c.getTimeInMillis(), open, Math.max(open, close) * 1.005, Math.min(open, close) * 0.995,
                    close, s.baseVolume * (1 + 0.2 * Math.cos(i)), 0, 0, 0, 0, 0, 0, prev});
            close = prev;
            c.add(Calendar.DAY_OF_MONTH, -step);
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            double[] r = rows.get(i);
            r[6] = r[5] * r[4];
            r[7] = ma(rows, i, 5);
            r[8] = ma(rows, i, 10);
            r[9] = ma(rows, i, 20);
            JsonArray row = new JsonArray();
            row.add((long) r[0]);
            for (int k = 1; k < r.length; k++) {
                row.add(k == 5 || k == 6 ? round(r[k], 0) : round(r[k], d));
            }
            data.add(row);
        }
        return Json.obj("precision", d, "data", data);
    }

    private static double ma(List<double[]> rows, int i, int n) {
        double sum = 0;
        int k = 0;
        for (int j = Math.max(0, i - n + 1); j <= i; j++, k++) {
            sum += rows.get(j)[4];
        }
        return sum / k;
    }

    // ---- list filters ----

    private boolean matches(Group g, Req r) {
        JsonArray themes = r.list("themeIds");
        if (themes.size() > 0 && !containsNumber(themes, g.theme)) {
            return false;
        }
        JsonArray corps = r.list("corpIds");
        if (corps.size() > 0 && !containsNumber(corps, g.corp)) {
            return false;
        }
        JsonArray markets = r.list("markets");
        if (markets.size() > 0) {
            boolean any = false;
            for (JsonElement m : markets) {
                any |= g.m.id.endsWith("." + m.getAsString()) || g.m.market().equals(m.getAsString());
            }
            if (!any) {
                return false;
            }
        }
        Sec asset = secs.get(r.str("assetId"));
        // a fund's relatives share its theme, an index's track it
        if (!r.str("assetId").isEmpty() && (asset == null || (asset.isFund() ? asset.group.theme != g.theme : g.index != asset))) {
            return false;
        }
        if (g.a.turnover() < r.dbl("aTurnoverMin", 0) || g.b.turnover() < r.dbl("bTurnoverMin", 0)
                || g.m.turnover() < r.dbl("mTurnoverMin", 0)) {
            return false;
        }
        String premiumCon = r.str("premiumCon", "P");
        if ("D".equals(premiumCon) && g.combinePrem() >= 0) {
            return false;
        }
        int term = (int) r.lng("term", 0);
        if (term > 0 && term != g.term) {
            return false;
        }
        JsonArray rules = r.list("rateRule");
        if (rules.size() > 0) {
            boolean any = false;
            for (JsonElement rule : rules) {
                String val = rule.isJsonObject() ? Json.str(rule.getAsJsonObject(), "irVal", "") : rule.getAsString();
                try {
                    any |= Math.abs(Double.parseDouble(val) - g.rateSpread) < 1e-6;
                } catch (NumberFormatException ignored) {
                    // a rule without a number matches nothing
                }
            }
            if (!any) {
                return false;
            }
        }
        String stock = r.str("posStkAssetId");
        if (!stock.isEmpty()) {
            boolean holds = false;
            for (Object[] c : components.getOrDefault(g.index.id, Collections.emptyList())) {
                holds |= ((Sec) c[0]).id.equals(stock);
            }
            return holds;
        }
        return true;
    }

    private static boolean containsNumber(JsonArray array, long n) {
        for (JsonElement e : array) {
            try {
                if (e.getAsLong() == n) {
                    return true;
                }
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return false;
    }

    List<Group> select(Req r, List<String> only) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) {
            if ((only == null || only.contains(g.m.id) || only.contains(g.a.id) || only.contains(g.b.id)) && matches(g, r)) {
                list.add(g);
            }
        }
        return list;
    }

    // ---- paths ----

    private void register() {
        StubServer s = server;
        s.route("/sf_mktinfo_api/fetch_stru_m_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Group g : select(r, null)) {
                list.add(sortM(g, r.user()));
            }
            return Json.obj("mStruFunds", list, "displaySpaceArbitrage", "Y");
        });
        s.route("/sf_mktinfo_api/fetch_stru_a_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Group g : select(r, null)) {
                list.add(sortA(g, r.user()));
            }
            return Json.obj("aStruFund", list, "displayConvDown", "Y");
        });
        s.route("/sf_mktinfo_api/fetch_stru_b_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Group g : select(r, null)) {
                list.add(sortB(g, r.user()));
            }
            return Json.obj("bStruFund", list);
        });
        s.route("/sf_mktinfo_api/fetch_stru_rel", r -> {
            Group g = group(r.str("assetId"));
            JsonObject m = base(g.m, r.user());
            m.addProperty("convertState", 0);
            m.addProperty("isTradable", 1);
            JsonObject remind = Json.obj("content", "下次定折 " + g.nextFixDate, "contentDetail",
                    "A份额约定收益 " + g.rateRule + "，下次定期折算日 " + g.nextFixDate, "color", FLAT, "iconType", 0);
            return Json.obj("banner", Json.obj("idx", remind, "aAsset", remind, "bAsset", remind, "mAsset", remind),
                    "idx", index(g.index), "aStk", base(g.a, r.user()), "bStk", base(g.b, r.user()), "mStk", m,
                    "remainYears", g.remainYears, "coCompany", g.company);
        });
        s.route("/sf_mktinfo_api/fetch_stru_detail", r -> {
            Group g = group(r.str("assetId"));
            List<JsonObject> rules = new ArrayList<>();
            rules.add(Json.obj("title", "基本信息", "content", Arrays2.rows(
                    "母基金", g.m.name + "(" + g.m.id + ")", "A份额", g.a.name + "(" + g.a.id + ")",
                    "B份额", g.b.name + "(" + g.b.id + ")", "基金公司", g.company, "跟踪指数", g.index.name,
                    "上市日期", g.listingDate, "存续期", g.remainYears)));
            rules.add(Json.obj("title", "折算规则", "content", Arrays2.rows(
                    "A约定收益", g.rateRule, "定期折算", g.nextFixDate, "上折阈值", "母基金净值 " + fmt(g.upConv, 2),
                    "下折阈值", "B份额净值 " + fmt(g.downConvB, 2))));
            rules.add(Json.obj("title", "费率", "content", Arrays2.rows(
                    "申购费率", fmt(g.purchaseFee * 100, 2) + "%", "赎回费率", fmt(g.redeemFee * 100, 2) + "%",
                    "分拆起点", g.splitStart + "份")));
            return Json.obj("data", rules);
        });
        s.route("/sf_mktinfo_api/fetch_stru_m_his", r -> history(group(r.str("assetId")), 'M', r.lng("timeRange", 0)));
        s.route("/sf_mktinfo_api/fetch_stru_a_his", r -> history(group(r.str("assetId")), 'A', r.lng("timeRange", 0)));
        s.route("/sf_mktinfo_api/fetch_stru_b_his", r -> history(group(r.str("assetId")), 'B', r.lng("timeRange", 0)));
        s.route("/sf_mktinfo_api/fetch_market_index", r -> {
            List<JsonObject> idxs = new ArrayList<>();
            for (Sec sec : secs.values()) {
                if (sec.kind == 'I') {
                    idxs.add(index(sec));
                }
            }
            return Json.obj("ts", System.currentTimeMillis(), "idxs", idxs, "themes", themes());
        });
        s.route("/sf_mktinfo_api/get_quot", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : r.list("assetIds")) {
                Sec sec = secs.get(id.getAsString());
                if (sec != null) {
                    list.add(stockModel(sec));
                }
            }
            boolean unlocked = r.user() != null && r.user().unlocked(1002);
            return Json.obj("stk", list, "downCalculatorToolFlag", unlocked ? 1 : 2, "downCalculatorToolCode", 1002);
        });
        s.route("/sf_mktinfo_api/get_stock", r -> base(find(r.str("assetId")), r.user()));
        s.route("/sf_mktinfo_api/get_timesharing", r -> timeSharing(find(r.str("assetId")), 1));
        s.route("/sf_mktinfo_api/get_five_ts", r -> timeSharing(find(r.str("assetId")), 5));
        s.route("/sf_mktinfo_api/get_history_quot", r ->
                kLine(find(r.str("assetId")), r.str("type", "D"), (int) Math.min(300, r.lng("count", 60))));
        s.route("/sf_mktinfo_api/getFiveBets", r -> fiveBid(find(r.str("assetId"))));
        s.route("/sf_mktinfo_api/fetch_idx_component", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Object[] c : components.getOrDefault(r.str("idxAssetId"), Collections.emptyList())) {
                list.add(sortStock((Sec) c[0], (Double) c[1]));
            }
            long count = r.lng("count", 0);
            return Json.obj("stks", count > 0 && list.size() > count ? list.subList(0, (int) count) : list);
        });
        s.route("/sf_mktinfo_api/get_fund_position", r -> {
            Group g = group(r.str("fundAssetId"));
            List<JsonObject> list = new ArrayList<>();
            for (Object[] c : components.getOrDefault(g.index.id, Collections.emptyList())) {
                Sec st = (Sec) c[0];
                JsonObject o = sortStock(st, (Double) c[1]);
                o.add("estimatePosition", plainPctItem((Double) c[1] / 100 * g.position));
                o.add("reportPosition", plainPctItem((Double) c[1] / 100 * (g.position - 0.01)));
                list.add(o);
            }
            return Json.obj("reportDate", data.get("tradeDate").getAsString(), "stk", list);
        });
        s.route("/sf_mktinfo_api/fetch_news_list", r -> {
            Sec sec = find(r.str("assetId"));
            long from = r.lng("artId", -1);
            int count = (int) Math.max(1, r.lng("count", 20));
            List<JsonObject> list = new ArrayList<>();
            for (long id = 30; id >= 1 && list.size() < count; id--) {
                if (from > 0 && id >= from) {
                    continue;
                }
                list.add(Json.obj("media", "市场快讯", "title", sec.name + "：行情简报第" + id + "期",
                        "url", r.url(9014, "/news/" + id + "?assetId=" + sec.id), "artid", id,
                        "date", System.currentTimeMillis() - (31 - id) * 3600_000L));
            }
            return Json.obj("data", list);
        });
        s.route("/sf_mktinfo_api/update_sf_theme_list", r ->
                Json.obj("added", data.getAsJsonArray("themes"), "lastVersion", THEME_LIST_VERSION));
        s.route("/sf_mktinfo_api/subscribe", r -> {
            server.push.subscribe(r.str("chnId"), r.str("tag"), r.list("funIds"), r.list("assetIds"), r.user());
            return null;
        });
        s.route("/sf_mktinfo_api/unsubscribe", r -> {
            server.push.unsubscribe(r.str("chnId"), r.str("tag"), r.list("funIds"));
            return null;
        });
        s.route("/sf_mktinfo_api/getFundTradeDetail", r -> {
            Group g = group(r.str("assetId"));
            boolean purchase = !"FR".equals(r.str("busType"));
            double rate = purchase ? g.purchaseFee : g.redeemFee;
            double amount = r.dbl("busRelVal", 0);
            double fee = purchase ? amount - amount / (1 + rate) : amount * g.m.nav * rate;
            return Json.obj("blindSpitDate", nextTradeDay(2), "dlvDate", nextTradeDay(purchase ? 2 : 3),
                    "feeAmt", fmt(fee, 2), "feeRate", fmt(rate * 100, 2) + "%", "isBlindSplitSupported", "Y",
                    "lastNv", fmt(g.m.nav, 4), "levelGap", purchase ? "1000" : "1", "splitStartQty", String.valueOf(g.splitStart),
                    "startThreshold", purchase ? "1000" : "1");
        });
        s.route("/sf_mktinfo_api/getFundConvDetail", r -> {
            Group g = group(r.str("assetId"));
            long qty = r.lng("convQty", 0);
            return Json.obj("aQty", String.valueOf(Math.round(qty * g.aRatio)), "aStk", base(g.a, r.user()),
                    "bQty", String.valueOf(Math.round(qty * g.bRatio)), "bStk", base(g.b, r.user()),
                    "dlvDate", nextTradeDay(1), "levelGap", "2", "mStk", base(g.m, r.user()),
                    "startThreshold", String.valueOf(g.splitStart));
        });
        s.route("/sf_mktinfo_api/getTradeRelHint", r -> {
            Sec sec = find(r.str("assetId"));
            Group g = sec.group;
            if (g == null) {
                return Json.obj("buyHint", "", "sellHint", "", "sellSuggest", "");
            }
            double prem = sec.kind == 'A' ? g.aPrem() : sec.kind == 'B' ? g.bPrem() : g.mPrem();
            return Json.obj("buyHint", "当前溢价率 " + showPct(prem),
                    "sellHint", "整体溢价率 " + showPct(g.combinePrem()),
                    "sellSuggest", g.combinePrem() < 0 ? "A" : "B");
        });
        Calculators.register(this, s);
        registerWatchlist();
    }

    JsonObject sortStock(Sec st, double weight) {
        JsonObject o = base(st, null);
        o.add("price", item(st.price(), fmt(st.price(), 2), color(st.change())));
        o.add("changePct", pctItem(st.changePct()));
        o.add("weight", item(weight, fmt(weight, 2) + "%", FLAT));
        o.add("volume", amountItem(st.volume()));
        o.add("turnover", amountItem(st.turnover()));
        return o;
    }

    private JsonObject history(Group g, char kind, long range) {
        int days = range == 0 ? 10 : range == 1 ? 22 : range == 2 ? 66 : 250;
        List<JsonObject> premiums = new ArrayList<>(), balances = new ArrayList<>(), third = new ArrayList<>(), fourth = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = days - 1; i >= 0; i--) {
            Calendar day = (Calendar) c.clone();
            day.add(Calendar.DAY_OF_MONTH, -i);
            String date = f.format(day.getTime());
            double wave = Math.sin(i / 5.0);
            // The history charts take premiums, yields and positions in percent, as the markers print them.
            premiums.add(Json.obj("premDate", date, "aPremVal", fmt(100 * (g.aPrem() + 0.01 * wave), 2),
                    "bPremVal", fmt(100 * (g.bPrem() - 0.01 * wave), 2), "combinePremVal", fmt(100 * (g.combinePrem() + 0.005 * wave), 2)));
            if (kind == 'M') {
                balances.add(Json.obj("balaDate", date, "aBalaVal", fmt(1e6 * (1 + wave), 0), "bBalaVal", fmt(8e5 * (1 - wave), 0),
                        "mBalaVal", fmt(2e5, 0)));
                third.add(Json.obj("posiDate", date, "posiVal", fmt(100 * (g.position - 0.01 * wave), 2)));
                fourth.add(Json.obj("netDate", date, "netVal", fmt(g.m.nav * (1 + 0.01 * wave), 4)));
            } else {
                balances.add(Json.obj("balaDate", date, "balaVal", fmt(1e6 * (1 + wave), 0), "addedBalaVal", fmt(1e5, 0)));
                third.add(kind == 'A'
                        ? Json.obj("implicitYieldDate", date, "implicitYieldVal", fmt(100 * (g.implicitYield() + 0.002 * wave), 3))
                        : Json.obj("priceLeverDate", date, "priceLeverVal", fmt(g.priceLever() + 0.05 * wave, 3)));
            }
        }
        if (kind == 'M') {
            return Json.obj("premiums", premiums, "balances", balances, "positionEstimates", third, "netTrends", fourth);
        }
        return kind == 'A' ? Json.obj("premiums", premiums, "balances", balances, "implicitYields", third)
                : Json.obj("premiums", premiums, "balances", balances, "priceLevers", third);
    }

    static String nextTradeDay(int n) {
        Calendar c = Calendar.getInstance();
        while (n > 0) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                n--;
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    static List<String> tradeDays(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            list.add(nextTradeDay(i));
        }
        return list;
    }

    // ---- the watchlist (port 9000, sf_user_api) ----

    private void registerWatchlist() {
        StubServer s = server;
        s.route("/sf_user_api/handle_optionStock", r -> {
            Users.User u = r.requireUser();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.list("assetIds")) {
                ids.add(find(e.getAsString()).id);
            }
            synchronized (u) {
                if (r.lng("isTotalUpdate", 0) == 1) {
                    u.watchlist.clear();
                    u.watchlist.addAll(ids);
                } else if (r.lng("handleType", 1) == 0) {
                    u.watchlist.removeAll(ids);
                } else {
                    for (String id : ids) {
                        if (!u.watchlist.contains(id)) {
                            u.watchlist.add(0, id);
                        }
                    }
                }
            }
            return null;
        });
        s.route("/sf_user_api/get_optionStock", r -> {
            Users.User u = r.requireUser();
            List<JsonObject> list = new ArrayList<>();
            // the app lists by displayNo, largest first (its comparators' DEFAULT): the top entry gets the largest
            List<String> ids = new ArrayList<>(u.watchlist);
            int no = ids.size();
            for (String id : ids) {
                list.add(optionalAsset(secs.get(id), u, no--));
            }
            return Json.obj("stks", list, "displaySpaceArbitrage", "Y");
        });
        s.route("/sf_user_api/get_optionMStock", r -> {
            Users.User u = r.requireUser();
            List<JsonObject> list = new ArrayList<>();
            List<Group> groups = select(r, new ArrayList<>(u.watchlist));
            int no = groups.size();
            for (Group g : groups) {
                JsonObject o = sortM(g, u);
                o.addProperty("displayNo", no--);
                list.add(o);
            }
            return Json.obj("mStruFunds", list, "displaySpaceArbitrage", "Y");
        });
        s.route("/sf_user_api/get_optionAStock", r -> {
            Users.User u = r.requireUser();
            List<JsonObject> list = new ArrayList<>();
            List<Group> groups = select(r, new ArrayList<>(u.watchlist));
            int no = groups.size();
            for (Group g : groups) {
                JsonObject o = sortA(g, u);
                o.addProperty("displayNo", no--);
                list.add(o);
            }
            return Json.obj("aStruFund", list, "displayConvDown", "Y");
        });
        s.route("/sf_user_api/get_optionBStock", r -> {
            Users.User u = r.requireUser();
            List<JsonObject> list = new ArrayList<>();
            List<Group> groups = select(r, new ArrayList<>(u.watchlist));
            int no = groups.size();
            for (Group g : groups) {
                JsonObject o = sortB(g, u);
                o.addProperty("displayNo", no--);
                list.add(o);
            }
            return Json.obj("bStruFund", list);
        });
    }

    /** An entry of the mixed watchlist (OptionalAsset). */
    JsonObject optionalAsset(Sec s, Users.User user, int displayNo) {
        JsonObject o = sortBase(s, user);
        o.addProperty("displayNo", displayNo);
        o.addProperty("isEstimate", s.kind == 'M' ? 1 : 0);
        Group g = s.group;
        if (g != null) {
            double prem = s.kind == 'A' ? g.aPrem() : s.kind == 'B' ? g.bPrem() : g.mPrem();
            o.add("premiumRate", pctItem(prem));
            o.add("combinePrem", pctItem(g.combinePrem()));
            o.add("implicitYield", plainPctItem(g.implicitYield()));
            o.add("priceLever", numItem(g.priceLever(), 3));
            o.add("spaceArbitrage", pctItem(g.spaceArbitrage()));
            o.addProperty("isTradable", 1);
        } else {
            o.add("premiumRate", item(0, "--", FLAT));
            o.add("combinePrem", item(0, "--", FLAT));
        }
        o.addProperty("combineType", "P");
        o.add("mktVal", amountItem(s.price() * (s.shares > 0 ? s.shares : 5e9)));
        o.addProperty("priceType", s.kind == 'M' ? "E" : "");
        return o;
    }

    /** Push payloads by push type (the funIds of SocketPresenter.subscribe). */
    List<JsonObject> pushData(int type, List<String> assetIds, Users.User user) {
        List<JsonObject> list = new ArrayList<>();
        if (type == 20) {
            return themes();
        }
        if (type == 33) {
            for (Sec sec : secs.values()) {
                if (sec.kind == 'I' && (assetIds.isEmpty() || assetIds.contains(sec.id))) {
                    list.add(index(sec));
                }
            }
            return list;
        }
        for (String id : assetIds) {
            Sec sec = secs.get(id);
            if (sec == null) {
                continue;
            }
            switch (type) {
                case 17: case 18: case 19: case 29: case 30:
                    list.add(stockModel(sec));
                    break;
                case 31:
                    list.add(fiveBid(sec));
                    break;
                case 32: {
                    JsonObject p = point(sec, 0, 1, System.currentTimeMillis(), sec.preClose, sec.price());
                    p.addProperty("assetId", sec.id);
                    p.addProperty("precision", sec.decimals());
                    p.addProperty("preClose", fmt(sec.preClose, sec.decimals()));
                    list.add(p);
                    break;
                }
                case 21: case 26:
                    if (sec.group != null && sec.kind == 'M') list.add(sortM(sec.group, user));
                    break;
                case 22: case 27:
                    if (sec.group != null && sec.kind == 'A') list.add(sortA(sec.group, user));
                    break;
                case 23: case 28:
                    if (sec.group != null && sec.kind == 'B') list.add(sortB(sec.group, user));
                    break;
                case 24:
                    // an index's id stands for its component stocks
                    for (Object[] c : components.getOrDefault(sec.id, Collections.singletonList(new Object[]{sec, weightOf(sec.id)}))) {
                        list.add(sortStock((Sec) c[0], (Double) c[1]));
                    }
                    break;
                case 25:
                    list.add(optionalAsset(sec, user, list.size()));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    private double weightOf(String stockId) {
        for (List<Object[]> comps : components.values()) {
            for (Object[] c : comps) {
                if (((Sec) c[0]).id.equals(stockId)) {
                    return (Double) c[1];
                }
            }
        }
        return 0;
    }

    /** Rows of two-column text for the detail rules. */
    static final class Arrays2 {
        static List<List<String>> rows(String... kv) {
            List<List<String>> rows = new ArrayList<>();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                List<String> row = new ArrayList<>();
                row.add(kv[i]);
                row.add(kv[i + 1]);
                rows.add(row);
            }
            return rows;
        }
    }
}
