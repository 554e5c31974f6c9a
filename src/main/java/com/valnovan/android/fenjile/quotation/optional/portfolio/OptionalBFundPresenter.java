/*
 * Presents the OptionalBFund list in two phases. loadOptionalBFunds posts the filters over HTTP,
 * and OptionalBFundResponseHandler fills optionalBFunds and fundIds and calls requestBFunds, which
 * subscribes with a fresh requestTag. The list, sort state, fundIds and requestTag are package
 * state that the handler reads and writes directly. cancelRequest must run before fundIds or
 * requestTag change, because unsubscribing uses both.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;
import com.valnovan.android.fenjile.quotation.optional.sort.BFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OptionalBFundPresenter extends BasePresenter<SortBFundView> {
    /**
     * Null until a successful non-empty HTTP reply; setSortType sorts it in place.
     */
    List<OptionalBFund> optionalBFunds;
    BFundSortKey sortType = BFundSortKey.CHANGE;
    SortDirection sortOrder = SortDirection.DEFAULT;
    private SocketPresenter requestHelper = new SocketPresenter();
    /**
     * Single market type sent with every subscribe and unsubscribe.
     */
    private List<Short> marketTypes = Collections.singletonList((short) 28);
    /**
     * Ids of the loaded funds in sorted order; when it is empty, requestBFunds subscribes nothing.
     */
    List<String> fundIds = new ArrayList<>();
    /**
     * Empty when no subscription is active; requestBFunds sets it and cancelRequest clears it.
     */
    String requestTag = "";
    /**
     * Kept as one instance, so cancelRequest and detachView can remove the same object from
     * SocketManager.
     */
    NoOpListener pushListener = new BFundPushListener(this);

    @Override
    public void detachView() {
        super.detachView();
        if (requestHelper != null) {
            requestHelper.detachView();
        }
        SocketManager.getInstance().removeListener(pushListener);
    }

    /**
     * Filters go into the request only when set: themeIds and markets when non-empty, bTurnoverMin
     * when above zero, and corpIds when FundCrop.getIdsFromList returns a non-empty list.
     */
    public void loadOptionalBFunds(Context context, List<Long> themeIds, long bTurnoverMin, List<String> markets, List<FundCrop> fundCorpIds) {
        JSONObject requestData = new JSONObject();
        if (themeIds != null && themeIds.size() > 0) {
            JsonUtils.put(requestData, "themeIds", themeIds);
        }

        if (bTurnoverMin > 0)
            JsonUtils.put(requestData, "bTurnoverMin", bTurnoverMin);


        if (markets != null && markets.size() > 0) {
            JsonUtils.put(requestData, "markets", markets);
        }

        List<Long> fundCorpIdList = FundCrop.getIdsFromList(fundCorpIds);
        if (!CollectionUtils.isEmpty(fundCorpIdList)) {
            JsonUtils.put(requestData, "corpIds", fundCorpIdList);
        }

        JSONObject requestBody = RequestWrapper.wrapRequest(requestData);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/get_optionBStock"), requestBody, new OptionalBFundResponseHandler(this, context), this);
    }

    /**
     * Copies into a new list typed as SortBFund for the view; a null input yields an empty list.
     */
    List<SortBFund> toSortBFunds(List<OptionalBFund> optionalBFunds) {
        List<SortBFund> list = new ArrayList<>();
        if (optionalBFunds != null) {
            list.addAll(optionalBFunds);
        }

        return list;
    }

    /**
     * New key begins at DOWN, repeat key steps the direction; before optionalBFunds is loaded only
     * the sort state changes.
     */
    public void setSortType(BFundSortKey type) {
        if (type != sortType) {
            sortType = type;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.next();
        }

        if (optionalBFunds == null) return;
        // Sorting in place keeps the stored list in the order just shown.
        Collections.sort(optionalBFunds, new BFundComparator(sortType, sortOrder));
        if (view != null) {
            view.showBFunds(toSortBFunds(optionalBFunds), sortType, sortOrder, true);
        }
    }

    public void requestBFunds(Context context) {
        // With no fund ids, nothing is subscribed and requestTag is left as it was.
        if (!CollectionUtils.isEmpty(fundIds)) {
            // Pushed data carries this tag, so only replies to the latest request are applied
            requestTag = String.valueOf(hashCode()) + System.currentTimeMillis();
            requestHelper.subscribe(context, marketTypes, fundIds, requestTag, new CloseCallback(this, context));
        }
    }

    /**
     * Removes the push listener, unsubscribes with the current fundIds and tag, then clears the
     * tag.
     */
    public void cancelRequest(Context context) {
        SocketManager.getInstance().removeListener(pushListener);
        requestHelper.unsubscribe(context, "P", marketTypes, fundIds, requestTag);
        requestTag = "";
    }
}
