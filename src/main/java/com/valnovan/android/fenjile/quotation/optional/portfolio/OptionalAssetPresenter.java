/*
 * Presents the OptionalAsset list. fetchAssets posts a request over HTTP,
 * OptionalAssetResponseHandler sorts and shows the reply and refills assetIds, and requestAssets
 * subscribes those ids so OptionalAssetPushListener can apply socket pushes. Unlike the fund
 * presenters, the socket tag is the presenter's hashCode string. Subscribe, unsubscribe and the
 * listener therefore all share one fixed tag per instance.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetComparator;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalAllView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OptionalAssetPresenter extends BasePresenter<OptionalAllView> {
    List<OptionalAsset> optionalAssets;
    AssetSortField sortType = AssetSortField.CHANGE;
    SortDirection sortOrder = SortDirection.DEFAULT;
    private SocketPresenter requestHelper = new SocketPresenter();
    /**
     * Single market type for subscribe and unsubscribe; the push listener accepts only protocol
     * code 25.
     */
    private List<Short> marketTypes = Collections.singletonList((short) 25);
    List<String> assetIds = new ArrayList<>();
    /**
     * Set from each HTTP reply; while it is false, a SPACE_ARBITRAGE sort falls back to the
     * DEFAULT direction.
     */
    boolean displaySpaceArbitrage = false;

    NoOpListener pushListener = new OptionalAssetPushListener(this);

    /**
     * Also removes the push listener, so a detached presenter receives no more pushes.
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
     * Passes true, so a successful non-empty reply also resubscribes for pushes.
     */
    public void loadAssets(Context context) {
        fetchAssets(context, true);
    }

    /**
     * The showLoading flag is handed to the handler as its resubscribe flag. With false, the list
     * is refreshed but the socket subscription is left as it is.
     */
    public void fetchAssets(Context context, boolean showLoading) {
        JSONObject requestData = new JSONObject();
        JsonUtils.put(requestData, "optionType", 0);
        JSONObject requestBody = RequestWrapper.wrapRequest(requestData);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/get_optionStock"), requestBody, new OptionalAssetResponseHandler(this,showLoading,context), this);
    }

    /**
     * A new field starts at DOWN; the same field again steps the direction. Before optionalAssets
     * is loaded only the sort state changes.
     */
    public void setSortType(AssetSortField sortField) {
        if (sortField != sortType) {
            sortType = sortField;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.next();
        }

        if (optionalAssets == null) return;
        Collections.sort(optionalAssets, new AssetComparator(sortType, sortOrder));
        if (view != null) {
            view.showData(optionalAssets, sortType, sortOrder, true);
        }
    }

    /**
     * Subscribes whatever assetIds holds at call time; the handler fills it before calling this.
     */
    public void requestAssets(Context context) {
        requestHelper.subscribe(context, marketTypes, assetIds, String.valueOf(hashCode()), new OptionalAssetCleanupTask(this, context));
    }

    public void cancelRequest(Context context) {
        SocketManager.getInstance().removeListener(pushListener);
        requestHelper.unsubscribe(context, "P", marketTypes, assetIds, String.valueOf(hashCode()));
    }
}
