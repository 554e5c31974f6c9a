/*
 * Holds a single post's title, body content and an int ownership flag, where 1 means mine.
 */
package com.valnovan.android.fenjile.community.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

public class PostDetail extends BaseBean {

    public long viewpointId;
    public String title = "";
    public String content = "";
    public int isMine;

    public boolean isMine(){
        return isMine == 1;
    }
}
