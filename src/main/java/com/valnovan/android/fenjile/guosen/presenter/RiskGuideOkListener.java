/*
 * Positive button of the risk-test prompt. It opens the test page in a WebViewActivity, then marks
 * the session logged in and posts a successful LoginEvent just like the cancel button. That event
 * lets the login activity finish.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

import org.greenrobot.eventbus.EventBus;

class RiskGuideOkListener implements DialogInterface.OnClickListener {
    final RiskTestCallback owner;

    RiskGuideOkListener(RiskTestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebViewActivity.start(owner.context, null, UrlHelper.buildPort9014Url("/exam?share=0"));
        GuosenSessionManager.getInstance().setLoggedIn(true);
        EventBus.getDefault().post(new LoginEvent(owner.presenter.loginTag, true));
    }
}
