/*
 * Presenter for a sortable fund list. requestFundList posts the chosen filters to
 * fetch_stru_m_list, and MFundListCallback handles the reply. setSortType re-sorts the held funds
 * locally with MFundComparator without another request. refresh and unsubscribe manage a socket
 * subscription for assetIds under a per-call requestTag, and the enabled flag turns both into
 * no-ops. detachView drops the view, the SocketPresenter's view and the push listener.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.MFundComparator;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FundListRequest extends BasePresenter<SortMFundView> {

    /**
     * setSortType sorts this list in place, so every holder of the same reference sees the new
     * order.
     */
    List<SortMFund> funds;
    IndicatorType sortType = IndicatorType.DEFAULT;
    SortDirection sortDirection = SortDirection.DOWN;//排序方向

    private SocketPresenter pendingRequest = new SocketPresenter();
    /**
     * Single type code 21, shared by refresh and unsubscribe so both send the same type list.
     */
    private List<Short> sortTypes = Collections.singletonList((short) 21);
    List<String> assetIds = new ArrayList<>();
    /**
     * Tag of the current subscription. It is empty before the first refresh and after unsubscribe.
     */
    String requestTag = "";
    NoOpListener socketListener = new FundListPushCallback(this);
    boolean loading = false;
    boolean reverse = false;
    private boolean enabled = true;

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (pendingRequest != null) {
            pendingRequest.detachView();
        }
        SocketManager.getInstance().removeListener(socketListener);
    }

    public void requestFundList(Context context, List<Long> themeIds, String assetId, long aTurnoverMin, long bTurnoverMin, long mTurnoverMin, List<String> markets, String premiumCon, String posStkAssetId) {
        requestFundList(context, themeIds, assetId, aTurnoverMin, bTurnoverMin, mTurnoverMin, markets, premiumCon, posStkAssetId, null);
    }

    /**
     * Each filter is sent only when set; empty lists or strings and turnover minimums of zero or
     * less are left out. For example, aTurnoverMin 0 with bTurnoverMin 500 sends only
     * bTurnoverMin. The shorter overload passes null crops.
     */
    public void requestFundList(Context context, List<Long> themeIds, String assetId, long aTurnoverMin, long bTurnoverMin, long mTurnoverMin, List<String> markets, String premiumCon, String posStkAssetId, List<FundCrop> crops) {
        JSONObject params = new JSONObject();

        if (themeIds != null && themeIds.size() > 0) {
            JsonUtils.put(params, "themeIds", themeIds);
        }
        if (!TextUtils.isEmpty(assetId)) {
            JsonUtils.put(params, "assetId", assetId);
        }
        if (aTurnoverMin > 0) {
            JsonUtils.put(params, "aTurnoverMin", aTurnoverMin);
        }
        if (bTurnoverMin > 0) {
            JsonUtils.put(params, "bTurnoverMin", bTurnoverMin);
        }
        if (mTurnoverMin > 0) {
            JsonUtils.put(params, "mTurnoverMin", mTurnoverMin);
        }
        if (markets != null && markets.size() > 0) {
            JsonUtils.put(params, "markets", markets);
        }
        if (!TextUtils.isEmpty(premiumCon)) {
            JsonUtils.put(params, "premiumCon", premiumCon);
        }
        if (!TextUtils.isEmpty(posStkAssetId)) {
            JsonUtils.put(params, "posStkAssetId", posStkAssetId);
        }

        // Crop ids go out under the key corpIds, and only when that id list is non-empty.
        List<Long> idsFromList = FundCrop.getIdsFromList(crops);
        if (!CollectionUtils.isEmpty(idsFromList)) {
            JsonUtils.put(params, "corpIds", idsFromList);
        }

        JSONObject jsonRequest = RequestWrapper.wrapRequest(params);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_m_list"),
                jsonRequest,
                new MFundListCallback(this, context),
                this);
    }

    /**
     * A new indicator starts at DOWN, while picking the current one flips the direction. Starting
     * from DEFAULT and DOWN, setSortType(DEFAULT) gives UP, and a second call gives DOWN again.
     */
    public void setSortType(IndicatorType sortType) {
        if (sortType != this.sortType) {
            this.sortType = sortType;
            this.sortDirection = SortDirection.DOWN;
        } else {
            sortDirection = sortDirection.reversed();
        }
        // Before a non-empty load funds is null, so only the sort state changes.
        if (funds == null) return;
        Collections.sort(funds, new MFundComparator(sortType, sortDirection));
        if (view != null) {
            view.showMFunds(funds, sortType, sortDirection, true);
        }
    }

    /**
     * 订阅行情
     *
     * @param context the context
     */
    public void refresh(Context context) {
        // Nothing is subscribed when disabled or while there are no asset ids, and requestTag
        // keeps its previous value.
        if (!enabled || CollectionUtils.isEmpty(assetIds)) {
            return;
        }
        // A fresh tag made from hashCode and the current millis. For example, hashCode 42 at time
        // 1000 gives "421000", so each refresh subscribes under a new tag.
        requestTag = String.valueOf(hashCode()) + System.currentTimeMillis();
        pendingRequest.subscribe(context,
                sortTypes,
                assetIds,
                requestTag,
                new FundListCloseCallback(this, context));
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(Context context) {
        if (!enabled) {
            return;
        }
        SocketManager.getInstance().removeListener(socketListener);
        // Sends the tag stored by refresh, so it must run before the tag is cleared below. With no
        // prior refresh, the tag sent is empty.
        pendingRequest.unsubscribe(context, "P", sortTypes, assetIds, requestTag);
        requestTag = "";
    }

    public boolean isLoading() {
        return loading;
    }
}
