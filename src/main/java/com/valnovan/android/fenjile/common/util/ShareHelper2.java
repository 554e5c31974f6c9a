package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.share.ShareTarget;
import com.valnovan.android.utils.Logger;

import java.util.List;

import org.json.JSONObject;

public class ShareHelper2 {

    /**
     * The text is modified in place, so the caller's ShareContent object is changed too.
     */
    public static Dialog showShareDialog(final Activity activity, ShareContent shareContent, List<String> shareTypeList, int statistics_id) {

        // non-empty text content is rewritten through UrlHelper before sharing
        if (shareContent != null && shareContent.getType() == 0) {
            if (!TextUtils.isEmpty(shareContent.getText())) {
                shareContent.setText(UrlHelper.appendSrcId(shareContent.getText()));
            }
        }

        // show dialog
        Dialog shareDialog = ShareHelper.share(activity, shareContent, shareTypeList, null, new ShareCallback(activity, statistics_id));
        return shareDialog;
    }

    public static void share(Context context, ShareTarget channel, int busType) {
        if (channel == null) {
            Logger.error("ShareHelper", "channel cannot be null!!");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        int channelType;
        // A null package name throws NullPointerException here. Codes sent to the server: timeline
        // 1, wechat 2, qq 3, weibo 4, clipboard 5; anything else is 0.
        switch (channel.getPackageName()) {
            case "wechat":
                channelType = 2;
                break;
            case "timeline":
                channelType = 1;
                break;
            case "weibo":
                channelType = 4;
                break;
            case "qq":
                channelType = 3;
                break;
            case "clipboard":
                channelType = 5;
                break;

            default:
                channelType = 0;
                break;
        }

        JsonUtils.put(jsonObject, "channel", channelType);
        JsonUtils.put(jsonObject, "busType", busType);

        JSONObject paramsObject = RequestWrapper.wrapRequest(jsonObject);
        // Fire-and-forget report: null callbacks mean failures are not seen.
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_share_api/share_action"), paramsObject, null, null);
    }


}
