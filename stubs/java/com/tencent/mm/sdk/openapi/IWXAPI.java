// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves:
// the members the app calls. WXAPIFactory hands out the one implementation.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
