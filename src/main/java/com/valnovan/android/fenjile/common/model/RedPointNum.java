/*
 * Per-category counts behind red-point badges, where -1 means messages exist but their number is
 * unknown. count folds several such values into one badge total, and reset clears every category
 * at once.
 */
package com.valnovan.android.fenjile.common.model;

public class RedPointNum {

    public int unReadSysMsgNum = 0; // 未读系统消息数：-1表示有消息但具体数目未知
    public int newFansNum = 0; // 新增粉丝:-1表示有消息但具体数目未知
    public int tradeMsgNum = 0; // 交易消息
    public int commentNum = 0; // 回复
    public int likeNum = 0; // 被赞
    public int newPostOfAttentionNum = 0;

    /**
     * 累加所有正数；若总和为0且存在-1（有消息但数目未知），返回-1
     */
    public static int count(int...values) {
        int countResult = 0;
        // A null or empty argument list returns 0.
        if (values == null || values.length == 0) {
            return countResult;
        }
        boolean displayEvent = false;
        for (int value : values) {
            if (value > 0) {
                countResult += value;
            } else if (value == -1) {
                displayEvent = true;
            }
        }
        // Positives win over the unknown marker: count(3, -1, 2) gives 5, count(0, -1) gives -1,
        // and count(0, -5) gives 0 because other negatives are dropped.
        if (countResult == 0 && displayEvent) {
            countResult = -1;
        }
        return countResult;
    }


    /**
     * Sets all six counters to 0, clearing both known counts and the -1 unknown marker.
     */
    public void reset() {
        unReadSysMsgNum = 0; // 未读系统消息数：-1表示有消息但具体数目未知
        newFansNum = 0; // 新增粉丝:-1表示有消息但具体数目未知
        tradeMsgNum = 0; // 交易消息
        commentNum = 0; // 回复
        likeNum = 0; // 被赞
        newPostOfAttentionNum = 0;
    }
}
