/*
 * Groups a user's profile, counts, adviser and risk data, and defines single-bit flag constants
 * for naming those fields.
 */
package com.valnovan.android.fenjile.user.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * Each flag uses its own bit from 0 to 12, so flags combine with |; for example FLAG_USER_INFO
     * | FLAG_FANS_NUM is 1 | 32 = 33.
     */
    public static final int FLAG_USER_INFO = 1 << 0;//userInfo用户信息
    public static final int FLAG_ADVISER  = 1 << 1;//adviser专家
    public static final int FLAG_IS_FOLLOW = 1 << 2;//isFollow是否关注该用户
    public static final int FLAG_POST_NUM= 1 << 3; //postsNum帖子数量
    public static final int FLAG_FOLLOW_NUM= 1 << 4;//followNum：关注数量
    public static final int FLAG_FANS_NUM= 1 << 5;//fansNum：粉丝数量
    public static final int FLAG_POINT= 1 << 6;//point
    public static final int FLAG_WEAPON= 1 << 7;//weaponsRate
    /**
     * Note the order: FLAG_COMMISSION is 1 << 9 = 512 while FLAG_INVITE below is 1 << 8 = 256.
     */
    public static final int FLAG_COMMISSION= 1 << 9;//tradeCommRate:0.3	交易佣金率
    public static final int FLAG_INVITE= 1 << 8;//invNum:	我邀请的用户数量

    public static final int FLAG_ABT_CAP= 1 << 12;//abtCap
    public static final int FLAG_RISK= 1<<10;//risk 风险承受能力评测 可能为null
    public static final int FLAG_LIKE_NUMBER=1<<11;//获赞数

    /**
     * -1 has every bit set in two's complement, so it contains every flag above.
     */
    public static final int FLAG_ALL= -1; //全部字段

    /**
     * Serializable, unlike the outer class, so this part can be stored or passed on its own.
     */
    public static class BaseUserInfo implements Serializable {
        public long uId;
        public String uName = "";
        public String uImg = "";
        public String phoneNum = "";
        public String bigImg = "";
        public int uType;
        public String signature = "";
        public String profile = "";
        public int gender;
    }

    public static class Adviser {
        public int adviserType;
        public String adviserName;
    }

    public static class Risk {
        public String type;
        public String name;
    }

    public int isFollow;
    public int postsNum;
    public int followNum;
    public int fansNum;
    public int point;
    public int invNum;
    public int likeNum;
    /**
     * These two initial values stay in place unless something overwrites the fields.
     */
    public double tradeCommRate = 0.3;
    public String abtCap = "5";
    public String weaponsRate;
    public BaseUserInfo userInfo;
    public Adviser adviser;
    public Risk risk;
}
