/*
 * Holds process-wide trading session state in a lazily created singleton: the login flag and its
 * expiry timer, the account info built at login, the cached open id, and realtime order uploads.
 * Those uploads are kept in memory and in shared preferences, keyed by request id. Public trade
 * actions check the login flag and, when logged out, send the user to a login or broker list page
 * instead of calling the server. Otherwise they restart the expiry timer and post a request whose
 * callback carries the result onward. Order query results go through processOrderResults, which
 * saves each upload body before sending it so resendPendingOrders can post it again.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.activity.GSLoginActivity;
import com.valnovan.android.fenjile.guosen.presenter.GSTradeApi;
import com.valnovan.android.fenjile.guosen.model.GSLoginResult;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.guosen.model.GSUserAccountInfo;
import com.valnovan.android.fenjile.guosen.model.QNAccountInfo;
import com.valnovan.android.fenjile.guosen.model.QNOrder;
import com.valnovan.android.fenjile.guosen.model.QNOrderResult;
import com.valnovan.android.fenjile.guosen.model.QNWithdrawOrder;
import com.valnovan.android.fenjile.guosen.view.AmountView;
import com.valnovan.android.fenjile.guosen.view.MessageView;
import com.valnovan.android.fenjile.guosen.view.ProgressView;
import com.valnovan.android.fenjile.trade.activity.BrkListActivity;
import com.valnovan.android.fenjile.trade.view.GSOrderView;
import com.valnovan.android.fenjile.trade.view.OrderCheckView;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class GuosenSessionManager {

    private static GuosenSessionManager instance;
    /**
     * Ends the login after a delay. It is replaced on each scheduleExpiry and cancelled when
     * setLoggedIn(false) is called.
     */
    Timer refreshTimer;
    private boolean loggedIn = false;
    /**
     * Login lifetime: 15 × 60 × 1000 = 900000 ms. Each use of a gated action restarts this window.
     */
    private long timeoutMillis = 15 * 60 * 1000L;
    /**
     * Upload bodies keyed by request id, loaded lazily from the "re_upload" preference; always
     * read them through getPendingOrders().
     */
    private Map<String, JSONObject> pendingOrders;
    private GSUserAccountInfo accountInfo;
    private String openId;

    /**
     * Creates the instance on first use and checks again inside the class lock, so only the first
     * caller that takes the lock constructs it.
     */
    public static GuosenSessionManager getInstance() {
        if (instance== null) {
            synchronized (GuosenSessionManager.class) {
                if(instance == null) {
                    instance = new GuosenSessionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Bound users go to the login page and unbound users to the broker list; the order id is
     * passed to either.
     */
    public void openTradePage(Context context, String orderId){
        if (isBound()){
            GSLoginActivity.start(context, orderId);
        }else{
            BrkListActivity.start(context, orderId);
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Read from the "gs_bind" preference on every call, default false, so the result is never
     * cached here.
     */
    public boolean isBound() {
        return SpUtils.getBoolean(App.getInstance(), "sp_data", "gs_bind", false);
    }

    /**
     * Never returns null. When no info is stored it creates an empty one and keeps it until reset
     * or a new login replaces it.
     */
    public GSUserAccountInfo getAccountInfo() {
        if(accountInfo == null) {
            accountInfo = new GSUserAccountInfo();
        }

        return accountInfo;
    }

    /**
     * true restarts the expiry timer for a full timeoutMillis; false cancels the timer and drops
     * it. Since gated actions call this with true on each use, the session lapses only after
     * timeoutMillis without activity.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if(this.loggedIn) {
            scheduleExpiry(timeoutMillis);
        } else {
            if(refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
    }

    /**
     * Only in-memory fields go back to their initial values; preferences are untouched. A later
     * getPendingOrders or getOpenId therefore reloads the saved values, and the context is not
     * used.
     */
    public void reset(Context context) {
        this.refreshTimer = null;
        this.loggedIn = false;
        this.timeoutMillis = 15 * 60 * 1000L;
        this.pendingOrders = null;
        this.accountInfo = null;
        this.openId = null;
    }

    /**
     * Unlike placeOrder, this neither checks the login flag nor restarts the timer, and it sends
     * stgSubTransId instead of stgTransId. The stock account is picked from the market, so a
     * market other than HA or SA sends an empty account.
     */
    public void checkOrder(Context context, String orderId, int brkId, String stkCode, double ordQty, String ordPrc, String ordBusType, String ordProp, String exchType, long stgSubTransId, String accountNo, OrderCheckView orderCreateView){
        JSONObject sb = new JSONObject();
        JsonUtils.put(sb, "brkId", brkId);
        JsonUtils.put(sb, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JsonUtils.put(sb, "stkCode", stkCode);
        JsonUtils.put(sb,"ordQty",ordQty);
        JsonUtils.put(sb, "ordPrc", ordPrc);
        JsonUtils.put(sb,"ordBusType",ordBusType);
        JsonUtils.put(sb,"stkAcc", GuosenConverter.getAccountByMarket(exchType));
        JsonUtils.put(sb,"ordProp",ordProp);
        JsonUtils.put(sb,"exchType", exchType);
        JsonUtils.put(sb,"stgSubTransId", stgSubTransId);
        JSONObject requestBody = RequestWrapper.wrapRequest(sb);

        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/orderCheck"), requestBody, new OrderCheckCallback(this, orderCreateView, stkCode));
    }

    public void placeOrder(Context context, String orderId, int brkId, String stkCode, double ordQty,
                           String ordPrc, String ordBusType, String ordProp, String exchType, long stgTransId,
                           String accountNo, GSOrderView orderCreateView){
        // Logged-out callers get no request, only the login or broker page.
        if(!loggedIn){
            openTradePage(context, orderId);
        }else {
            // The user is active, so the expiry window starts again before the request goes out.
            setLoggedIn(true);
            if(orderCreateView != null){
                orderCreateView.showLoading(false);
            }

            JSONObject sb = new JSONObject();
            JsonUtils.put(sb, "brkId", brkId);
            JsonUtils.put(sb, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            JsonUtils.put(sb, "stkCode", stkCode);
            JsonUtils.put(sb,"ordQty",ordQty);
            JsonUtils.put(sb, "ordPrc", ordPrc);
            JsonUtils.put(sb,"ordBusType",ordBusType);
            JsonUtils.put(sb,"stkAcc", GuosenConverter.getAccountByMarket(exchType));
            JsonUtils.put(sb,"ordProp",ordProp);
            JsonUtils.put(sb,"exchType", exchType);
            JsonUtils.put(sb,"stgTransId", stgTransId);
            JSONObject requestBody = RequestWrapper.wrapRequest(sb);

            HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/order"), requestBody, new PlaceOrderCallback(this, orderCreateView, exchType, stkCode, ordBusType, ordProp, ordQty, ordPrc, context, accountNo));
        }
    }

    /**
     * Same login gate as placeOrder. The broker id sent is fixed here rather than passed in, and
     * the stock name and order sequence go to the callback with the result.
     */
    public void withdraw(Context context, String orderId, long qnTransId, String accountNo, String ordSeq,
                         String stkName, String stkCode, String exchType, long transId,
                         TradeNoticeView tradeNoticeView) {
        if(!loggedIn) {
            openTradePage(context, orderId);
        }else {
            setLoggedIn(true);
            if(tradeNoticeView != null){
                tradeNoticeView.showLoading(true);
            }

            JSONObject sb = new JSONObject();
            JsonUtils.put(sb, "brkId", 100041);
            JsonUtils.put(sb, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            JsonUtils.put(sb, "transId", qnTransId);
            JsonUtils.put(sb,"ordSeq",ordSeq);
            JsonUtils.put(sb,"stkCode",stkCode);
            JsonUtils.put(sb,"exchType",exchType);
            JsonUtils.put(sb, "stgTransId", transId);
            JSONObject requestBody = RequestWrapper.wrapRequest(sb);

            HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/withdraw"), requestBody, new WithdrawCallback(this, stkCode, exchType, ordSeq, stkName, context, accountNo, tradeNoticeView));
        }
    }

    /**
     * Builds a cache of pending results keyed by stock code plus market name; for example,
     * "000001" on "SA" becomes "000001SA". Each entry is stamped with the request time and the
     * numeric market code. The broker is then queried for all orders in one call.
     * processOrderResults finds entries under the same key by converting the returned market code
     * back to a name. Two orders for the same stock and market share a key, so only the last is
     * kept. This skips the login check but still restarts the timer.
     */
    final void queryOrders(final Context context, final long transId, String accountNo, List<QNOrder> ordList, final GSOrderView gsOrderCreateView) {
        final Map<String, QNOrderResult> result = new HashMap<>();
        for(QNOrder order : ordList) {
            QNOrderResult orderResult = new QNOrderResult();
            orderResult.reqTime = System.currentTimeMillis();
            orderResult.stkCode = order.stkCode;
            orderResult.exchType = GuosenConverter.toMarketCode(order.exchType);
            result.put(order.stkCode + order.exchType, orderResult);
        }

        setLoggedIn(true);
        new GSTradeApi().queryMultiOrder(context, accountInfo, accountNo, GuosenConverter.convertOrders(ordList),
                new OrderQueryCallback(this, transId, result, gsOrderCreateView));
    }

    /**
     * Converts the withdraw orders to broker form and queries them in one call. Like queryOrders,
     * it restarts the timer without checking the login flag.
     */
    final void queryWithdrawOrders(final Context context, final String accountNo, List<QNWithdrawOrder> qnWithdrawOrders, final TradeNoticeView gsOrderCreateView){
        final Map<String, String> stockNameMap = new HashMap<>();
        for(QNWithdrawOrder order : qnWithdrawOrders) {
            stockNameMap.put(order.ordSeq, order.stkName);
        }

        setLoggedIn(true);
        new GSTradeApi().queryMultiWithdraw(context, accountInfo, accountNo, GuosenConverter.convertWithdrawOrders(qnWithdrawOrders),
                new WithdrawQueryCallback(this, gsOrderCreateView));
    }

    /**
     * Same login gate as the other actions. The bank code and currency come from the BankInfo, and
     * the amount view gets the result from the API call directly.
     */
    public void queryBankBalance(Context context, String orderId, String netAddress, BankInfo bank, String bankPwd, String fundPwd, AmountView amountView) {
        if(!loggedIn) {
            openTradePage(context, orderId);
        } else {
            setLoggedIn(true);
            new GSTradeApi().queryFundBankBalance(context, accountInfo, netAddress, bank.brkBankCode, bank.brkCcy, fundPwd, bankPwd, amountView);
        }
    }

    /**
     * Same gate. The transfer uses the bank's code, currency and business type, and the message
     * view receives the outcome.
     */
    public void bankTransfer(Context context, String orderId, String netAddress, BankInfo bank, String bankPwd, String fundPwd, double amount, MessageView messageView) {
        if(!loggedIn) {
            openTradePage(context, orderId);
        } else {
            setLoggedIn(true);
            new GSTradeApi().transferFund(context, accountInfo, netAddress,bank.brkBankCode, bank.brkCcy, fundPwd, bankPwd, bank.brkBusType, amount, messageView);
        }
    }

    /**
     * A null result is logged and ignored. Otherwise the session's account info is replaced before
     * anything is posted, so it is in place even if the upload fails. The posted body carries one
     * account record per login entry: fund account, security account, credit type and market.
     */
    public void uploadLoginInfo(Context context, GSLoginResult gsLoginResult, ProgressView loginView) {
        if (gsLoginResult == null) {
            Logger.error("GSHelper", "loginResult cannot be null!!");
            return;
        }

        accountInfo = GuosenConverter.convertAccountInfo(gsLoginResult.loginInfo);
        // Uses getOpenId(), so the stored value is loaded into the field when it is not cached yet.
        accountInfo.qnOpenId = getOpenId();

        JSONObject sb = new JSONObject();
        JsonUtils.put(sb, "brkId", accountInfo.brkId);
        JsonUtils.put(sb, "custId", accountInfo.cusId);
        JsonUtils.put(sb, "name", accountInfo.name);
        JsonUtils.put(sb, "qnOpenId", this.openId);
        JsonUtils.put(sb, "tradeNode", accountInfo.tradeNode);
        JsonUtils.put(sb,"branchNo", accountInfo.orgId);
        JsonUtils.put(sb, "ext", accountInfo.ext);

        List<QNAccountInfo> accList = new ArrayList<>();
        for(GSLoginResult.AccountInfo acc : gsLoginResult.loginInfo) {
            QNAccountInfo qnAccountInfo = new QNAccountInfo();
            qnAccountInfo.dpstAcc = acc.fundid;
            qnAccountInfo.stkAcc = acc.secuid;
            qnAccountInfo.dpstAccType = acc.credittype;
            qnAccountInfo.exchType = acc.market;
            accList.add(qnAccountInfo);
        }
        JsonUtils.put(sb, "accInfo", accList);
        JSONObject requestBody = RequestWrapper.wrapRequest(sb);

        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/uploadLoginInfo"), requestBody, new LoginCallback(this, loginView, context), this);

    }

    /**
     * Cancelling the old java.util.Timer discards its scheduled task, so only one expiry task is
     * ever pending. When it fires after timeoutMillisNew, a CancelTimerTask holding this manager
     * runs.
     */
    private void scheduleExpiry(final long timeoutMillisNew){
        loggedIn = true;

        if(refreshTimer == null) {
            refreshTimer = new Timer();
        } else {
            refreshTimer.cancel();
            refreshTimer = null;
            refreshTimer = new Timer();
        }

        refreshTimer.schedule(new CancelTimerTask(this), timeoutMillisNew);
    }

    /**
     * With no broker results, every cached entry is reported with stat "O". Otherwise only cached
     * entries that match a returned order, by stock code plus market name, are filled and
     * reported. Unmatched cache entries are left out. exchType is overwritten with the broker's
     * market code.
     */
    void processOrderResults(long transId, Map<String, QNOrderResult> ordCache, List<GSOrderResult> oedList) {
        List<QNOrderResult> testList = new ArrayList<>();
        if(CollectionUtils.isEmpty(oedList)) { //没有返回订单
            for(String stkCode : ordCache.keySet()) {
                QNOrderResult res = ordCache.get(stkCode);
                res.stat = "O";
                testList.add(res);
            }
        } else { //有部分或者全部返回
            for(GSOrderResult ord : oedList) {
                QNOrderResult result = ordCache.get(ord.stkcode + GuosenConverter.toMarketName(ord.market));
                if(result != null) {
                    result.ordId = transId;
                    result.brkRetCode = "" + ord.orgcode;
                    result.brkRetMsg = ord.orgmsg;
                    result.ordSeq = ord.ordersno;
                    result.stat = ord.status;
                    result.ctcId = ord.orderid;
                    result.exchType = ord.market;
                    testList.add(result);
                }
            }
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "ords", testList);


        // The body is stored under a fresh request id and persisted before the upload starts. If
        // the post fails or the app stops, it stays in the map until removed under that id. The
        // same id goes into the wrapped request and to the upload callback.
        String requestId = AppUtils.generateRequestId();
        getPendingOrders().put(requestId, body);
        JSONObject requestBody = RequestWrapper.wrapRequest(body, requestId);
        savePendingOrders();

        uploadRealtimeOrder(requestId, requestBody);
    }

    /**
     * Uses the application context rather than a screen's, so resendPendingOrders can call it
     * without an activity.
     */
    private void uploadRealtimeOrder(final String requestId, JSONObject requestBody) {
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9013Url("/sf_trade_api/uploadRealtimeOrder"), requestBody, new RemoveKeyCallback(this, requestId), this);
    }

    /**
     * Loads from the preference only while the field is null, meaning the first access after
     * construction or reset. It falls back to an empty map when nothing is stored, and later calls
     * return the same in-memory map.
     */
    public Map<String, JSONObject> getPendingOrders() {
        if(pendingOrders != null) {
            return pendingOrders;
        }

        // 获取 pendingOrders
        pendingOrders = DeviceUtils.cast(AppUtils.getSpObject(
                App.getInstance(), "sp_data", "re_upload",
                new MapTypeToken(this).getType()));
        if(pendingOrders == null) {
            pendingOrders = new HashMap<>();
        }

        return pendingOrders;
    }

    /**
     * Writes the current field as it is; processOrderResults loads it through getPendingOrders()
     * before calling this.
     */
    public void savePendingOrders() {
        AppUtils.putSpObject(App.getInstance(), "sp_data", "re_upload", pendingOrders);
    }

    /**
     * Each stored body gets the current session id, changed in place, and is re-wrapped under its
     * original request id, so a retry reuses the id it was saved with.
     */
    public void resendPendingOrders() {
        if(getPendingOrders() != null && getPendingOrders().size() > 0) {
            for(String requestId : getPendingOrders().keySet()) {
                JSONObject body = getPendingOrders().get(requestId);
                JsonUtils.put(body, "sessionId", App.getInstance().getSessionId());
                JSONObject requestBody = RequestWrapper.wrapRequest(body, requestId);
                uploadRealtimeOrder(requestId, requestBody);
            }
        }
    }

    /**
     * Reloads from the "open_id_100041" preference whenever the cached value is null or empty, so
     * an empty stored value is read again on every call.
     */
    public String getOpenId() {
        if(TextUtils.isEmpty(openId)) {
            openId = SpUtils.getString(App.getInstance(), "sp_data", "open_id_100041");
        }

        return openId;
    }

    /**
     * Updates both the cache and the preference, so getOpenId still returns it after a reset or
     * restart.
     */
    public void setOpenId(String openId) {
        this.openId = openId;
        SpUtils.putString(App.getInstance(), "sp_data", "open_id_100041", openId);
    }
}
