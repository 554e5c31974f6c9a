/*
 * Finishes a webpage share once its image request answers, passing the stored values to
 * shareWebpage with the fetched bitmap, or with null from onShared so that the app icon is used.
 */
package com.valnovan.android.shareweibo;

import android.content.Context;
import android.graphics.Bitmap;

import com.valnovan.android.share.ShareRequester;

class ShareImageCallback implements ShareRequester.Listener {
	final ShareToWeiboProcessor outerProcessor;
	final Context context;
	final String text;
	final String title;
	final String url;

	ShareImageCallback(ShareToWeiboProcessor outerProcessor, Context ctx, String text, String title, String url)
	{
		this.outerProcessor = outerProcessor;
		this.context = ctx;
		this.text = text;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onSharedImage(String url, Bitmap bitmap) {
		// Field title fills shareWebpage's url slot and field url fills its title slot, which
		// matches the order in which process passes them to the constructor.
		outerProcessor.shareWebpage(context, text, title, this.url, bitmap);
	}

	@Override
	public void onShared(String url) {
		outerProcessor.shareWebpage(context, text, title, this.url, null);
	}
}
