package com.valnovan.android.fenjile.common.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Search view contract that tells keyword edits apart from submitted searches.
 */
public interface SearchView2 extends LoadingView,MvpView {
    void onKeywordChanged(String keyword);
    void onSearch(String keyword);
    void onError(int code, String title, String msg);
}
