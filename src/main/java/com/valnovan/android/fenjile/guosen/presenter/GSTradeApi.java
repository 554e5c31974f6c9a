/*
 * Builds JSON request bodies for four gateway calls and sends them with SslHttpClient, each
 * answered by its own callback class wrapping the caller's view. Every body opens with the same
 * identity block from the account: inputtype "C", customer, org, trade node, ext, auth id, open id
 * and fund id, plus the caller's network address. The two fund calls add bank code, currency and
 * optionally encrypted passwords. The class keeps no state of its own.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.guosen.model.GSOrder;
import com.valnovan.android.fenjile.guosen.model.GSUserAccountInfo;
import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrder;
import com.valnovan.android.fenjile.guosen.order.GuosenUrls;
import com.valnovan.android.fenjile.guosen.order.SslHttpClient;
import com.valnovan.android.fenjile.guosen.view.AmountView;
import com.valnovan.android.fenjile.guosen.view.MessageView;
import com.valnovan.android.fenjile.guosen.view.OrderListView;
import com.valnovan.android.fenjile.guosen.view.WithdrawOrderListView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GSTradeApi {

    /**
     * Sends a batch of orders to multiOrder. The list goes into the body as given, and
     * OrderResponseHandler decides whether the batch failed.
     */
    public void queryMultiOrder(Context context, GSUserAccountInfo account, String netAddress, List<GSOrder> orders, OrderListView callback) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "inputtype", "C");
        JsonUtils.put(body, "inputid", account.cusId);
        JsonUtils.put(body, "orgid", account.orgId);
        JsonUtils.put(body, "tradenode", account.tradeNode);
        JsonUtils.put(body, "ext1", account.ext);
        JsonUtils.put(body, "authid", account.authId);
        JsonUtils.put(body, "openid", account.qnOpenId);
        JsonUtils.put(body, "fundid", account.fundId);
        JsonUtils.put(body, "netaddr", netAddress);
        // Only this request adds a generated id; the withdraw and fund calls send none.
        JsonUtils.put(body, "id", AppUtils.generateRequestId());
        JsonUtils.put(body, "orders", orders);
        SslHttpClient.sendRequest(context, GuosenUrls.buildUrl("/gx_gateway/multiOrder"), body, new OrderResponseHandler(this, callback), this, false);
    }

    /**
     * Sends a batch of withdrawals to multiWithdraw under wthOrds. WithdrawOrderQueryCallback
     * reports back to the caller's view.
     */
    public void queryMultiWithdraw(Context context, GSUserAccountInfo account, String netAddress, List<GSWithdrawOrder> orders, final WithdrawOrderListView callback) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "inputtype", "C");
        JsonUtils.put(body, "inputid", account.cusId);
        JsonUtils.put(body, "orgid", account.orgId);
        JsonUtils.put(body, "tradenode", account.tradeNode);
        JsonUtils.put(body, "ext1", account.ext);
        JsonUtils.put(body, "authid", account.authId);
        JsonUtils.put(body, "openid", account.qnOpenId);
        JsonUtils.put(body, "fundid", account.fundId);
        JsonUtils.put(body, "netaddr", netAddress);
        JsonUtils.put(body, "wthOrds", orders);
        SslHttpClient.sendRequest(context, GuosenUrls.buildUrl("/gx_gateway/multiWithdraw"), body, new WithdrawOrderQueryCallback(this, callback), this, false);
    }

    public void queryFundBankBalance(Context context, GSUserAccountInfo account, String netAddress, String bankCode,
                                     String moneyType,
                                     String fundPwd, String bankPwd,
                                     AmountView callback) {

        // Loading starts before the body is built, and hiding it is left to BankBalanceCallback. A
        // null callback skips this.
        if (callback != null) {
            callback.showLoading(true);
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "inputtype", "C");
        JsonUtils.put(body, "inputid", account.cusId);
        JsonUtils.put(body, "orgid", account.orgId);
        JsonUtils.put(body, "tradenode", account.tradeNode);
        JsonUtils.put(body, "ext1", account.ext);
        JsonUtils.put(body, "authid", account.authId);
        JsonUtils.put(body, "openid", account.qnOpenId);
        JsonUtils.put(body, "fundid", account.fundId);
        JsonUtils.put(body, "netaddr", netAddress);

        JsonUtils.put(body, "bankcode", bankCode);
        JsonUtils.put(body, "moneytype", moneyType);

        // Each password is encrypted on its own, so fundpwd and bankpwd each carry a separate key
        // field. An empty or null password leaves both of its fields out.
        if (!TextUtils.isEmpty(fundPwd)) {
            Map<String, String> encryptResult = SecurityUtils.getDefaultInstance().encryptSimple(fundPwd, true);
            JsonUtils.put(body, "fundpwd", encryptResult.get("encryptStr"));
            JsonUtils.put(body, "fundKey", encryptResult.get("key"));
        }

        if (!TextUtils.isEmpty(bankPwd)) {
            Map<String, String> encryptResult = SecurityUtils.getDefaultInstance().encryptSimple(bankPwd, true);
            JsonUtils.put(body, "bankpwd", encryptResult.get("encryptStr"));
            JsonUtils.put(body, "bankKey", encryptResult.get("key"));
        }
        // Unlike the order calls, this uses the sendRequest form without the trailing boolean.
        SslHttpClient.sendRequest(context, GuosenUrls.buildUrl("/gx_gateway/fundBankBal"), body, new BankBalanceCallback(this, callback), this);
    }

    /**
     * Sends the same fields as queryFundBankBalance plus bankTranType and tranAmt to fundTrans. It
     * shows no loading itself, and OrderSubmitCallback reports to messageView.
     */
    public void transferFund(Context context, GSUserAccountInfo account, String netAddress, String bankCode,
                             String moneyType,
                             String fundPwd, String bankPwd, String bankTranType,
                             double tranAmt,
                             MessageView messageView) {

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "inputtype", "C");
        JsonUtils.put(body, "inputid", account.cusId);
        JsonUtils.put(body, "orgid", account.orgId);
        JsonUtils.put(body, "tradenode", account.tradeNode);
        JsonUtils.put(body, "ext1", account.ext);
        JsonUtils.put(body, "authid", account.authId);
        JsonUtils.put(body, "openid", account.qnOpenId);
        JsonUtils.put(body, "fundid", account.fundId);
        JsonUtils.put(body, "netaddr", netAddress);


        JsonUtils.put(body, "bankcode", bankCode);
        JsonUtils.put(body, "moneytype", moneyType);

        if (!TextUtils.isEmpty(fundPwd)) {
            Map<String, String> encryptResult = SecurityUtils.getDefaultInstance().encryptSimple(fundPwd, true);
            JsonUtils.put(body, "fundpwd", encryptResult.get("encryptStr"));
            JsonUtils.put(body, "fundKey", encryptResult.get("key"));
        }

        if (!TextUtils.isEmpty(bankPwd)) {
            Map<String, String> encryptResult = SecurityUtils.getDefaultInstance().encryptSimple(bankPwd, true);
            JsonUtils.put(body, "bankpwd", encryptResult.get("encryptStr"));
            JsonUtils.put(body, "bankKey", encryptResult.get("key"));
        }

        JsonUtils.put(body, "bankTranType", bankTranType);
        // The amount goes in as a double, with no rounding or formatting here.
        JsonUtils.put(body, "tranAmt", tranAmt);

        SslHttpClient.sendRequest(context, GuosenUrls.buildUrl("/gx_gateway/fundTrans"), body, new OrderSubmitCallback(this, messageView), this);
    }

}
