/*
 * Handles the broker-list reply. It parses the "brks" JSON array into BrkInfo objects and hands
 * them to the view. An empty or unparsable list leaves the view in its loading state instead of
 * reporting an error.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.BrkInfo;
import com.valnovan.android.fenjile.trade.view.BrkInfoView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class BrkListCallback extends ResponseCallback {
    final BrkListPresenter presenter;

    BrkListCallback(BrkListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The view is null once detached, so late replies are dropped.
        if (presenter.view != null) {
            // A null reply is treated as an empty object, so optString yields an empty string and
            // the list comes out empty.
            if (result == null) result = new JSONObject();

            String data = result.optString("brks");
            List<BrkInfo> brks = JsonUtils.fromJson(data, new BrkListTypeToken(this).getType());
            // An empty or null list calls showLoading, not onError.
            if (CollectionUtils.isEmpty(brks)) {
                presenter.view.showLoading();
            } else {
                presenter.view.showBrokers(brks);
            }
        }
    }

    @Override
    public void onError(int code, String message, String detail) {
        if (presenter.view != null) {
            // Network and server errors are passed through unchanged.
            presenter.view.onError(code, message, detail);
        }
    }
}
