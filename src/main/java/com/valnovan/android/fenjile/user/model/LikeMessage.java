/*
 * Data holder for a like message, pairing the post with the liking and liked user comments.
 */
package com.valnovan.android.fenjile.user.model;

import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.model.UserComment;

public class LikeMessage extends BaseMessage {

    public Post viewpointInfo;
    public UserComment userComment;
    public UserComment toUserComment;
    public String toContent;
    public long commentTs;
}
