package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class AFundScrollListener implements ScrollListener {
    final AFundListFragment2 fragment;

    AFundScrollListener(AFundListFragment2 afundlistfragment2) {
        this.fragment = afundlistfragment2;
    }

    @Override
    public void onScrollChanged(View view, int i, int j, int k, int l) {
        // Moves the title content to the list's scroll position, so the columns line up.
        fragment.fundListTitle.scrollContentTo(i, j);
    }
}
