/*
 * Loads the user's optional M-fund list over HTTP and keeps it up to date through socket pushes.
 * requestOptionalMFunds posts the filters; OptionalMFundCallback stores the result in funds, fills
 * assetIds and calls subscribe, which tags the subscription with a fresh requestId.
 * MFundPushListener accepts only pushes that carry that requestId and protocol code 26. The
 * callback, the push listener and sortBy all share sortType and sortOrder, so each refresh appears
 * in the order the user chose.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalMFund;
import com.valnovan.android.fenjile.quotation.optional.sort.MFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OptionalMFundPresenter extends BasePresenter<SortMFundView> {


    /**
     * Current list in displayed order; it is null before a non-empty response and while a new
     * response is handled, and each accepted push replaces it.
     */
    List<OptionalMFund> funds;
    /**
     * Stays DEFAULT only until the first response resolves it to SPACE_ARBITRAGE or
     * MERGED_PREMIUM.
     */
    IndicatorType sortType;
    SortDirection sortOrder;
    /**
     * True when the last response had displaySpaceArbitrage "Y"; it decides whether
     * SPACE_ARBITRAGE sorting stays allowed.
     */
    boolean spaceArbitrage;
    private SocketPresenter quoteSubscriber;
    /**
     * The single subscription type 26, the same code MFundPushListener requires on incoming
     * packets.
     */
    private List<Short> subscribeTypes;
    /**
     * Ids of the loaded funds, used by both subscribe and unsubscribe; OptionalMFundCallback
     * clears and rebuilds it on each response.
     */
    List<String> assetIds;
    /**
     * Tag of the live subscription, or empty after unsubscribe; incoming pushes are compared with
     * it.
     */
    String requestId;
    /**
     * This class only removes it from SocketManager, in unsubscribe and detachView.
     */
    NoOpListener pushListener;

    public OptionalMFundPresenter(){
        this.sortType = IndicatorType.DEFAULT;
        this.sortOrder = SortDirection.DEFAULT;
        this.quoteSubscriber = new SocketPresenter();
        this.subscribeTypes = Collections.singletonList((short) 26);
        this.assetIds = new ArrayList<String>();
        this.requestId = "";
        this.pushListener = new MFundPushListener(this);
    }

    /**
     * Also detaches the socket subscriber and removes the push listener, so pushes no longer touch
     * a detached presenter.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (null != quoteSubscriber) {
            quoteSubscriber.detachView();
        }
        SocketManager.getInstance().removeListener(this.pushListener);
    }

    /**
     * Each filter is sent only when set: null or empty lists, turnover minimums of zero or less,
     * and an empty premiumRate are left out. Example: aTurnoverMin 0 and bTurnoverMin 500 add only
     * bTurnoverMin.
     */
    public void requestOptionalMFunds(Context context, List<Long> list, long aTurnoverMin, long bTurnoverMin, List<String> marketIds, String premiumRate, List<FundCrop> fundCrops) {
        JSONObject request = new JSONObject();
        if (list != null && list.size() > 0)
            JsonUtils.put(request, "themeIds", list);
        if (aTurnoverMin > 0L)
            JsonUtils.put(request, "aTurnoverMin", aTurnoverMin);
        if (bTurnoverMin > 0L)
            JsonUtils.put(request, "bTurnoverMin", bTurnoverMin);
        if ((marketIds != null) && (marketIds.size() > 0))
            JsonUtils.put(request, "markets", marketIds);
        if (!TextUtils.isEmpty(premiumRate))
            JsonUtils.put(request, "premiumCon", premiumRate);
        // The list parameter is reused to hold the fund corp ids; its themeIds value was already
        // written to the request above.
        list = FundCrop.getIdsFromList(fundCrops);
        if (!CollectionUtils.isEmpty(list))
            JsonUtils.put(request, "corpIds", list);
        request = RequestWrapper.wrapRequest(request);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/get_optionMStock"), request, new OptionalMFundCallback(this, context), this);

    }

    /**
     * Copies the funds into a new list, so the view never holds the presenter's own funds list; a
     * null input gives an empty list.
     */
    private List<SortMFund> toSortedList(List<OptionalMFund> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null)
            arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Static bridge that lets OptionalMFundCallback and MFundPushListener reach the private
     * toSortedList.
     */
    static List toSortMFunds(OptionalMFundPresenter presenter, List list) {
        return presenter.toSortedList(list);
    }

    /**
     * Choosing a new type starts at DOWN, while choosing the same type again advances sortOrder
     * with next(); the result is shown with the last flag true, unlike loads and pushes.
     */
    public void sortBy(IndicatorType type) {
        if (type != this.sortType) {
            this.sortType = type;
            this.sortOrder = SortDirection.DOWN;
        } else {
            this.sortOrder = this.sortOrder.next();
        }
        // Sorts funds in place; before funds is loaded only the sort state changes.
        if (this.funds == null) return;
        Collections.sort(this.funds, new MFundComparator(this.sortType, this.sortOrder));
        if (this.view != null)
            ((SortMFundView) this.view).showMFunds(toSortedList(this.funds), this.sortType, this.sortOrder, true);
    }

    public void subscribe(Context context) {
        // Does nothing when assetIds is empty, so requestId stays as it was.
        if (!CollectionUtils.isEmpty(this.assetIds)) {
            // The tag joins hashCode and the current millis as text; for example, hash 12345 and
            // time 999 give "12345999", so each subscribe gets a new tag.
            this.requestId = String.valueOf(hashCode()) + System.currentTimeMillis();
            this.quoteSubscriber.subscribe(context, subscribeTypes, assetIds, this.requestId, new AFundCleanupTask(this, context));
        }
    }

    /**
     * Removing the listener first stops pushes, then requestId is cleared so pushes tagged with
     * the old id no longer match.
     */
    public void unsubscribe(Context context) {
        SocketManager.getInstance().removeListener(this.pushListener);
        this.quoteSubscriber.unsubscribe(context, "P", this.subscribeTypes, this.assetIds, this.requestId);
        this.requestId = "";
    }
}
