/*
 * Drives the trading-account login screen. init restores the saved account type and masked
 * account, and starts an open id fetch if none is cached. submitLogin checks the input, then
 * either binds at once or first fetches the open id through LoginCallback, which calls
 * bindAccount. bindAccount sends the encrypted password to the login or bindAcc endpoint, picked
 * by the stored gs_bind flag. The reply runs through LoginResponseHandler to onLoginResult and
 * RiskTestCallback, which read this presenter's view, accountType and loginTag directly.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.guosen.model.GSLoginResult;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.guosen.order.GuosenUrls;
import com.valnovan.android.fenjile.guosen.order.SslHttpClient;
import com.valnovan.android.fenjile.guosen.view.GSLoginView;
import com.valnovan.android.fenjile.trade.presenter.QnOpenIdFetcher;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;
import com.valnovan.android.utils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

public class BindPresenter extends BasePresenter<GSLoginView> {

    /**
     * Set only from the saved-instance bundle, so it stays null when init gets none. The success
     * LoginEvent carries this tag.
     */
    String loginTag;
    /**
     * Starts as "Z". It is replaced from preferences in init and by the account-type dialog, and
     * sent as inputtype.
     */
    String accountType = "Z";

    public void init(Context context, Bundle savedInstance) {

        if (savedInstance != null) {
            loginTag = savedInstance.getString("login_tag", "");
        }
        // OpenIdCallback drops errors, so submitLogin checks for the open id again before binding.
        ensureOpenId(context);

        accountType = SpUtils.getString(App.getInstance(), "sp_data", "trade_account_type", "Z");
        showAccountType(accountType);
        String account = SpUtils.getString(App.getInstance(), "sp_data", "trade_account", "");
        if (view != null) {
            // The stored account is only shown through maskString. bindAccount swaps the stored
            // value back in when the field still contains '*'.
            view.showAccount(AppUtils.maskString(account, 2, 2, 5));
        }
    }

    public void chooseAccountType(Activity activity) {
        // The listener indexes this array, so its order must match the list the dialog shows from
        // the same resource.
        final String[] options = ResourceUtils.getStringArray(R.array.trade_account_type);
        DialogHelper.showListDialog(activity, ResourceUtils.getStringArray(R.array.trade_account_type), new AccountTypeListener(this, options));
    }

    public void ensureOpenId(Context context) {
        if (TextUtils.isEmpty(GuosenSessionManager.getInstance().getOpenId())) {
            new QnOpenIdFetcher().requestQnOpenId(context, 100041, new OpenIdCallback(this));
        }
    }

    public void submitLogin(Context context, final String account, final String password, final String netAddress) {
        if (view != null) {
            // Empty input stops here with a toast before loading starts. With no view attached
            // nothing happens at all.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtils.show(context, R.string.account_or_pwd_empty);
                return;
            }

            view.showLoading(true);
            view.disableLogin();
            // When no open id is stored yet, LoginCallback fetches one and then calls bindAccount.
            // Otherwise binding starts at once.
            if (TextUtils.isEmpty(GuosenSessionManager.getInstance().getOpenId())) {
                new QnOpenIdFetcher().requestQnOpenId(context, 100041, new LoginCallback(this, context, account, password, netAddress));
            } else {
                bindAccount(context, account, password, netAddress);
            }
        }
    }

    final void bindAccount(Context context, final String account, String password, String netAddress) {
        // When true, the request goes to login, otherwise to bindAcc. RiskTestCallback sets the
        // flag after success, and LoginResponseHandler clears it on error 3003.
        final boolean isBound = SpUtils.getBoolean(App.getInstance(), "sp_data", "gs_bind", false);
        // a masked account shown in the UI is replaced by the stored full account
        String inputId = account.contains("*") ? SpUtils.getString(context, "sp_data", "trade_account") : account;

        // encryptSimple returns the cipher text under encryptStr and its key under key. Both go
        // into the body.
        Map<String, String> encryptResult = SecurityUtils.getDefaultInstance().encryptSimple(password, true);
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "inputtype", accountType);
        JsonUtils.put(body, "inputid", inputId);
        JsonUtils.put(body, "trdpwd", encryptResult.get("encryptStr"));
        JsonUtils.put(body, "openid", GuosenSessionManager.getInstance().getOpenId());
        JsonUtils.put(body, "netaddr", netAddress);
        JsonUtils.put(body, "ktsjwt", 1);
        JsonUtils.put(body, "key", encryptResult.get("key"));
        // The handler gets inputId, the unmasked account, which is what it saves as trade_account.
        SslHttpClient.sendRequest(context, GuosenUrls.buildUrl(isBound ? "/gx_gateway/login" : "/gx_gateway/bindAcc"), body, new LoginResponseHandler(this, context, inputId), this, true);
    }

    private void showAccountType(String accountType) {
        if (view != null) {
            final String[] options = ResourceUtils.getStringArray(R.array.trade_account_type);
            // An unknown code leaves the shown type as it was. The index mapping mirrors
            // AccountTypeListener.
            switch (accountType) {
                case "Z":
                    view.showAccountType(options[0]);
                    break;
                case "0":
                    view.showAccountType(options[1]);
                    break;
                case "1":
                    view.showAccountType(options[2]);
                    break;
            }
        }
    }

    void onLoginResult(Context context, GSLoginResult result) {
        // RiskTestCallback ends the flow when the upload reports back, through showLoading or
        // showError.
        GuosenSessionManager.getInstance().uploadLoginInfo(context, result, new RiskTestCallback(this, context));
    }
}
