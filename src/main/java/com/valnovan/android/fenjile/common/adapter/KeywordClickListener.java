package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

/**
 * Passes the keyword to the adapter listener; without a listener the click does nothing.
 */
class KeywordClickListener implements View.OnClickListener{

    final SearchHistoryAdapter adapter;
    final String keyword;

    KeywordClickListener(SearchHistoryAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the row was bound still gets the
        // click.
        if (adapter.listener != null) {
            adapter.listener.onKeywordClick(keyword);
        }
    }
}
