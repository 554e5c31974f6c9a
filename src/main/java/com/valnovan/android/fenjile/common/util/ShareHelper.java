package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.share.ShareConfig;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.share.ShareProcessor;
import com.valnovan.android.share.ShareTarget;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The share dialog: lists the share targets and hands the content to the processor of the one
 * picked. showShareDialog opens it for the app's screens, and share reports the picked channel to
 * the server.
 */
public class ShareHelper
{
	/**
	 * Share images are drawn at this scale of the views they show, e.g. 0.5 makes a 1080x3000
	 * layout a 540x1500 bitmap.
	 */
	public static final float widthRatio = 0.5f;

	/**
	 * Lists, in the given order, the targets of shareTypes that ShareConfig knows. A picked target
	 * goes to the listener first; unless it returns true, the first processor that accepts the
	 * target and handles the content shares it. Returns the shown dialog, or null without an
	 * activity to show it in.
	 */
	public static Dialog share(final Activity activity, final ShareContent content, List<String> shareTypes,
							   String title, final ShareCompleteListener listener)
	{
		if (activity == null || activity.isFinishing()) {
			return null;
		}
		final List<ShareTarget> targets = new ArrayList<>();
		if (shareTypes != null) {
			// Unknown or invalid types are dropped. A dialog index therefore maps to targets, not
			// to shareTypes.
			for (String type : shareTypes) {
				ShareTarget target = ShareConfig.getTarget(type);
				if (ShareTarget.isValidTarget(target)) {
					targets.add(target);
				}
			}
		}
		// With no valid target the dialog still opens, showing only the title.
		String[] names = new String[targets.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = targets.get(i).getName();
		}
		return new AlertDialog.Builder(activity)
				.setTitle(title)
				.setItems(names, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// which indexes targets, which names was built from in the same order.
						ShareTarget target = targets.get(which);
						if (listener != null && listener.onTargetSelected(target)) {
							return;
						}
						// Processors are tried in ShareConfig's order. One that accepts but fails
						// lets the next try; if none succeeds, nothing is shared and nothing is
						// reported.
						for (ShareProcessor processor : ShareConfig.getProcessors()) {
							if (processor.accepts(target) && processor.process(activity, content, target)) {
								break;
							}
						}
					}
				})
				.show();
	}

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
		return ShareHelper.share(activity, shareContent, shareTypeList, null, new ShareCallback(activity, statistics_id));
	}

	/**
	 * Only reports the picked channel and busType to the server; nothing is shared here.
	 */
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

		// The channel goes to the server as the code above, not as the package name.
		JsonUtils.put(jsonObject, "channel", channelType);
		JsonUtils.put(jsonObject, "busType", busType);

		JSONObject paramsObject = RequestWrapper.wrapRequest(jsonObject);
		// Fire-and-forget report: null callbacks mean failures are not seen.
		HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_share_api/share_action"), paramsObject, null, null);
	}

	public interface ShareCompleteListener
	{
		/**
		 * True when the pick is fully handled and nothing is to be shared.
		 */
		boolean onTargetSelected(ShareTarget target);
	}
}
