/*
 * Clears the search history list in place, so the same list the adapter shows and onDestroyView
 * saves becomes empty. It then shows the empty message in the footer and removes the footer's tap
 * action.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;

class ClearHistoryListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearHistoryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.history.clear();
        fragment.adapter.setData(fragment.history);
        fragment.footerView.setText(R.string.search_history_empty);
        fragment.footerView.setOnClickListener(null);
    }
}
