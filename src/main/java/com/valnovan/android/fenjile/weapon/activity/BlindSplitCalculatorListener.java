/*
 * Forwards BlindSplitCalculatorLayout callbacks to its BlindSplitCalculatorActivity. onCleared
 * opens a share dialog for the bitmap from createShareBitmap. onInvalid ends the refresh
 * indicator. onSubmit hands the parameters to the activity's presenter. onError runs a trade
 * search. The listener keeps only the activity and reads its presenter fields at each call, so
 * those fields must be set before the layout fires callbacks.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.graphics.Bitmap;

import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.weapon.library.bsc.widget.BlindSplitCalculatorLayout;
import com.valnovan.android.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BlindSplitCalculatorListener implements BlindSplitCalculatorLayout.Callback {
    final BlindSplitCalculatorActivity activity;

    BlindSplitCalculatorListener(BlindSplitCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleared() {
        Bitmap shareBitmap = activity.createShareBitmap();
        // When createShareBitmap returns null, no dialog is shown.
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
    public void onInvalid() {
        activity.finishRefreshing();
    }

    @Override
    public void onSubmit(JSONObject params) {
        activity.presenter.requestBlindSplit(activity, params);
    }

    @Override
    public void onError(String message) {
        // When tradePresenter is null, the error message is dropped.
        if (activity.tradePresenter != null) {
            activity.tradePresenter.search(activity, message, "C", false);
        }
    }
}
