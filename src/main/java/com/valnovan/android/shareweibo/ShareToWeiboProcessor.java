/*
 * Shares content to Weibo through the Sina Weibo SDK. Type 0 builds a webpage card, either with
 * the supplied thumbnail or after fetching one through ShareConfig's requester, whose
 * ShareImageCallback returns to shareWebpage; type 1 sends a bitmap as an image. Both send paths
 * register an SDK instance with the static appKey and stamp the request with the current time.
 * They send it only when the Weibo app is installed and supports the API, and otherwise show a
 * toast. SinaActivity reads the same appKey when the reply arrives.
 */
package com.valnovan.android.shareweibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.valnovan.android.base.R;
import com.valnovan.android.share.AllowedNameProcessor;
import com.valnovan.android.share.ShareConfig;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.share.ShareTarget;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

/**
 * 分享到微博
 *
 */
public class ShareToWeiboProcessor extends AllowedNameProcessor
{
	/**
	 * Static, so the key from the most recently constructed processor is the one every share and
	 * SinaActivity use; it stays null until a processor is built.
	 */
	static String appKey;

	public ShareToWeiboProcessor(String appKey)
	{
		this.appKey = appKey;
	}

	/**
	 * Returns false only for an unknown type. A missing Activity is logged, and the image or webpage
	 * share is then dropped.
	 */
	@Override
	public boolean process(final Context ctx, ShareContent shareContent, ShareTarget target) {
		if (getActivity(ctx) == null) {
			Logger.error("ShareToWeiboProcessor", "Activity instance required");
		}

		int type = shareContent.getType();
		switch (type) {
		case 0:
			// 分享网页
			String text = shareContent.getText();
			String url = shareContent.getUrl();
			String title = shareContent.getDescription();
			// The tag is the image address handed to the requester when no thumbnail was given.
			String imgUrl = shareContent.getTag();
			Bitmap thumb = shareContent.getThumbnail();

			// The url and the description must both be non-empty, but text may be empty; otherwise
			// a warning is logged, nothing is sent, and process still returns true.
			boolean validParam = !(TextUtils.isEmpty(url) || TextUtils.isEmpty(title));
			if (!validParam) {
				Logger.warn("ShareToWeiboProcessor", "Invalid share parameter");
			} else if (thumb != null) {
				shareWebpage(ctx, text, url, title, thumb);
			} else {
				// Passes 60 dp converted to pixels; onShared answers with a null bitmap, and
				// shareWebpage then falls back to the app icon.
				ShareConfig.getRequester().share(imgUrl,
						ResourceUtils.dpToPx(60),
						new ShareImageCallback(this, ctx, text, url, title));
			}
			break;
		case 1:
			// 分享图片
			shareImage(ctx, shareContent.getImage());
			break;
		case 2:
			Logger.warn("ShareToWeiboProcessor", "Not implemented yet");
			break;
		default:
			Logger.info("ShareToWeiboProcessor", "Unknown share type: %1$d", type);
			return false;
		}
		return true;
	}

	/**
	 * bitmap must be non-null, since its size is read before any check.
	 */
	private void shareImage(Context ctx, Bitmap bitmap) {
		Activity activity = getActivity(ctx);
		if (activity == null) {
			Logger.error("ShareToWeiboProcessor", "Activity instance required");
			return;
		}

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Integer division brings the thumbnail to about 40 dp tall: at 120 px per 40 dp, a
		// 900x1000 bitmap gives d = 8 and a 112x125 thumbnail. Math.max keeps d at least 1, so a
		// bitmap under 40 dp is left at full size instead of dividing by zero.
		int d = Math.max(1, h / ResourceUtils.dpToPx(40));

		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, w/d, h/d, false);
		IWeiboShareAPI shareApi = WeiboShareSDK.createWeiboAPI(ctx, appKey, false);
		shareApi.registerApp();

		WeiboMultiMessage msg = new WeiboMultiMessage();
		ImageObject imgObj = new ImageObject();
		imgObj.setImageObject(bitmap);
		msg.imageObject = imgObj;

		SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.multiMessage = msg;
		imgObj.setThumbImage(thumb);

		// The install check comes before the version check, so the toast tells the user which of
		// the two failed.
		if (shareApi.isWeiboAppInstalled()) {
			if (shareApi.isWeiboAppSupportAPI()) {
				shareApi.sendRequest(activity, req);
			} else ToastUtils.show(ctx, R.string.share_weibo_version_not_supported);
		} else ToastUtils.show(ctx, R.string.share_weibo_app_not_installed);
	}

	final void shareWebpage(Context ctx, String text, String url, String title, Bitmap thumb)
	{
		Activity activity = getActivity(ctx);
		if (activity == null) {
			Logger.error("ShareToWeiboProcessor", "Activity instance required");
			return;
		}
		// A null thumb falls back to ShareConfig's icon; if that is null too, the share is dropped
		// with only a log.
		if (thumb == null) {
			thumb = ShareConfig.loadIcon(ctx);
		}
		if (thumb == null)
		{
			Logger.error("ShareToWeiboProcessor", "获取不到分享Thumbnail");
			return;
		}
		// 1. 初始化微博的分享SDK
		IWeiboShareAPI shareApi = WeiboShareSDK.createWeiboAPI(ctx, appKey, false);
		shareApi.registerApp();

		// 2. 初始化从第三方到微博的消息请求
		WeiboMultiMessage msg = new WeiboMultiMessage();

		// 分享Web页面
		WebpageObject webpageObject = new WebpageObject();
		webpageObject.setThumbImage(thumb);
		webpageObject.identify = Utility.generateGUID();// 设置媒体展示内容页唯一标识符
		// The card title takes the url argument, the description takes the title argument, and the
		// action URL takes text.
		webpageObject.title = url;
		webpageObject.description = title;
		webpageObject.actionUrl = text;
		webpageObject.defaultText = " ";// 设置Webpage默认文案
		msg.mediaObject = webpageObject;
		// 3. 发送请求消息到微博，唤起微博分享界面
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = msg;
		// 4. 判定SDK是否可用，并在图形化界面提醒用户

		if (shareApi.isWeiboAppInstalled()) {
			if (shareApi.isWeiboAppSupportAPI()) {
				shareApi.sendRequest(activity, request);
			} else ToastUtils.show(ctx, R.string.share_weibo_version_not_supported);
		} else ToastUtils.show(ctx, R.string.share_weibo_app_not_installed);
	}

	/**
	 * Unwraps only one level of TintContextWrapper. Any other wrapper, or one whose base is not an Activity,
	 * gives null.
	 */
	public static Activity getActivity(Context context)
	{
		if (context instanceof Activity) return (Activity) context;

		if (context instanceof TintContextWrapper) {
			Context baseCtx = ((TintContextWrapper) context).getBaseContext();
			if (baseCtx instanceof Activity)
				return (Activity) baseCtx;
		}
		return null;
	}
}
