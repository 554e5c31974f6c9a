/*
 * Sends web pages and images to a WeChat chat session through the WeChat SDK. process branches on
 * the content type. A web page is sent at once when the content already carries a thumbnail
 * bitmap. Otherwise the thumbnail is requested through ShareConfig's requester, and
 * WeixinFriendShareCallback finishes the share by calling sendWebpage. Images go to sendImage.
 * Both send paths build a SendMessageToWX.Req, register the app id, and send only when the WeChat
 * app is installed.
 */
package com.valnovan.android.share3;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.share.ShareConfig;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.share.AllowedNameProcessor;
import com.valnovan.android.share.ShareTarget;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

public class WeixinFriendShareProcess extends AllowedNameProcessor {
    /**
     * WeChat app id, used both to create the IWXAPI and to register with the WeChat client before
     * each send.
     */
    private String appId;

    public WeixinFriendShareProcess(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean process(Context context, ShareContent content, ShareTarget shareTargets) {
        switch (content.getType()) {
            case 0: // web page
                String shareTitle = content.getUrl();
                String shareUrl = content.getText();
                String shareText = content.getDescription();
                String thumbnailUrl = content.getTag();
                Bitmap thumbnail = content.getThumbnail();

                // An empty shareUrl or shareText ends the share here with nothing sent. The title
                // and the thumbnail URL are not checked.
                if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareText)) {
                    Logger.warn("ShareToWeixinFriendProcess", "Invalid share parameter");
                    return true;
                }

                if (thumbnail != null) {
                    sendWebpage(context, shareTitle, shareUrl, shareText, thumbnail);
                } else {
                    // With no bitmap, the requester is asked for the image at thumbnailUrl at a
                    // 60dp size. The callback then calls sendWebpage with that bitmap, or with
                    // null when none arrives.
                    ShareConfig.getRequester().share(thumbnailUrl,
                                                     ResourceUtils.dpToPx(60f),
                                                     new WeixinFriendShareCallback(this, context, shareTitle, shareUrl, shareText));
                }
                return true;
            case 1: // image
                Bitmap image = content.getImage();
                // content.getImage() must be non-null here, since sendImage reads its width and
                // height first.
                sendImage(context, image);
                return true;
            case 2:
                Logger.warn("ShareToWeixinFriendProcess", "Not implemented yet");
                return true;
            default:
                Logger.info("ShareToWeixinFriendProcess", "Unknown share type: %1$d", content.getType());
                break;
        }
        return false;
    }

    private void sendImage(Context context, Bitmap image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // images shorter than the thumbnail height are not scaled down
        int scale = Math.max(1, imageHeight / ResourceUtils.dpToPx(40f));
        // Both sides are divided by the same integer, keeping the aspect ratio close. For example,
        // if dpToPx(40f) returns 120, a 1000x800 image gives scale 6 and a 166x133 thumbnail.
        int thumbnailWidth = imageWidth / scale;
        int thumbnailHeight = imageHeight / scale;
        // The scaled copy is used only for thumbData, while the full image goes into
        // WXImageObject. filter=false means no bilinear filtering while shrinking.
        Bitmap thumbnail = Bitmap.createScaledBitmap(image, thumbnailWidth, thumbnailHeight, false);

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        SendMessageToWX.Req msg = new SendMessageToWX.Req();

        // The app id is registered with WeChat before the request is sent below.
        wxApi.registerApp(appId);
        WXImageObject imageObject = new WXImageObject(image);
        final WXMediaMessage wxMessage = new WXMediaMessage(imageObject);
        wxMessage.thumbData = ShareConfig.toPngBytes(thumbnail);
        // Two requests made in the same millisecond would get the same transaction.
        msg.transaction = "image" + System.currentTimeMillis();
        msg.message = wxMessage;
        // 0 is SendMessageToWX.Req.WXSceneSession in the WeChat SDK, the chat session target. The
        // timeline process sets 1.
        msg.scene = 0;
        // The request is sent only when isWXAppInstalled() is true. Otherwise the not-installed toast is
        // shown and nothing is sent.
        if (wxApi.isWXAppInstalled())
            wxApi.sendReq(msg);
        else
            ToastUtils.show(context, R.string.share_weixin_app_not_installed);
    }

    /**
     * Called both by process and by WeixinFriendShareCallback. A null thumbnail is replaced by
     * ShareConfig.loadIcon. If that also gives null, an error is logged and nothing is sent.
     */
    final void sendWebpage(Context context, String shareTitle, String shareUrl, String shareText, Bitmap thumbnail) {
        if (thumbnail == null) thumbnail = ShareConfig.loadIcon(context);

        if (thumbnail == null) {
            Logger.error("ShareToWeixinFriendProcess", "获取不到分享Thumbnail");
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, this.appId, true);
        SendMessageToWX.Req msg = new SendMessageToWX.Req();

        wxApi.registerApp(this.appId);
        // The page URL goes on the web page object, while the title, description and PNG thumbnail
        // bytes go on the media message.
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = shareUrl;
        WXMediaMessage wxMessage = new WXMediaMessage(webObject);
        wxMessage.title = shareTitle;
        wxMessage.description = shareText;
        wxMessage.thumbData = ShareConfig.toPngBytes(thumbnail);
        // The "webpage" prefix separates these transactions from the "image" ones sent by
        // sendImage.
        msg.transaction = "webpage" + System.currentTimeMillis();
        msg.message = wxMessage;
        msg.scene = 0;
        // As in sendImage, a device without the WeChat app only gets the not-installed toast.
        if (wxApi.isWXAppInstalled())
            wxApi.sendReq(msg);
        else
            ToastUtils.show(context, R.string.share_weixin_app_not_installed);
    }
}
