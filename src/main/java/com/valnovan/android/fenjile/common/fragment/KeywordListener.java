/*
 * Starts a search from a tapped history keyword. It notes whether the keyword differs from the
 * current one, stores it, posts it as a TextHolder on the default EventBus and puts the fragment
 * into the loading state.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.valnovan.android.fenjile.common.adapter.SearchHistoryAdapter;
import com.valnovan.android.fenjile.common.event.TextHolder;
import com.valnovan.android.libui.state.StateProvider;

class KeywordListener implements SearchHistoryAdapter.OnKeywordClickListener {
    final SearchFragment fragment;

    KeywordListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeywordClick(String keyword) {
        fragment.keywordChanged = !TextUtils.equals(fragment.keyword, keyword);
        fragment.keyword = keyword;
        EventBus.getDefault().post(new TextHolder(fragment.keyword));
        fragment.setLoadState(StateProvider.ViewStatus.LOADING);
    }
}
