/*
 * Maps the fund transfer status reply onto the amount view. "S" shows the available balance, "F"
 * shows the server message, and "O", a missing status, a null reply or any error resets the view.
 * Any other status leaves the view as it is.
 */
package com.valnovan.android.fenjile.trade.presenter;

import org.json.JSONObject;

import com.valnovan.android.fenjile.trade.view.AmountView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

class FundTransStatusCallback extends ResponseCallback {

    final FundTransStatusPresenter presenter;

    FundTransStatusCallback(FundTransStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (presenter.view != null) {
            if (jsonObject == null) {
                presenter.view.resetState();
            } else {
                // A missing status defaults to "O", so it resets the view like an explicit "O".
                String status = jsonObject.optString("status", "O");
                switch (status) {
                    case "S":
                        // A missing avlBal shows as 0.
                        double balance = jsonObject.optDouble("avlBal", 0L);
                        presenter.view.showAmount(balance);
                        break;
                    case "F":
                        // A missing msg shows an empty message.
                        presenter.view.showMessage(jsonObject.optString("msg", ""));
                        break;
                    case "O":
                        presenter.view.resetState();
                        break;
                    default:
                        // An unknown status changes nothing on the view.
                        break;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String detail) {
        // Errors reset the view instead of showing the error message.
        if (presenter.view != null) {
            presenter.view.resetState();
        }
    }
}
