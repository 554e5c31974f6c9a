/*
 * Adapts an Android Context to the AssetView callbacks used by AssetRepository. A loaded asset
 * opens its detail screen and an error goes to ErrorProcessor. Loading calls reach the context
 * only when it also implements LoadingView and are dropped otherwise, so any Context can be
 * passed.
 */
package com.valnovan.android.fenjile.community.upload;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.view.AssetView;

final class ContextAssetCallback implements AssetView {
    final Context context;

    ContextAssetCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAssetLoaded(BaseAsset asset) {
        AssetUtils.openAssetDetail(context, asset);
    }

    @Override
    public void onError(int errCode, String errType, String errMsg) {
        ErrorProcessor.showError(context, errCode, errType, errMsg);
    }

    /**
     * Without this check, a plain Context such as an application context would throw
     * ClassCastException on the cast below.
     */
    @Override
    public void showLoading(boolean isForce) {
        if (context instanceof LoadingView) {
            ((LoadingView) context).showLoading(isForce);
        }
    }

    @Override
    public void hideLoading() {
        if (context instanceof LoadingView) {
            ((LoadingView) context).hideLoading();
        }
    }
}
