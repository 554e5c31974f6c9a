/*
 * Loads a filtered fund list over HTTP and then keeps it current through socket push. fetchFunds
 * sends only the filters that are set, and AFundListCallback fills fundList and assetIds, then
 * calls subscribe. When the subscribe request succeeds, ListenerRegisterTask adds socketListener,
 * and SocketFundListener replaces fundList with each pushed list whose tag matches requestTag.
 * unsubscribe removes the listener and sends the same assetIds and requestTag, so it must run
 * before either changes. The sort key and direction persist across loads, pushes and sortBy calls.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.model.RateRule;
import com.valnovan.android.fenjile.quotation.market.sort.AFundComparator;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FundListPresenter extends BasePresenter<SortAFundView> {
    /**
     * This stays null until a response holds at least one fund. The callbacks in this package set
     * it directly.
     */
    List<SortAFund> fundList;

    /**
     * The default sort is implicit yield, descending.
     */
    AFundSortKey sortType = AFundSortKey.IMPLICIT_YIELD;
    SortDirection sortOrder = SortDirection.DOWN;
    private SocketPresenter socketPresenter = new SocketPresenter();
    // 订阅的推送功能号
    private List<Short> subscribeTypes = Collections.singletonList((short) 22);
    /**
     * These are the ids of the displayed list. They are sent in both the subscribe and the
     * unsubscribe request.
     */
    List<String> assetIds = new ArrayList<>();
    /**
     * The tag is empty when there is no subscription. SocketFundListener drops any push whose tag
     * differs from this value.
     */
    String requestTag = "";
    /**
     * This holds the flag from the last successful load. While it is false, a LOWER_YIELD sort is
     * replaced on each load.
     */
    boolean displayConvDown = false;

    /**
     * When false, subscribe and unsubscribe do nothing, so the list stays as loaded.
     */
    private boolean autoRefresh = true;

    /**
     * A single instance is kept so that the same object added by ListenerRegisterTask can be
     * removed in unsubscribe and detachView.
     */
    NoOpListener socketListener = new SocketFundListener(this);

    @Override
    public void detachView() {
        // Detaching removes the socket listener whatever autoRefresh is. No unsubscribe request is
        // posted from here.
        super.detachView();
        if(socketPresenter != null) {
            socketPresenter.detachView();
        }
        SocketManager.getInstance().removeListener(socketListener);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * 加载标的列表
     */
    public void fetchFunds(Context context, List<Long> themeIds, String bfundId, long aTurnoverMin,
                           int term, List<AFundRate> aFundRates, List<String> markets) {
        // Delegates with crops set to null.
        this.fetchFunds(context, themeIds, bfundId, aTurnoverMin, term, aFundRates, markets, null);
    }

    /**
     * 加载标的列表
     */
    public void fetchFunds(Context context, List<Long> themeIds, String bfundId, long aTurnoverMin,
                           int term, List<AFundRate> aFundRates, List<String> markets, List<FundCrop> crops) {
        // Each filter is added only when it is set: themeIds non-empty, bfundId non-empty, and
        // aTurnoverMin and term above zero. A zero or negative number means no filter.
        JSONObject requestBody = new JSONObject();
        if(themeIds != null && themeIds.size() > 0) {
            JsonUtils.put(requestBody, "themeIds", themeIds);
        }
        if(!TextUtils.isEmpty(bfundId)) {
            JsonUtils.put(requestBody, "assetId", bfundId);
        }
        if(aTurnoverMin > 0) {
            JsonUtils.put(requestBody, "aTurnoverMin", aTurnoverMin);
        }
        if(term > 0) {
            JsonUtils.put(requestBody, "term", term);
        }

        if(!CollectionUtils.isEmpty(aFundRates)) {
            // The params of all rates are merged into one flat list. For example, rates with 2 and
            // 1 params give 3 rules, and the key is sent only when the merged list is non-empty.
            List<RateRule> rateRule = new ArrayList<>();
            for(AFundRate rate : aFundRates) {
                if(!CollectionUtils.isEmpty(rate.params)) {
                    rateRule.addAll(rate.params);
                }
            }
            if(!CollectionUtils.isEmpty(rateRule)) {
                JsonUtils.put(requestBody, "rateRule", rateRule);
            }
        }

        if(!CollectionUtils.isEmpty(markets)) {
            JsonUtils.put(requestBody, "markets", markets);
        }

        // corpIds is sent only when the id list from the crops is non-empty.
        List<Long> corpIds = FundCrop.getIdsFromList(crops);
        if(!CollectionUtils.isEmpty(corpIds)) {
            JsonUtils.put(requestBody, "corpIds", corpIds);
        }

        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_a_list"), param, new AFundListCallback(this, context), this);
    }

    /**
     * Picking a new key starts descending; picking the same key again flips the direction.
     * Before a non-empty load fundList is null, so only the sort state changes.
     */
    public void sortBy(AFundSortKey sortKey) {
        if(sortKey != sortType) {
            sortType = sortKey;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.reversed();
        }
        if(fundList == null) return;
        // The existing list is re-sorted in place. The final flag passed to showAFunds is true
        // here, while the load and push paths pass false.
        Collections.sort(fundList, new AFundComparator(sortType, sortOrder));
        if(view != null) {
            view.showAFunds(fundList, sortType, sortOrder, true);
        }
    }

    public void subscribe(Context context) {
        if(autoRefresh && !CollectionUtils.isEmpty(assetIds)) {
            // A new tag on every subscribe makes pushes for older subscriptions fail the tag
            // check. For example, hashCode 12345 and time 1000 give "123451000".
            requestTag = String.valueOf(this.hashCode()) + System.currentTimeMillis();
            // socketListener is registered only from ListenerRegisterTask.showLoading, which
            // SubscribeCallback calls on success.
            socketPresenter.subscribe(context, subscribeTypes, assetIds, requestTag, new ListenerRegisterTask(this, context));
        }
    }

    public void unsubscribe(Context context) {
        if(autoRefresh) {
            // The listener is removed before the request is built, so pushes stop being handled at
            // once. The tag is reset only after it has been sent.
            SocketManager.getInstance().removeListener(socketListener);
            socketPresenter.unsubscribe(context, "P", subscribeTypes, assetIds, requestTag);
            requestTag = "";
        }
    }

}
