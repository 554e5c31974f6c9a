/*
 * A Gson TypeToken that captures List<CommentMessage> so CommentPresenter can parse comment
 * arrays; the presenter reference is only stored.
 */
package com.valnovan.android.fenjile.user.api;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.CommentMessage;

import java.util.List;

class CommentListType extends TypeToken<List<CommentMessage>> {

    final CommentPresenter presenter;

    CommentListType(CommentPresenter presenter) {
        this.presenter = presenter;
    }
}
