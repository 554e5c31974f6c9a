/*
 * Contract for a paged news list: the first page and further pages arrive by separate methods,
 * each with its own loading indicator and its own error path.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.News;

import java.util.List;

public interface NewsView extends MvpView {

    void showLatestNews(final List<News> news);

    void showMoreNews(final List<News> news);

    void hideLatestLoading();

    void hideMoreLoading();

    void onError(int code,String msg ,String timestamp);
    
    void onLoadMoreError(int code,String msg, String timestamp);
}
