/*
 * Data holder for a comment message, linking the comment text to its post and to the sending and
 * receiving user comments.
 */
package com.valnovan.android.fenjile.user.model;

import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.model.UserComment;

public class CommentMessage extends BaseMessage {

    public long cmtId;
    public String content;
    public String toContent;
    public long commentTs;
    public Post viewpointInfo;
    public UserComment fromUserComment;
    public UserComment toUserComment;
}
