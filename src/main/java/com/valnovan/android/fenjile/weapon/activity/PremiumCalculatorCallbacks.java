/*
 * Answers the premium arbitrage calculator layout's host calls for PremiumCalculatorActivity,
 * mostly by forwarding to that activity's fields and presenters. It uses the session manager
 * singleton for login state and the trade page, the weapon presenter for calculation requests, and
 * the trade presenter for searches. It also passes a bitmap the activity renders to the share
 * helper. The premium section is reported as visible in every case.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.graphics.Bitmap;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;
import com.valnovan.android.fenjile.weapon.library.pac.widget.PremiumArbitrageCalculatorLayout;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;
import com.valnovan.android.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 权杖溢价/折价计算器回调
 */
class PremiumCalculatorCallbacks implements PremiumArbitrageCalculatorLayout.Host {

    final PremiumCalculatorActivity activity;

    PremiumCalculatorCallbacks(PremiumCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isPremiumVisible() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        // Login state is read from the session manager on each call rather than kept here.
        return GuosenSessionManager.getInstance().isLoggedIn();
    }

    @Override
    public void onClear() {
        // The tag combines the class name with the activity's hashCode, so it matches the tag the
        // activity checks in onGSLoginEvent.
        GuosenSessionManager.getInstance().openTradePage(activity.activity, "PremiumCalculatorActivity" + activity.hashCode());
    }

    @Override
    public void onRefresh() {
        // No share dialog opens when the activity returns no bitmap.
        Bitmap bitmap = activity.createShareBitmap();
        if (bitmap != null) {
            ShareContent shareContent = new ShareContent(1);
            shareContent.setImage(bitmap);

            // The dialog is limited to these four platform keys, in this order.
            final List<String> platforms = new ArrayList<>(5);
            platforms.add("wechat");
            platforms.add("timeline");
            platforms.add("weibo");
            platforms.add("qq");
            ShareHelper.showShareDialog(activity, shareContent, platforms, 11);
        }
    }

    @Override
    public void onShowTips() {
        // The layout's asset is converted through WeaponUnlockDialog, and when that yields null
        // nothing is launched.
        BaseAsset asset = WeaponUnlockDialog.toBaseAsset(activity.calculatorLayout.getAsset());
        if (asset == null) return;
        PremiumArbitrageEntryActivity.launchWithAsset(activity, asset);
    }

    @Override
    public void onCalculateFailed() {
        // A failed calculation only ends the activity's refreshing state; nothing else is reset.
        activity.finishRefreshing();
    }

    @Override
    public void onCalculate(JSONObject json) {

        // The JSON built by the layout is passed on unchanged, with the activity as the context.
        activity.weaponPresenter.requestPremiumCalculation(activity, json);
    }

    @Override
    public void onError(String message) {
        // The search runs only when the activity has a trade presenter; the message goes in as the
        // search text, with a fixed "D" argument and true.
        if (activity.tradePresenter != null) {
            activity.tradePresenter.search(activity, message, "D", true);
        }
    }
}
