package com.valnovan.android.fenjile.common.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Image upload contract: the local image when its upload starts, then the uploaded image's url or
 * the error.
 */
public interface ImageUploadView extends LoadingView,MvpView {
    /**
     * url is the remote address of the image earlier passed to onUploadStarted.
     */
    void onImageUploaded(String url);
    void onUploadStarted(String localUri);
    /**
     * Ends an upload without a url.
     */
    void onError(int code, String title, String msg);
}
