/*
 * Pairs a recommended user's basic info with desc text, a fan count and a follow flag. userInfo
 * and desc start non-null.
 */
package com.valnovan.android.fenjile.community.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.user.model.UserInfo;

public class RecommendedAttention extends BaseBean{

    public UserInfo.BaseUserInfo userInfo = new UserInfo.BaseUserInfo();

    public String desc = "";

    public int fansNum;

    public boolean isFollow = false;
}
