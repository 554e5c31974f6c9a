/*
 * Gson type token for List<Post>, used to parse viewpointList search results; the parent reference
 * does not change the returned type.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.community.model.Post;

import java.util.List;

class PostListToken extends TypeToken<List<Post>> {
    SearchCallback parent;

    PostListToken(SearchCallback parent) {
        this.parent = parent;
    }
}
