/*
 * Handles the HTTP reply for the OptionalAsset list. It parses the stks array, updates the
 * displaySpaceArbitrage flag and the sort direction, and sorts and shows the assets. It then
 * rebuilds assetIds and, when asked, renews the socket subscription. Errors go to the view's
 * showError while a view is attached.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetComparator;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class OptionalAssetResponseHandler extends ResponseCallback {
    final OptionalAssetPresenter presenter;
    /**
     * Copied from the showLoading argument of fetchAssets; false leaves the socket subscription
     * untouched after a refresh.
     */
    final boolean resubscribe;
    final Context context;

    OptionalAssetResponseHandler(OptionalAssetPresenter optionalAssetPresenter, boolean z, Context context) {
        presenter = optionalAssetPresenter;
        resubscribe = z;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (presenter.view != null) {
            // A null reply shows empty but keeps the previous optionalAssets and assetIds.
            if (jsonObject == null) {
                presenter.view.showEmpty();
            } else {
                List<OptionalAsset> optionalAssetList = (List)JsonUtils.fromJson(jsonObject.optString("stks"), new OptionalAssetTypeToken(this).getType());
                presenter.displaySpaceArbitrage = TextUtils.equals(jsonObject.optString("displaySpaceArbitrage"), "Y");
                // Only the direction resets, so the SPACE_ARBITRAGE key stays selected with
                // DEFAULT order while that column is hidden.
                if (presenter.sortType == AssetSortField.SPACE_ARBITRAGE && !presenter.displaySpaceArbitrage) {
                    presenter.sortOrder = SortDirection.DEFAULT;
                }

                presenter.view.setConvertDown(presenter.displaySpaceArbitrage);
                // An empty list clears optionalAssets, so the push listener ignores pushes, while
                // assetIds and the subscription are left as they were.
                if (CollectionUtils.isEmpty(optionalAssetList)) {
                    presenter.optionalAssets = null;
                    presenter.view.showEmpty();
                } else {
                    presenter.optionalAssets = optionalAssetList;
                    Collections.sort(optionalAssetList, new AssetComparator(presenter.sortType, presenter.sortOrder));
                    presenter.view.showData(optionalAssetList, presenter.sortType, presenter.sortOrder, false);
                    presenter.assetIds.clear();
                    for (OptionalAsset optionalAsset : optionalAssetList) {
                        presenter.assetIds.add(optionalAsset.assetId);
                    }

                    // assetIds has already been rebuilt here, so cancelRequest unsubscribes the
                    // new ids under the fixed hashCode tag before requestAssets subscribes them
                    // again.
                    if (resubscribe) {
                        presenter.cancelRequest(context);
                        presenter.requestAssets(context);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int i, String str, String str2) {
        if (presenter.view != null) {
            presenter.view.showError(i, str, str2);
        }
    }
}
