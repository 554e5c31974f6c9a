/*
 * Backs the trade calculator screen. It fetches a trade-related hint, five-bid quotes and a trade
 * calculation over HTTP, and subscribes to the asset's quote over the socket channel. Each HTTP
 * callback checks for an attached view before calling it. Only the latest calculation request is
 * kept active, because a new one cancels the previous one. Socket quote updates go through
 * socketListener, which TradeQuoteListener registers from its showLoading, and which detachView
 * and unsubscribeQuote remove.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.model.GSUserAccountInfo;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 证券交易明细Presenter.
 */
public class TradeDetailPresenter extends BasePresenter<TradeCalculatorView> {
    /**
     * Handles socket subscribe and unsubscribe calls, and is detached together with this
     * presenter.
     */
    private SocketPresenter quoteSubscriber;
    /**
     * The last calculation request, kept only so it can be cancelled when a new calculation
     * starts.
     */
    private com.android.volley.Request calcRequest;
    /**
     * Asset ids added by subscribeQuote and removed again by unsubscribeQuote.
     */
    private Set<String> subscribedAssets;

    public TradeDetailPresenter() {
        quoteSubscriber = new SocketPresenter();
        subscribedAssets = new HashSet<>();
    }

    @Override
    public void detachView() {
        // The view is detached first, then the quote subscriber, and last the socket listener is
        // removed from SocketManager.
        super.detachView();
        if (quoteSubscriber != null) {
            quoteSubscriber.detachView();
        }
        // Pairs with the addListener call in TradeQuoteListener.showLoading.
        SocketManager.getInstance().removeListener(socketListener);
    }

    /**
     * Load trade calculator related hint for assetId.
     */
    public void loadTradeRelatedHint(Context context, String assetId) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "assetId", assetId);
        JSONObject post = RequestWrapper.wrapRequest(body);
        // The hint and five-bid requests go to the market-info service on the 9001 port helper,
        // while calculations use the trade service.
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/getTradeRelHint"), post,
                new RelatedHintCallback(this, assetId), this);
    }

    /**
     * Load trade five bid data for assetId.
     */
    public void loadFiveBids(Context context, String assetId) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "assetId", assetId);
        JSONObject post = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/getFiveBets"), post,
                new FiveBidCallback(this, assetId, context), this);
    }

    /**
     * Calculate snapshot for trading.
     *
     * @param targetPrice target price
     * @param buyOrSell flag of trade direction
     */
    public void calculateTrade(Context context, String assetId, String targetPrice, boolean buyOrSell) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "assetId", assetId);
        JsonUtils.put(body, "price", targetPrice);
        // Direction is sent as B for buy and S for sell.
        JsonUtils.put(body, "ordDirection", buyOrSell ? "B" : "S");
        // Reads account info from the session; unlike the order loaders, this method makes no
        // login check first.
        GSUserAccountInfo userInfo = GuosenSessionManager.getInstance().getAccountInfo();
        JsonUtils.put(body, "brkId", userInfo.brkId);
        JsonUtils.put(body, "custId", userInfo.cusId);
        JSONObject post = RequestWrapper.wrapRequest(body);
        // The earlier calculation request gets cancel() called on it before a new one is sent, so a
        // stale reply should not replace a newer result.
        if (calcRequest != null) {
            calcRequest.cancel();
        }
        // The returned request is stored so the next calculation can cancel it.
        calcRequest = HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/tradeCalc"),
                post, new TradeCalcCallback(this, assetId, targetPrice, buyOrSell, context), this);
    }

    /**
     * Subscribe specified asset quotation for socket channel.
     */
    public void subscribeQuote(Context context, String assetId) {
        // A null subscriber or context, or an empty asset id, makes the call do nothing.
        if (quoteSubscriber != null && context != null && !TextUtils.isEmpty(assetId)) {
            subscribedAssets.add(assetId);
            // Subscribes with the single channel code 31 and this presenter's hashCode as the
            // subscriber key; unsubscribeQuote passes the same code and key.
            quoteSubscriber.subscribe(context, Collections.singletonList((short) 31),
                    Collections.singletonList(assetId), String.valueOf(this.hashCode()),
                    new TradeQuoteListener(this, context));
        }
    }

    /**
     * Unsubscribe specified asset quotation for socket channel.
     */
    public void unsubscribeQuote(Context context, String assetId) {
        if (quoteSubscriber != null && context != null && !TextUtils.isEmpty(assetId)) {
            // The socket listener is removed on every unsubscribe, whatever other assets are still
            // in subscribedAssets.
            SocketManager.getInstance().removeListener(socketListener);
            subscribedAssets.remove(assetId);
            quoteSubscriber.unsubscribe(context, "P", Collections.singletonList((short) 31),
                    Collections.singletonList(assetId), String.valueOf(this.hashCode()));
        }
    }


    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when TradeQuoteListener reads it.
     */
    NoOpListener socketListener = new FiveBidSocketListener(this);

    /**
     * Cancel requests for this presenter.
     */
    public void cancelRequests() {
        // Cancels requests through HttpUtils by this presenter, the same object each request in
        // this class is sent with.
        HttpUtils.cancelRequest(this);
    }
}
