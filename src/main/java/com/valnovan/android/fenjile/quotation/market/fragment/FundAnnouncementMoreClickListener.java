/*
 * Handler for the more link: opens AnnouncementActivity for the fragment's assetId, starting it
 * from the clicked view's context.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.activity.AnnouncementActivity;

class FundAnnouncementMoreClickListener implements View.OnClickListener {
    final FundAnnouncementFragment owner;

    FundAnnouncementMoreClickListener(FundAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AnnouncementActivity.start(v.getContext(), owner.assetId);
    }
}
