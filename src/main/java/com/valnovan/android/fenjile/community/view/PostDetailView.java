/*
 * Callbacks for a post detail screen, which receives either the loaded PostDetail or an error
 * code, message and detail, on top of LoadingView.
 */
package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.community.model.PostDetail;

public interface PostDetailView extends MvpView ,LoadingView{
    void onPostDetailLoaded(PostDetail post);

    void onPostDetailError(int code, String message, String detail);
}
