/*
 * Receives an ad's URL with its type, or an error code, title and message, from the presenter.
 */
package com.valnovan.android.fenjile.common.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface AdView extends MvpView {
    void onUrlLoaded(int type, String url);
    void onError(int code, String title, String msg);
}
