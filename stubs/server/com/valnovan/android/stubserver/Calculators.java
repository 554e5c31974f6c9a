/*
 * Part of the stand-in for the app's own server (see StubServer): the four calculators behind the
 * "weapons" (port 9001: blind split, discount arbitrage, down conversion, premium arbitrage),
 * computed from the quotes of Market with plain textbook formulas. A calculator only answers a
 * user who has unlocked its weapon (Users: points are spent on the unlock).
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonObject;

import com.valnovan.android.stubserver.Market.Group;
import com.valnovan.android.stubserver.Market.Sec;
import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;

import static com.valnovan.android.stubserver.Market.fmt;

final class Calculators {

    private Calculators() {
    }

    static void register(Market market, StubServer s) {
        s.route("/sf_mktinfo_api/blind_split_calculator", r -> {
            unlocked(r, 1003);
            Group g = market.group(r.str("assetId"));
            double amt = r.dbl("purchaseAmt", 100000);
            double nv = g.mEst();
            double fee = amt - amt / (1 + g.purchaseFee);
            long qty = (long) Math.floor((amt - fee) / nv);
            long mQty = qty / 2 * 2;
            return Json.obj("purchase", Json.obj("qty", String.valueOf(qty), "netValue", fmt(nv, 4),
                            "purchaseAmt", fmt(amt, 2), "fee", fmt(fee, 2), "feeRate", fmt(g.purchaseFee, 4)),
                    "split", Json.obj("mQty", String.valueOf(mQty),
                            "aStk", child(g.a, "splitedQty", String.valueOf(mQty / 2)),
                            "bStk", child(g.b, "splitedQty", String.valueOf(mQty / 2))),
                    "tradeDays", Market.tradeDays(3));
        });
        s.route("/sf_mktinfo_api/converting_calculator", r -> {
            unlocked(r, 1001);
            Group g = market.group(r.str("assetId"));
            long convQty = Math.max(2, r.lng("convQty", g.splitStart)) / 2 * 2;
            double aAsk = r.dbl("aAsk1", g.a.price() + 0.001);
            double bAsk = r.dbl("bAsk1", g.b.price() + 0.001);
            double rate = r.dbl("commissionRate", 0.0003);
            double cost = convQty / 2.0 * (aAsk + bAsk);
            double commission = cost * rate;
            double mNv = r.has("mNv") ? r.dbl("mNv", g.mEst()) : g.mEst() * (1 + r.dbl("mNvChgPct", 0));
            double value = convQty * mNv;
            double fee = value * g.redeemFee;
            Users.User u = r.user();
            return Json.obj("conv", Json.obj("commissionRate", fmt(rate, 5), "commission", fmt(commission, 2),
                            "combineQty", String.valueOf(convQty),
                            "aStk", child(g.a, "qtyRequired", String.valueOf(convQty / 2), "holdQty", held(market, u, g.a),
                                    "ask1", fmt(aAsk, 3)),
                            "bStk", child(g.b, "qtyRequired", String.valueOf(convQty / 2), "holdQty", held(market, u, g.b),
                                    "ask1", fmt(bAsk, 3))),
                    "stk", child(g.m, "convPrice", fmt(g.combinePrice(), 3), "convStartQty", String.valueOf(g.splitStart),
                            "amtRequired", fmt(cost + commission, 2), "convQty", String.valueOf(convQty),
                            "futureProfit", fmt(value - fee - cost - commission, 2)),
                    "redeem", Json.obj("feeRate", fmt(g.redeemFee, 4), "fee", fmt(fee, 2),
                            "mNvChgPct", fmt(mNv / g.mEst() - 1, 4), "mNv", fmt(mNv, 4)),
                    "tradeDays", Market.tradeDays(3));
        });
        s.route("/sf_mktinfo_api/converting_down_calculator", r -> {
            unlocked(r, 1002);
            Group g = market.group(r.str("assetId"));
            long aQty = Math.max(100, r.lng("aQty", 10000));
            double aAsk = r.dbl("aAsk1", g.a.price() + 0.001);
            double rate = r.dbl("commissionRate", 0.0003);
            double cost = aQty * aAsk;
            double commission = cost * rate;
            double nv = r.dbl("nv", g.aEst());
            double aConv = g.downConvB;           // A shares left per A share after the down conversion
            double mConv = Math.max(0, nv - aConv); // M shares (at net value 1) per A share
            double mFutureNv = r.has("mFutureNv") ? r.dbl("mFutureNv", 1) : 1 + r.dbl("mFutureNvPct", 0);
            double aFuture = r.dbl("aFuturePrice", g.a.price());
            double redeemValue = aQty * mConv * mFutureNv;
            double fee = redeemValue * g.redeemFee;
            double sellCommission = aQty * aConv * aFuture * rate;
            double profit = redeemValue - fee + aQty * aConv * aFuture - sellCommission - cost - commission;
            return Json.obj("stk", child(g.a, "mChgPctToDownConv", fmt(-g.downToNeed(), 4), "todayConvDown", "N",
                            "amtRequired", fmt(cost + commission, 2), "convProfitPct", fmt(profit / (cost + commission), 4),
                            "aQty", aQty, "futureProfit", fmt(profit, 2)),
                    "convDown", child(g.m, "nv", fmt(nv, 4), "nvType", "E", "mConvQty", fmt(aQty * mConv, 0),
                            "aConvQty", fmt(aQty * aConv, 0)),
                    "trade", Json.obj("aAsk1", fmt(aAsk, 3), "aQty", String.valueOf(aQty), "commission", fmt(commission, 2),
                            "commissionRate", fmt(rate, 5)),
                    "redeem", Json.obj("mFutureNv", fmt(mFutureNv, 4), "mFutureNvPct", fmt(mFutureNv - 1, 4),
                            "fee", fmt(fee, 2), "feeRate", fmt(g.redeemFee, 4), "aFuturePrice", fmt(aFuture, 3),
                            "commission", fmt(sellCommission, 2)),
                    "tradeDays", Market.tradeDays(3));
        });
        s.route("/sf_mktinfo_api/premium_calculator", r -> {
            unlocked(r, 1001);
            Group g = market.group(r.str("assetId"));
            double invest = r.dbl("investAmt", 100000);
            double mNv = r.has("mNv") ? r.dbl("mNv", g.mEst()) : g.mEst() * (1 + r.dbl("mNvChgPct", 0));
            double mFuture = r.dbl("mFutureNv", mNv);
            double rate = r.dbl("commissionRate", 0.0003);
            double fee = invest - invest / (1 + g.purchaseFee);
            long mQty = (long) Math.floor((invest - fee) / mNv) / 2 * 2;
            double aFuture = r.dbl("aFuturePrice", g.a.price());
            double bFuture = r.dbl("bFuturePrice", g.b.price());
            double sell = mQty / 2.0 * (aFuture + bFuture);
            double commission = sell * rate;
            double profit = sell - commission - invest;
            return Json.obj("stk", child(g.m, "startThreshold", fmt(g.splitStart * mNv * (1 + g.purchaseFee), 2),
                            "amtRequired", fmt(invest, 2), "investAmt", fmt(invest, 2),
                            "combinePrice", fmt(g.combinePrice(), 3), "futureProfit", fmt(profit, 2)),
                    "split", Json.obj("mQty", String.valueOf(mQty),
                            "aStk", child(g.a, "splitedQty", String.valueOf(mQty / 2)),
                            "bStk", child(g.b, "splitedQty", String.valueOf(mQty / 2)),
                            "splitQtyTips", mQty < g.splitStart ? "不足分拆起点 " + g.splitStart + " 份" : ""),
                    "purchase", Json.obj("feeRate", fmt(g.purchaseFee, 4), "fee", fmt(fee, 2),
                            "mHoldQty", held(market, r.user(), g.m), "mFutureQty", String.valueOf(mQty),
                            "mFutureNv", fmt(mFuture, 4)),
                    "trade", Json.obj("aFuturePrice", fmt(aFuture, 3), "bFuturePrice", fmt(bFuture, 3),
                            "commission", fmt(commission, 2), "commissionRate", fmt(rate, 5),
                            "mNv", fmt(mNv, 4), "mNvChgPct", fmt(mNv / g.mEst() - 1, 4)),
                    "tradeDays", Market.tradeDays(3));
        });
    }

    /** A calculator is the weapon's: a user who has not unlocked it is refused. */
    private static void unlocked(Req r, int weapon) throws ApiError {
        Users.User u = r.requireUser();
        if (!u.unlocked(weapon)) {
            throw new ApiError(1502, "D", "请先解锁该权杖");
        }
    }

    /** A WeaponBaseAsset with extra key, value pairs. */
    private static JsonObject child(Sec s, Object... kv) {
        JsonObject o = Json.obj("assetId", s.id, "type", s.type(), "trdMkt", s.market(), "status", 1,
                "name", s.name, "goPage", s.goPage());
        JsonObject extra = Json.obj(kv);
        for (String k : extra.keySet()) {
            o.add(k, extra.get(k));
        }
        return o;
    }

    private static String held(Market market, Users.User u, Sec s) {
        return u == null ? "0" : fmt(market.serverBroker().heldQty(u, s.id), 0);
    }
}
