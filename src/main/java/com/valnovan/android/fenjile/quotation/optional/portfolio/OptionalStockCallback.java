/*
 * Handles the HTTP result of a change sent by OptionalStockPresenter.submitStockChange. Both
 * outcomes hide the loading indicator and give the view the same assetIds and handleType that were
 * sent, so the view can tell which change finished.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import java.util.List;

import org.json.JSONObject;

import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.quotation.optional.sort.OptionalRefreshFlag;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

class OptionalStockCallback extends ResponseCallback {
    final OptionalStockPresenter owner;
    final List assetIds;
    final int handleType;


    OptionalStockCallback(OptionalStockPresenter owner, List assetIds, int handleType) {
        this.owner = owner;
        this.assetIds = assetIds;
        this.handleType = handleType;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // The global refresh flag is raised before the view check, so it is set even after the
        // view has detached.
        OptionalRefreshFlag.setNeedRefresh(true);
        if (null != owner.view) {
            ((OptionalListView) owner.view).hideLoading();
            ((OptionalListView) owner.view).showIdList(assetIds, handleType);
        }
    }

    @Override
    public void onError(int errorcode, String errorInfo, String moreInfo) {
        // On failure the view also gets the error code and both messages; handleType may be -1
        // when the request was a full update.
        if (null != owner.view) {
            ((OptionalListView) owner.view).hideLoading();
            ((OptionalListView) owner.view).showPagedList(assetIds, handleType, errorcode, errorInfo, moreInfo);
        }
    }
}
