package com.valnovan.android.fenjile.common.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng analytics events.
 */
public class UmengUtil
{
	/**
	 * Counts a "share" event with the title and url; the share dialog itself is opened by the page
	 * (WebViewFragment's ShareRunnable).
	 */
	public static void share(Activity activity, String title, String description, String url)
	{
		// Only title and url go into the event; the parameter keys and the "share" id are what
		// Umeng groups the counts by.
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("url", url);
		// Renaming the event id or a key files later counts under a new event or parameter.
		MobclickAgent.onEvent(activity, "share", params);
	}
}
