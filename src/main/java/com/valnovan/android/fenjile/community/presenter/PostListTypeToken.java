/*
 * Gson TypeToken subclass whose getType yields List<Post>; PostListCallback uses it to parse a
 * page of posts.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.community.model.Post;

import java.util.List;

class PostListTypeToken extends TypeToken<List<Post>>{

    final PostListCallback owner;

    PostListTypeToken(PostListCallback owner){
         this.owner = owner;
    }
}
