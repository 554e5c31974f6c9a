/*
 * Continues a login that had to fetch the open id first. On success it stores the id in the
 * session and resumes bindAccount with the captured input. On failure it undoes the loading state
 * and disabled button set by submitLogin, then shows the error.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.OrderResultView;

class LoginCallback implements OrderResultView {
    final BindPresenter presenter;
    final Context context;
    final String account;
    final String password;
    final String netAddress;


    LoginCallback(BindPresenter presenter, Context context, String account, String password, String netAddress) {
        this.presenter = presenter;
        this.context = context;
        this.account = account;
        this.password = password;

        this.netAddress = netAddress;
    }

    @Override
    public void showOrderResult(String result) {
        // Must come first because bindAccount reads the open id from the session, not from this
        // result.
        GuosenSessionManager.getInstance().setOpenId(result);
        presenter.bindAccount(context, account, password, netAddress);
    }

    @Override
    public void onError(final int errCode, final String tag, final String description) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.enableLogin();
            presenter.view.showError(errCode, tag, description);
        }
    }
}
