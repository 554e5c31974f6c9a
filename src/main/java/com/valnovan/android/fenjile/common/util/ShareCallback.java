/*
 * Forwards the share target the user picks to ShareHelper.share, with the stored activity and
 * request code, and returns false from the selection callback.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;

import com.valnovan.android.share.ShareTarget;

final class ShareCallback implements ShareHelper.ShareCompleteListener
{
	final Activity activity;
	final int requestCode;

	ShareCallback(Activity activity, int requestCode)
	{
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public boolean onTargetSelected(ShareTarget target)
	{
		ShareHelper.share(activity, target, requestCode);
		return false;
	}
}
