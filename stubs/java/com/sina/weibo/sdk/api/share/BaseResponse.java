// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.BaseResponse), which no registry
// serves: Weibo's answer to a share request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public String transaction;
    /** 0: shared, 1: cancelled by the user, 2: failed. */
    public int errCode;
}
