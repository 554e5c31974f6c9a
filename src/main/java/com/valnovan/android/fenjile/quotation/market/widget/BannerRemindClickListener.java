/*
 * On a click, opens a MaskTextView over the banner's screen showing the reminder's detail text,
 * with the action bar masked and removal on back press turned on.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.app.Activity;
import android.view.View;

import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.common.widget.MaskTextView;

class BannerRemindClickListener implements View.OnClickListener {
    final PromptBanner banner;
    final StockModel.BannerRemind bannerRemind;

    BannerRemindClickListener(PromptBanner promptbanner, StockModel.BannerRemind bannerremind) {
        this.banner = promptbanner;
        this.bannerRemind = bannerremind;
    }

    @Override
    public void onClick(View view) {
        MaskTextView maskTextView = new MaskTextView(this.banner.getContext());
        maskTextView.setMessage(this.bannerRemind.contentDetail);
        maskTextView.setActionBarMasked(true);
        maskTextView.setRemoveOnBack(true);
        // The cast requires the banner's context to be an Activity. Any other context throws
        // ClassCastException here.
        maskTextView.show((Activity) this.banner.getContext());
    }
}
