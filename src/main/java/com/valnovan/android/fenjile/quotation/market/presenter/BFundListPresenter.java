/*
 * Loads the B-fund list over HTTP, keeps it sorted locally and refreshes it from socket pushes.
 * fetchFunds builds an optional-filter request whose reply goes to BFundListCallback. That
 * callback stores funds and assetIds, then calls unsubscribe and subscribe. subscribe makes a
 * fresh requestTag and hands FundListLoadingView to socketPresenter; its showLoading registers
 * socketListener. BFundSocketListener accepts only packets carrying the current tag and replaces
 * funds with them. sortBy re-sorts whichever list was stored last.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.BFundComparator;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BFundListPresenter extends BasePresenter<SortBFundView> {
    // 当前排序字段
    BFundSortKey sortKey = BFundSortKey.LEVER;
    // 当前排序顺序
    SortDirection sortOrder = SortDirection.DOWN;
    /**
     * Performs the actual socket subscribe and unsubscribe calls; detachView detaches it too.
     */
    private SocketPresenter socketPresenter = new SocketPresenter();
    // 订阅的数据类型
    private List<Short> subscribeTypes = Collections.singletonList((short) 23);
    // 订阅BFund的assetId
    List<String> assetIds = new ArrayList<>();
    // 订阅数据的标识
    String requestTag = "";
    /**
     * Holds the last shown list. It is null until a non-empty response and again after an empty
     * one, and sortBy then does nothing.
     */
    List<SortBFund> funds;
    /**
     * When false, subscribe and unsubscribe both return at once, so the list stays a one-time
     * snapshot.
     */
    private boolean autoRefresh = true;

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (socketPresenter != null) {
            socketPresenter.detachView();
        }
        // Removes socketListener whatever autoRefresh is, so no pushed packet reaches the detached
        // view.
        SocketManager.getInstance().removeListener(socketListener);
    }

    public void fetchFunds(Context context, List<Long> themeIds, String assetId, long turnoverMin, List<String> markets) {
        fetchFunds(context, themeIds, assetId, turnoverMin, markets, null);
    }

    /**
     * 获取分级B基金列表
     *
     * @param context     context
     * @param themeIds    主题id
     * @param assetId     标的assetId
     * @param turnoverMin 最小成交额
     * @param markets     市场列表
     * @param corps       公司列表
     */
    public void fetchFunds(Context context, List<Long> themeIds, String assetId, long turnoverMin, List<String> markets, List<FundCrop> corps) {
        // Each filter is added only when it holds a value; a null or empty list, an empty assetId
        // or a turnoverMin of 0 or less is left out of the body.
        JSONObject json = new JSONObject();
        if (themeIds != null && themeIds.size() > 0) {
            JsonUtils.put(json, "themeIds", themeIds);
        }
        if (!TextUtils.isEmpty(assetId)) {
            JsonUtils.put(json, "assetId", assetId);
        }
        if (turnoverMin > 0) {
            JsonUtils.put(json, "bTurnoverMin", turnoverMin);
        }
        if (markets != null && markets.size() > 0) {
            JsonUtils.put(json, "markets", markets);
        }
        List<Long> ids = FundCrop.getIdsFromList(corps);
        if (!CollectionUtils.isEmpty(ids)) {
            JsonUtils.put(json, "corpIds", ids);
        }
        // The wrapped object replaces json, and that wrapped object is what gets posted.
        json = RequestWrapper.wrapRequest(json);
        HttpUtils.postJson(
                context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_b_list"),
                json,
                new BFundListCallback(this, context),
                this);
    }

    // 指定排序字段 重新排序
    public void sortBy(BFundSortKey key) {
        // A new key always starts in DOWN order; repeating the current key flips direction.
        // Example: the state is LEVER, DOWN. sortBy(LEVER) gives LEVER with DOWN reversed, and
        // calling it again flips it back.
        if (key != sortKey) {
            sortKey = key;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.reversed();
        }
        // The key and order change even when there is no list, so the next response is sorted with
        // them.
        if (funds != null) {
            Collections.sort(funds, new BFundComparator(sortKey, sortOrder));
            if (view != null) {
                view.showBFunds(funds, sortKey, sortOrder, true);
            }
        }
    }

    /**
     * One shared instance is added in FundListLoadingView.showLoading and removed in unsubscribe
     * and detachView; removeListener needs this same instance.
     */
    NoOpListener socketListener = new BFundSocketListener(this);

    // 连接socket 订阅所有B股行情
    public void subscribe(Context context) {
        if (!autoRefresh) {
            return;
        }
        if (CollectionUtils.isEmpty(assetIds)) {
            return;
        }
        // The tag is the decimal hashCode followed by the current millis. For example, hashCode
        // 12345 at millis 1000 gives "123451000", so each call yields a tag that differs from the
        // last.
        requestTag = String.valueOf(hashCode()) + System.currentTimeMillis();
        // 连接成功后开始接收数据
        socketPresenter.subscribe(context, subscribeTypes, assetIds, requestTag, new FundListLoadingView(this, context));
    }

    // 取消订阅
    public void unsubscribe(Context context) {
        if (!autoRefresh) {
            return;
        }
        // The listener is removed before the unsubscribe call, and requestTag is then reset, so
        // packets arriving afterwards fail the tag check.
        SocketManager.getInstance().removeListener(socketListener);
        socketPresenter.unsubscribe(context, "P", subscribeTypes, assetIds, requestTag);
        requestTag = "";
    }
}
