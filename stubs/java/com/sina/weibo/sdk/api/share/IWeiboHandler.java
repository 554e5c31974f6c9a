// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboHandler), which no registry
// serves: the app's receiver of Weibo's answer.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
