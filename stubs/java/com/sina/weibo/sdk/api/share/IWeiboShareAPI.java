// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI), which no registry
// serves: the members the app calls. WeiboShareSDK hands out the one implementation.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
