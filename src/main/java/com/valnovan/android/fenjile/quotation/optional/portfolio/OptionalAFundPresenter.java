/*
 * Presents the OptionalAFund list in two phases. loadOptionalAFunds posts the filter set over
 * HTTP, and AFundResponseHandler fills optionalAFunds and assetIds and then calls requestAFunds.
 * Socket pushes then arrive through AFundPushListener, which the subscription's loading view
 * registers in showLoading. The list, sort key and direction, assetIds and requestTag are package
 * state that the handler and the listener read and write directly. cancelRequest must run before
 * assetIds or requestTag change, since unsubscribing uses both.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.model.RateRule;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;
import com.valnovan.android.fenjile.quotation.optional.sort.AFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OptionalAFundPresenter extends BasePresenter<SortAFundView> {
    /**
     * Null until a successful non-empty HTTP reply; each accepted push replaces it whole.
     */
    List<OptionalAFund> optionalAFunds;
    /**
     * The handler and the push listener read this sort state, so every refresh keeps the chosen
     * order.
     */
    AFundSortKey sortType = AFundSortKey.CHANGE;
    SortDirection sortOrder = SortDirection.DEFAULT;
    private SocketPresenter requestHelper = new SocketPresenter();
    /**
     * Single market type for subscribe and unsubscribe; AFundPushListener accepts only packets
     * with this protocol code.
     */
    private List<Short> marketTypes = Collections.singletonList((short) 27);
    List<String> assetIds = new ArrayList<>();
    /**
     * Empty when no subscription is active; requestAFunds sets it and cancelRequest resets it.
     */
    String requestTag = "";
    boolean displayConvDown = false;

    /**
     * Created once per presenter, so the same instance can later be removed from SocketManager.
     */
    NoOpListener pushListener = new AFundPushListener(this);

    /**
     * Also removes the push listener, so a detached presenter stops receiving socket pushes.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (requestHelper != null) {
            requestHelper.detachView();
        }
        SocketManager.getInstance().removeListener(pushListener);
    }

    /**
     * Each filter goes into the request only when it has content: lists must be non-empty and
     * numbers must be above zero.
     */
    public void loadOptionalAFunds(Context context, List<Long> themeIds, long aTurnoverMin, int term, List<AFundRate> rateRule, List<String> markets, List<FundCrop> fundCorpIds) {
        JSONObject requestData = new JSONObject();
        if (themeIds != null && themeIds.size() > 0) {
            JsonUtils.put(requestData, "themeIds", themeIds);
        }

        if (aTurnoverMin > 0)
            JsonUtils.put(requestData, "aTurnoverMin", aTurnoverMin);

        if (term > 0)
            JsonUtils.put(requestData, "term", term);

        // Flattens the params of every AFundRate into one rateRule list. For example, rates with
        // params [a, b] and [] send [a, b]; if all params are empty, the key is omitted.
        if (!CollectionUtils.isEmpty(rateRule)) {
            List<RateRule> params = new ArrayList<>();
            for(AFundRate rate : rateRule) {
                if (!CollectionUtils.isEmpty(rate.params)) {
                    params.addAll(rate.params);
                }
            }

            if (!CollectionUtils.isEmpty(params)) {
                JsonUtils.put(requestData, "rateRule", params);
            }
        }

        if (!CollectionUtils.isEmpty(markets)) {
            JsonUtils.put(requestData, "markets", markets);
        }

        List<Long> fundCorpIdList = FundCrop.getIdsFromList(fundCorpIds);
        if (!CollectionUtils.isEmpty(fundCorpIdList)) {
            JsonUtils.put(requestData, "corpIds", fundCorpIdList);
        }

        JSONObject requestBody = RequestWrapper.wrapRequest(requestData);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/get_optionAStock"), requestBody, new AFundResponseHandler(this,context), this);
    }

    /**
     * Choosing a new key starts at DOWN; choosing the same key again steps the direction with
     * next(). Before optionalAFunds is loaded only the sort state changes.
     */
    public void setSortType(AFundSortKey type) {
        if (type != sortType) {
            sortType = type;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.next();
        }

        if (optionalAFunds == null) return;
        Collections.sort(optionalAFunds, new AFundComparator(sortType, sortOrder));
        if (view != null) {
            view.showAFunds(toSortAFunds(optionalAFunds), sortType, sortOrder, true);
        }
    }

    /**
     * Copies into a new list typed as SortAFund for the view; a null input gives an empty list.
     */
    List<SortAFund> toSortAFunds(List<OptionalAFund> optionalAFunds) {
        List<SortAFund> list = new ArrayList<>();
        if (optionalAFunds != null) {
            list.addAll(optionalAFunds);
        }

        return list;
    }

    public void requestAFunds(Context context) {
        // With no asset ids, nothing is subscribed and requestTag keeps its value.
        if (!CollectionUtils.isEmpty(assetIds)) {
            // Pushed data carries this tag, so only replies to the latest request are applied
            requestTag = String.valueOf(hashCode()) + System.currentTimeMillis();
            requestHelper.subscribe(context, marketTypes, assetIds, requestTag, new AFundPresenterCleanupTask(this, context));
        }
    }

    /**
     * Removes the push listener, unsubscribes with the current assetIds and requestTag, then
     * clears the tag so the next subscription gets a new one.
     */
    public void cancelRequest(Context context) {
        SocketManager.getInstance().removeListener(pushListener);
        requestHelper.unsubscribe(context, "P", marketTypes, assetIds, requestTag);
        requestTag = "";
    }
}
