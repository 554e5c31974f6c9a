package com.valnovan.android.fenjile.common.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.share.ShareContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sharing with its Umeng analytics event.
 */
public class UmengUtil
{
	/**
	 * Counts a "share" event with the title and url, then opens the share dialog for the page, with
	 * the default channels and the web page business type 2.
	 */
	public static void share(Activity activity, String title, String description, String url)
	{
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("url", url);
		MobclickAgent.onEvent(activity, "share", params);

		ShareContent content = new ShareContent(0);
		content.setUrl(title);
		content.setDescription(description);
		content.setText(url);
		ShareHelper2.showShareDialog(activity, content, ShareChannels.channels, 2);
	}
}
