/*
 * Handles a tap on the market filter control by requesting the filter or notifying EventBus
 * subscribers, depending on whether a filter fragment is present.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;

class MarketFilterClickListener implements View.OnClickListener {
    final MarketFragment fragment;

    MarketFilterClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When no fragment is tagged "filter", a filter request is made. Otherwise a
        // FundDetailHolder with false is posted on the default EventBus for its subscribers to
        // handle.
        if (fragment.getFragmentManager().findFragmentByTag("filter") == null) {
            fragment.postFilterRequest();
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FundDetailHolder(false));
        }
    }
}
