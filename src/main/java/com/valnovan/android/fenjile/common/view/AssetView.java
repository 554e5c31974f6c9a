/*
 * Receives one loaded BaseAsset or an error code, title and message, on top of the loading and MVP
 * view contracts.
 */
package com.valnovan.android.fenjile.common.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.BaseAsset;

public interface AssetView extends LoadingView, MvpView {
    void onAssetLoaded(BaseAsset asset);
    void onError(int code, String title, String msg);
}
