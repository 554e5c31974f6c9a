/*
 * Adapts DiscountArbitrageCalculatorLayout.Callback to DiscountCalculatorActivity. It always
 * reports holding as visible and reads login state from the GuosenSessionManager singleton.
 * onShare opens the trade page, onHidden opens the share dialog for the activity's bitmap, and
 * onReset starts DiscountArbitrageEntryActivity with the layout's asset and count. onComplete ends
 * refreshing. onRequest forwards parameters to the activity's presenter for the converting
 * calculation. onMessage runs a trade search only when a trade presenter exists.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.graphics.Bitmap;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.weapon.library.dac.widget.DiscountArbitrageCalculatorLayout;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;
import com.valnovan.android.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DiscountArbitrageListener implements DiscountArbitrageCalculatorLayout.Callback {
    final DiscountCalculatorActivity activity;

    DiscountArbitrageListener(DiscountCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isHoldingVisible() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return GuosenSessionManager.getInstance().isLoggedIn();
    }

    @Override
    public void onShare() {
        // The tag joins the class name with the activity's hashCode, so it differs between
        // activity instances.
        GuosenSessionManager.getInstance().openTradePage(activity.activity, "DiscountCalculatorActivity" + activity.hashCode());
    }

    @Override
    public void onHidden() {
        Bitmap shareBitmap = activity.createShareBitmap();
        // When createShareBitmap returns null, no share dialog appears.
        if (shareBitmap != null) {
            ShareContent shareContent = new ShareContent(1);
            shareContent.setImage(shareBitmap);
            List<String> shareList = new ArrayList<String>(5);
            shareList.add("wechat");
            shareList.add("timeline");
            shareList.add("weibo");
            shareList.add("qq");
            ShareHelper.showShareDialog(activity, shareContent, shareList, 11);
        }
    }

    @Override
    public void onReset() {
        BaseAsset asset = WeaponUnlockDialog.toBaseAsset(activity.calculatorLayout.getAsset());
        // If toBaseAsset gives null for the layout's asset, no entry screen is started and the
        // count is not read.
        if (asset != null) {
            int count = activity.calculatorLayout.getCount();
            DiscountArbitrageEntryActivity.start(activity, asset, count);
        }
    }

    @Override
    public void onComplete() {
        activity.finishRefreshing();
    }

    @Override
    public void onRequest(JSONObject params) {
        // presenter is used without a null check, so it must be set before the layout sends a
        // request.
        activity.presenter.requestConvertingCalculation(activity, params);
    }

    @Override
    public void onMessage(String message) {
        if (activity.tradePresenter != null) {
            // The blind split and down-convert listeners pass false as the last search argument,
            // but this one passes true.
            activity.tradePresenter.search(activity, message, "D", true);
        }
    }
}
