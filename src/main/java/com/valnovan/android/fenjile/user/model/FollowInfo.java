/*
 * Plain holder of follow, post and fan counts for one user.
 */
package com.valnovan.android.fenjile.user.model;

public class FollowInfo {

    public int followNum;
    public int postsNum;
    public int fansNum;
    public int isFollow;
    public int isNewFans;
    public UserInfo.BaseUserInfo userInfo;
}
