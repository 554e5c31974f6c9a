/*
 * Routes DownConvertCalculatorLayout callbacks to DownConvertCalculatorActivity. onShareClick
 * opens the share dialog for the activity's bitmap. onActionClick opens
 * TradeActivity.launchWithPrice with the layout's asset and count. onDataChanged ends refreshing.
 * onSubmit forwards parameters to weaponPresenter for the down-convert calculation. onError runs a
 * trade search.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.graphics.Bitmap;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.weapon.library.dcc.widget.DownConvertCalculatorLayout;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;
import com.valnovan.android.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DownConvertListener implements DownConvertCalculatorLayout.Callback {

    final DownConvertCalculatorActivity activity;

    DownConvertListener(DownConvertCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareClick() {
        Bitmap shareBitmap = activity.createShareBitmap();
        // A null bitmap means no dialog is shown.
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
    public void onActionClick() {
        BaseAsset baseAsset = WeaponUnlockDialog.toBaseAsset(activity.calculatorLayout.getAsset());
        // No trade screen opens when the layout's asset cannot be turned into a BaseAsset.
        if (baseAsset != null) {
            int count = activity.calculatorLayout.getCount();
            TradeActivity.launchWithPrice(activity, baseAsset, true, null, count);
        }
    }

    @Override
    public void onDataChanged() {
        activity.finishRefreshing();
    }

    @Override
    public void onSubmit(JSONObject params) {
        // weaponPresenter is read without a null check, so it must be set before the layout
        // submits.
        activity.weaponPresenter.requestDownConvertCalculation(activity, params);
    }

    @Override
    public void onError(String message) {
        // The search is skipped when the activity has no trade presenter.
        if (activity.tradePresenter != null) {
            activity.tradePresenter.search(activity, message, "D", false);
        }
    }
}
