/*
 * Finishes an image upload. On either outcome it deletes the local image file and hides the
 * listener's loading state, then reports either the returned "url" or an error.
 */
package com.valnovan.android.fenjile.common.util;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.view.ImageUploadView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import java.io.File;

import org.json.JSONObject;

final class ImageUploadCallback extends ResponseCallback
{
	final File imageFile;
	final ImageUploadView listener;

	ImageUploadCallback(File imageFile, ImageUploadView listener)
	{
		this.imageFile = imageFile;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		imageFile.delete();
		if (listener != null) {
			listener.hideLoading();
			// A null response is reported as error -3 with the parse-data message, because no URL
			// can be read from it.
			if (response != null) {
				// optString gives "" when the reply has no url field.
				String url = response.optString("url");
				listener.onImageUploaded(url);
			}
			else {
				listener.onError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
			}
		}
	}

	@Override
	public void onError(int errno, String msg, String redirect)
	{
		imageFile.delete();
		if (listener != null) {
			listener.hideLoading();
			listener.onError(errno, msg, redirect);
		}
	}
}
