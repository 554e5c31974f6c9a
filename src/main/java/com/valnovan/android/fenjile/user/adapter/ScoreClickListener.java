/*
 * Navigates for a score task, acting only when status is 2 and targetUrl is non-empty. App-type
 * URLs are resolved by UrlRouter, and the activity starts only when an Intent comes back. H5 URLs
 * open in WebViewActivity titled with the item's name. Any other status or URL type does nothing.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.util.UrlRouter;
import com.valnovan.android.fenjile.user.model.Score;

class ScoreClickListener implements android.view.View.OnClickListener {
    final ScoreAdapter adapter;
    final Score.ScoreItem item;

    ScoreClickListener(ScoreAdapter adapter, Score.ScoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        //是否开启
        boolean isOpen = item.status == 2;
        if (isOpen && !TextUtils.isEmpty(item.targetUrl)) {
            String url = item.targetUrl;
            if (item.isUrlTypeApp()) { //APP
                Intent intent = UrlRouter.resolveIntent(view.getContext(), url);
                // A null result from the router is skipped, so startActivity never receives null.
                if (intent != null) {
                    view.getContext().startActivity(intent);
                }
            } else if (item.isUrlTypeH5()) { //H5
                WebViewActivity.start(view.getContext(), item.name, url);
            }
        }
    }
}
