/*
 * Receives the gateway's answer to login or bindAcc. A response that parses into GSLoginResult
 * goes to BindPresenter.onLoginResult, which continues with the login info upload. An unparsable
 * body or an error re-enables the form and shows the error.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.guosen.model.GSLoginResult;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

class LoginResponseHandler extends ResponseCallback {
    final BindPresenter presenter;
    final Context context;
    final String account;

    LoginResponseHandler(BindPresenter presenter, Context context, String account) {
        this.presenter = presenter;
        this.context = context;
        this.account = account;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // With no view attached nothing happens, not even saving the account.
        if (presenter.view != null) {
            GSLoginResult result = JsonUtils.fromJson(response, GSLoginResult.class);
            if (result == null) {
                presenter.view.hideLoading();
                presenter.view.enableLogin();
                // A body that does not parse is reported with the fixed code -3 and tag "D".
                presenter.view.showError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                presenter.onLoginResult(context, result);
            }
            // Runs whether or not parsing worked and before the upload finishes. init later reads
            // this value back for the masked field.
            SpUtils.putString(App.getInstance(), "sp_data", "trade_account", account);
        }
    }

    @Override
    public void onError(int code, String tag, String description) {
        // This check comes before the view test, so the flag is cleared even with no view
        // attached.
        if (code == 3003) {
            // reset the bind flag so the next attempt goes through bindAcc
            SpUtils.putBoolean(App.getInstance(), "sp_data", "gs_bind", false);
        }
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.enableLogin();
            presenter.view.showError(code, tag, description);
        }
    }
}
