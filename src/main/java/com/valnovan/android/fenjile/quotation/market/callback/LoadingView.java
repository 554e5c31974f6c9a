/*
 * Contract for screens that show and hide a loading state and tell a first-load failure apart from
 * a load-more failure.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface LoadingView extends MvpView {

    void showLoading();

    void hideLoading();

    void onError(int code,String msg,String timestamp);

    void onLoadMoreError(int code,String msg,String timestamp);


}
