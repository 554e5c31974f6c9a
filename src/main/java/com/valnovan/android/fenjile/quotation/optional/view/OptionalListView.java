/*
 * Declares view callbacks for id lists. One receives the fetched ids with a type, and the other
 * receives ids already split into pages.
 */
package com.valnovan.android.fenjile.quotation.optional.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

import java.util.List;

public interface OptionalListView extends MvpView, LoadingView {

    /**
     * 展示请求到的id
     */
    void showIdList(List<String> list, int type);

    /**
     * 展示已经分页好的id
     */
    void showPagedList(List<String> list, int currentPage, int maxPage, String code, String message);
}
