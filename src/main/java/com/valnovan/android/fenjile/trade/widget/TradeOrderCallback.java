/*
 * Receives the outcome of an order submission for the trade layout. Each result path first returns
 * if the activity is finishing, then enables the trade button again. It then shows a success
 * dialog, a failure message, or a timeout notice whose dismissal resets the form. Loading
 * indicators appear only when the activity is a BaseActivity; other activity types skip them.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.trade.view.GSOrderView;

import java.util.List;

class TradeOrderCallback implements GSOrderView {

    final Activity activity;
    final TradeLayout layout;

    TradeOrderCallback(TradeLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void showLoading(boolean transparent) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(transparent);
        }
    }

    @Override
    public void hideLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showOrders(List<GSOrderResult> orderResults) {
        if (activity.isFinishing()) {
            return;
        }
        // The trade button is enabled again on every path that reaches a result, so another order
        // can be placed.
        layout.mTradeAction.setEnabled(true);
        new DialogBuilder(activity)
                .setMessage(R.string.order_success)
                .setPositiveButton(R.string.btn_ok, null)
                .setOnDismissListener(new OrderSuccessDismissListener(this))
                .show();
        // The success listener runs right after show(), not when the dialog is dismissed.
        if (layout.orderSuccessListener != null) {
            layout.orderSuccessListener.onSuccess();
        }
    }

    @Override
    public void onError(int code, String value, String msg) {
        if (activity.isFinishing()) {
            return;
        }
        layout.mTradeAction.setEnabled(true);
        // When ErrorProcessor reports that it handled the code, no failure dialog is shown.
        if (ErrorProcessor.handleErrorCode(activity, code, value, msg)) {
            return;
        }
        // A non-empty message becomes the dialog body under the failed-order title; without one,
        // that title text itself is the body.
        if (!TextUtils.isEmpty(msg)) {
            new DialogBuilder(activity)
                    .setTitle(R.string.title_order_failed)
                    .setMessage(msg)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
        } else {
            new DialogBuilder(activity)
                    .setMessage(R.string.title_order_failed)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // This path shows the order-timeout dialog, and its dismissal clears the asset and returns
        // to tab 0.
        if (activity.isFinishing()) {
            return;
        }
        layout.mTradeAction.setEnabled(true);
        new DialogBuilder(activity)
                .setTitle(R.string.order_timeout)
                .setMessage(R.string.order_timeout_msg)
                .setPositiveButton(R.string.btn_ok, null)
                .setOnDismissListener(new OrderTimeoutDismissListener(this))
                .show();
    }
}
