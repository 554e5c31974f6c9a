// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK), which no registry
// serves. Weibo is another app on the phone: here it is installed and new enough, takes each
// request the SDK would pass on (checked as the SDK checks it), keeps it in `sent`, where a run or
// test reads what was shared, and answers as Weibo does: it starts the app's activity for
// ACTION_SDK_REQ_ACTIVITY with the result, which handleWeiboResponse reads back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {
    public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    /** The requests Weibo received, oldest first. */
    public static final List<SendMultiMessageToWeiboRequest> sent = new ArrayList<>();

    /**
     * context and isLoadSdk are ignored here. The SDK's own factory uses the context to reach the
     * Weibo app.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean isLoadSdk) {
        return new StandInApi(appKey);
    }

    private static class StandInApi implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        StandInApi(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return true;
        }

        @Override
        public boolean registerApp() {
            registered = appKey != null && appKey.length() > 0;
            return registered;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (!registered || activity == null || request == null
                    || request.multiMessage == null || !request.multiMessage.checkArgs()) {
                Log.e("Weibo_SDK", "sendRequest faild request is null or check failed");
                return false;
            }
            synchronized (sent) {
                sent.add(request);
            }
            Log.i("Weibo_SDK", "Weibo received " + request.transaction);
            Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY);
            answer.setPackage(activity.getPackageName());
            answer.putExtra(EXTRA_ERRCODE, 0);
            answer.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERRCODE, 2);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
