/*
 * Callbacks for a view told when attentions are cleared or when a request fails with a code,
 * message and detail.
 */
package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface AttentionView extends MvpView {
    void onAttentionCleared();

    void onAttentionError(int code, String message, String detail);
}
