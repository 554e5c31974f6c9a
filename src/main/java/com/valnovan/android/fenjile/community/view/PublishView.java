package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface PublishView extends MvpView, LoadingView {

    /**
     * The publish view supplies the post's title and content itself, and is told about upload
     * progress and drafts.
     */
    void onTitleTooShort();

    void onContentEmpty();


    String getPostTitle();

    String getPostContent();

    void onTitleTooLong();

    void onMediaUploading();

    void onDraftSaved(long draftId, String draftContent);

    void onProgressChanged(String from, float progress);

    void onUploadFailed(String from, int code, String message, String detail);

    void onMediaUploadSucceeded(String key, String url);

    /**
     * Reports an inserted media item along with the key it was stored under.
     */
    void onMediaInserted(org.wordpress.android.editor.MediaFile media,String key);

    void onPublishError(int code, String message, String detail);
}
