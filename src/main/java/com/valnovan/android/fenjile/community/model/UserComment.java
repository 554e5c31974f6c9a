/*
 * Holds the commenting user's id, name, image, type and two int flags.
 */
package com.valnovan.android.fenjile.community.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

public class UserComment extends BaseBean {

    public long uId;

    public String uName = "";

    public String uImg;

    public int uType;

    public int isEnterHome;

    public int isHighlight;
}
