/*
 * Holds one post row: ids, text, counters, the first image, the post time and the author's comment
 * data. The two flags are exposed as booleans.
 */
package com.valnovan.android.fenjile.community.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

public class Post extends BaseBean {
    public long viewpointId;
    public String title = "";
    public String summary = "";
    public String firstImg;
    public int isTop;
    public int isSelection;
    public long commentNum;
    public long likeNum;
    public String postTime;
    public UserComment userComment = new UserComment();
    public String url;

    /**
     * Only the int value 1 counts as true; 0, 2 or any other value reads as false.
     */
    public boolean isTop(){
        return isTop == 1;
    }

    public boolean isSelection(){
        return isSelection == 1;
    }
}
