/*
 * Receives a loaded list, an error code with title and message, or an empty signal; SearchFragment
 * implements it.
 */
package com.valnovan.android.fenjile.common.view;

import com.valnovan.android.fenjile.application.base.MvpView;

import java.util.List;

public interface DataListView<T> extends MvpView {
    void onDataLoaded(List<T> result);

    void onError(int code, String title, String msg);

    void onEmpty();
}
