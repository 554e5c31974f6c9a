/*
 * Translates between the app's order and account models and the broker-side ones. Market names
 * "HA", "SA", "HB" and "SB" map to single-digit codes and back, and order lists are copied field
 * by field into broker order objects. Account info is built from the first login entry plus the
 * entries for each market. The session manager calls these helpers when it builds requests and
 * when it matches query results. getAccountByMarket reads the account info that convertAccountInfo
 * produced, once the session manager has stored it. Empty or unknown market values give an empty
 * string rather than an exception.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.text.TextUtils;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.guosen.model.GSLoginResult;
import com.valnovan.android.fenjile.guosen.model.GSOrder;
import com.valnovan.android.fenjile.guosen.model.GSUserAccountInfo;
import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrder;
import com.valnovan.android.fenjile.guosen.model.QNOrder;
import com.valnovan.android.fenjile.guosen.model.QNWithdrawOrder;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GuosenConverter {

    /**
     * Reads through the session manager's getAccountInfo(), which creates an empty info object
     * when none is stored, so this works even before login. Only "HA" and "SA" are looked up. Any
     * other non-empty value returns "" without logging; only empty or null input is logged.
     */
    public static String getAccountByMarket(String exchType) {
        String ret = "";
        if(TextUtils.isEmpty(exchType)) {
            Logger.error("GSConverter", "未知的市场标识：" + exchType);
            return ret;
        }

        switch(exchType){
            case "HA":
                ret = GuosenSessionManager.getInstance().getAccountInfo().haAcc;
                break;
            case "SA":
                ret = GuosenSessionManager.getInstance().getAccountInfo().saAcc;
                break;
        }
        return ret;
    }

    /**
     * Maps "HA" to "1", "SA" to "0", "HB" to "3" and "SB" to "2", the inverse of toMarketName.
     * These are the same codes convertAccountInfo tests on the login entries' market field. An
     * unmatched name falls through the switch and returns "".
     */
    public static String toMarketCode(String marketName) {
        String ret = "";
        if(TextUtils.isEmpty(marketName)) {
            Logger.error("GSConverter", "未知的市场标识：" + marketName);
            return ret;
        }

        switch(marketName){
            case "HA":
                ret = "1";
                break;
            case "SA":
                ret = "0";
                break;
            case "HB":
                ret = "3";
                break;
            case "SB":
                ret = "2";
                break;
        }
        return ret;
    }

    /**
     * Inverse of toMarketCode, so "1" becomes "HA". processOrderResults relies on this to rebuild
     * the stock-code-plus-market-name key of its cache from a returned market code. Unknown codes
     * give "".
     */
    public static String toMarketName(String marketCode){
        String ret = "";
        if(TextUtils.isEmpty(marketCode)) {
            Logger.error("GSConverter", "未知的券商市场标识：" + marketCode);
            return ret;
        }

        switch(marketCode){
            case "0":
                ret = "SA";
                break;
            case "1":
                ret = "HA";
                break;
            case "2":
                ret = "SB";
                break;
            case "3":
                ret = "HB";
                break;
        }
        return ret;
    }

    /**
     * Copies only the stock code and order sequence, and other withdraw fields keep their
     * defaults. The output has the same length and order as the input, and a null list throws at
     * the loop.
     */
    public static List<GSWithdrawOrder> convertWithdrawOrders(List<QNWithdrawOrder> ordList) {
        List<GSWithdrawOrder> result = new ArrayList<>();

        for(QNWithdrawOrder order : ordList) {
            GSWithdrawOrder gsOrder = new GSWithdrawOrder();
            gsOrder.stkcode = order.stkCode;
            gsOrder.ordersno = order.ordSeq;
            result.add(gsOrder);
        }

        return result;
    }

    /**
     * Builds one broker order per input order, in the same order. ordPrc is parsed with 0.0 as the
     * default. The buy/sell flag is chosen from ordBusType first, and only for other types from
     * market plus order property.
     */
    public static List<GSOrder> convertOrders(List<QNOrder> ordList) {
        List<GSOrder> result = new ArrayList<>();

        for(QNOrder order : ordList) {
            GSOrder gsOrder = new GSOrder();
            gsOrder.secuid = order.stkAcc;
            gsOrder.stkcode = order.stkCode;
            gsOrder.price = NumberUtils.parseDoubleOrDefault(order.ordPrc, 0.0);
            gsOrder.qty = order.ordQty;
            gsOrder.market = toMarketCode(order.exchType);

            // The five special business types set the flag directly whatever the market is;
            // ordinary buys and sells fall to the default branch.
            switch(order.ordBusType){
                case "FB":
                    gsOrder.bsflag = "05";
                    break;
                case "FR":
                    gsOrder.bsflag = "04";
                    break;
                case "FP":
                    gsOrder.bsflag = "03";
                    break;
                case "FM":
                    gsOrder.bsflag = "86";
                    break;
                case "ROTF":
                    gsOrder.bsflag = "85";
                    break;
                default:
                {
                    // For plain buys and sells the flag depends on market and ordProp. For
                    // example, exchType "HA", ordProp "M" and ordBusType "B" give "0q", while the
                    // same order on "SA" gives "0c". Property "L" gives "0B" or "0S" on both
                    // markets. Any other market, property or type leaves bsflag unset.
                    switch(order.exchType){
                        case "HA":
                        {
                            if(TextUtils.equals(order.ordProp, "M")){
                                switch(order.ordBusType){
                                    case "B":
                                        gsOrder.bsflag = "0q";
                                        break;
                                    case "S":
                                        gsOrder.bsflag = "0r";
                                        break;
                                }
                            }else if(TextUtils.equals(order.ordProp, "L")){
                                switch(order.ordBusType){
                                    case "B":
                                        gsOrder.bsflag = "0B";
                                        break;
                                    case "S":
                                        gsOrder.bsflag = "0S";
                                        break;
                                }
                            }
                            break;
                        }
                        case "SA":
                        {
                            if(TextUtils.equals(order.ordProp, "M")){
                                switch(order.ordBusType){
                                    case "B":
                                        gsOrder.bsflag = "0c";
                                        break;
                                    case "S":
                                        gsOrder.bsflag = "0h";
                                        break;
                                }
                            }else if(TextUtils.equals(order.ordProp, "L")){
                                switch(order.ordBusType){
                                    case "B":
                                        gsOrder.bsflag = "0B";
                                        break;
                                    case "S":
                                        gsOrder.bsflag = "0S";
                                        break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            result.add(gsOrder);
        }

        return result;
    }

    /**
     * Customer-level fields (id, name, server, org, extra properties, auth id, fund id) come from
     * the first entry only, and the broker id is set to a fixed value. All entries are then
     * scanned: the one with market "1" supplies the HA account and market, and the one with "0"
     * supplies SA. If several entries share a market, the last one wins. A null or empty list
     * returns an info object with nothing set.
     */
    public static GSUserAccountInfo convertAccountInfo(List<GSLoginResult.AccountInfo> accounts) {
        GSUserAccountInfo acc = new GSUserAccountInfo();
        if(accounts != null && accounts.size() > 0) {
            acc.cusId = accounts.get(0).custid;
            acc.name = accounts.get(0).custname;
            acc.tradeNode = accounts.get(0).serverid;
            acc.orgId = accounts.get(0).orgid;
            acc.ext = accounts.get(0).extprop;
            acc.authId = accounts.get(0).authid;
            acc.fundId = accounts.get(0).fundid;
            acc.brkId = 100041;

            for (GSLoginResult.AccountInfo acci : accounts) {
                if(TextUtils.equals(acci.market, "1")) {
                    acc.haAcc = acci.secuid;
                    acc.haMkt = acci.market;
                } else if(TextUtils.equals(acci.market, "0")) {
                    acc.saAcc = acci.secuid;
                    acc.saMkt = acci.market;
                }
            }
        }

        return acc;
    }
}
