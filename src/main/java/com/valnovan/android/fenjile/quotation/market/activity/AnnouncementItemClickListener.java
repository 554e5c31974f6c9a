/*
 * Opens the tapped announcement in the in-app web view. The row position is looked up in the
 * owning activity's adapter, and the item's title and URL are handed to WebViewActivity.start.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.quotation.market.model.News;

/**
 * 点击事件
 */
class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementActivity activity;

    AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing adapter, a null item or an item without a URL is ignored rather than opening
        // an empty page.
        if (activity.adapter != null) {
            News item = (News) activity.adapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.url)) {
                WebViewActivity.start(activity, item.title, item.url);
            }
        }
    }
}
