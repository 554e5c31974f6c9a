/*
 * Finishes a login after the session manager's login info upload. showLoading is the success path
 * here: it resets the form, then either asks about the risk test or marks the session logged in
 * and posts the success event. showError restores the form and shows the error. Both do nothing
 * when the presenter has no view.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.guosen.view.ProgressView;
import com.valnovan.android.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

class RiskTestCallback implements ProgressView {
    final BindPresenter presenter;
    final Context context;

    RiskTestCallback(BindPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.enableLogin();
            presenter.view.clearPassword();
            // The prompt appears only when gs_bind is still false and the app user has no risk
            // value. Setting the flag before showing the dialog makes later logins skip the prompt
            // until a 3003 error clears it. On this path, completion waits for a dialog button.
            if (!SpUtils.getBoolean(App.getInstance(), "sp_data", "gs_bind", false) && App.getInstance().getUserInfo().risk == null) {
                SpUtils.putBoolean(App.getInstance(), "sp_data", "gs_bind", true);
                new DialogBuilder(context).setTitle(R.string.risk_test_guide_title)
                        .setMessage(R.string.risk_test_guide_msg)
                        .setNegativeButton(R.string.risk_test_guide_cancel, new RiskGuideCancelListener(this))
                        .setPositiveButton(R.string.risk_test_guide_ok, new RiskGuideOkListener(this))
                        .show();
            } else {
                // Every successful upload leaves gs_bind true, so the next bindAccount uses the
                // login endpoint instead of bindAcc.
                SpUtils.putBoolean(App.getInstance(), "sp_data", "gs_bind", true);
                GuosenSessionManager.getInstance().setLoggedIn(true);
                EventBus.getDefault().post(new LoginEvent(presenter.loginTag, true));
            }
        }
    }

    @Override
    public void showError(int errCode, String tag, String description) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.enableLogin();
            presenter.view.showError(errCode, tag, description);
        }
    }
}
