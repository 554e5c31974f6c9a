// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
// serves. WeChat is another app on the phone: here it is "installed", takes each request the SDK
// would pass on (checked as the SDK checks it) and keeps it in `sent`, where a run or test reads
// what was shared.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** The requests WeChat received, oldest first. */
    public static final List<SendMessageToWX.Req> sent = new ArrayList<>();

    /**
     * context and checkSignature are ignored here. The SDK verifies WeChat's signature when
     * checkSignature is true.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    private static class StandInApi implements IWXAPI {
        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            if (appId == null || req == null || !req.checkArgs()) {
                Log.e("MicroMsg.SDK", "sendReq checkArgs fail");
                return false;
            }
            synchronized (sent) {
                sent.add(req);
            }
            Log.i("MicroMsg.SDK", "WeChat received " + req.transaction + " scene " + req.scene
                    + ": " + req.message.title + " / " + req.message.description);
            return true;
        }
    }
}
