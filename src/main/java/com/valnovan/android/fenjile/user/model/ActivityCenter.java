/*
 * Plain data holder for an activity-center entry, with an icon, description and target url plus an
 * open flag.
 */
package com.valnovan.android.fenjile.user.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

/**
 * 活动中心
 */

public class ActivityCenter extends BaseBean {

    public int open;
    public String describe="";
    public String icon="";
    public String url="";
    /**
     * True only when open is exactly 1, so 0, 2 or any other value counts as closed.
     */
    public boolean isOpen(){
        return open==1;
    }
}
