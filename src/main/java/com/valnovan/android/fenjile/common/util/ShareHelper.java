package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valnovan.android.share.ShareConfig;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.share.ShareProcessor;
import com.valnovan.android.share.ShareTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog: lists the share targets and hands the content to the processor of the one
 * picked.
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
			for (String type : shareTypes) {
				ShareTarget target = ShareConfig.getTarget(type);
				if (ShareTarget.isValidTarget(target)) {
					targets.add(target);
				}
			}
		}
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
						ShareTarget target = targets.get(which);
						if (listener != null && listener.onTargetSelected(target)) {
							return;
						}
						for (ShareProcessor processor : ShareConfig.getProcessors()) {
							if (processor.accepts(target) && processor.process(activity, content, target)) {
								break;
							}
						}
					}
				})
				.show();
	}

	public interface ShareCompleteListener
	{
		/**
		 * True when the pick is fully handled and nothing is to be shared.
		 */
		boolean onTargetSelected(ShareTarget target);
	}
}
