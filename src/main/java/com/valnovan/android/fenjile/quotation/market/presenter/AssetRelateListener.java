/*
 * View contract for loading related-asset data. Both success and failure callbacks carry the
 * sourceId of the load they answer.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.AssetRelateData;

public interface AssetRelateListener extends MvpView {

    void onLoadSuccess(String sourceId, AssetRelateData relateData);


    void onLoadFailed(String sourceId, int code, String type, String message);
}
