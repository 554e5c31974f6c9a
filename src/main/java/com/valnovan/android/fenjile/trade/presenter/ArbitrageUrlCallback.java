/*
 * Handles the reply to a request that returns a result URL. The response is parsed into a
 * DiscountTransDetail, and its resultUrl is shown as a message on the owning presenter's view.
 * Failures are reported through the same view's onError.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;
import com.valnovan.android.fenjile.trade.view.MessageView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class ArbitrageUrlCallback extends ResponseCallback {
    final ArbitrageDetailPresenter presenter;
    ArbitrageUrlCallback(ArbitrageDetailPresenter firstPresenter) {
        presenter = firstPresenter;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // The view may have been detached before the reply arrives, and the view calls below would
        // fail on null.
        if (presenter.view == null) return;
        if (response == null) {
            ((MessageView) presenter.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
        } else {
            // The whole response is reparsed as a DiscountTransDetail. When JsonUtils.fromJson
            // yields null, the view gets the same -3 parse error as for a null response.
            DiscountTransDetail subTransDetail = JsonUtils.fromJson(response.toString(), DiscountTransDetail.class);
            if (subTransDetail == null)  {
                ((MessageView) presenter.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                ((MessageView) presenter.view).showMessage(subTransDetail.resultUrl);
            }
        }
    }

    @Override
    public void onError(int errorType, String errorCode, String errorMsg) {
        if (presenter.view == null) return;
        ((MessageView) presenter.view).onError(errorType, errorCode, errorMsg);
    }
}
