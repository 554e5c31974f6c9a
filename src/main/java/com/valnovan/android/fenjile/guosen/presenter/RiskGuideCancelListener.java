/*
 * Negative button of the risk-test prompt. It marks the session logged in and posts a successful
 * LoginEvent with the presenter's tag, the same finish as when no prompt is shown, so the login
 * activity closes.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

import org.greenrobot.eventbus.EventBus;

class RiskGuideCancelListener implements DialogInterface.OnClickListener {
    final RiskTestCallback owner;

    RiskGuideCancelListener(RiskTestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GuosenSessionManager.getInstance().setLoggedIn(true);
        EventBus.getDefault().post(new LoginEvent(owner.presenter.loginTag, true));
    }
}
