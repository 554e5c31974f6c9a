/*
 * Opens a tapped announcement in WebViewActivity, using the news item's title and url.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.libui.LinearListView;

class FundAnnouncementItemClickListener implements LinearListView.ItemClickListener {
    final FundAnnouncementFragment owner;

    FundAnnouncementItemClickListener(FundAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Taps made before the first load, while the adapter is still null, do nothing.
        if (owner.adapter != null) {
            News item = (News) owner.adapter.getItem(position);
            // Items whose url is null or empty, as tested by TextUtils.isEmpty, are not opened.
            if (item != null && !TextUtils.isEmpty(item.url)) {
                WebViewActivity.start(owner.getActivity(), item.title, item.url);
            }
        }
    }
}
