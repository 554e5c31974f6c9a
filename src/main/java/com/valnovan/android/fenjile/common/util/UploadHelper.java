/*
 * Runs the photo upload flow. showPhotoOptions offers the choices, and onActivityResult routes
 * results by request code: 11 brings a gallery image and 12 a photo in cameraFile, both sent to a
 * 640 by 640 crop, and 13 uploads the cropped file. Static fields carry the files between these
 * results.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.view.ImageUploadView;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.utils.FileUtils;
import com.valnovan.android.utils.Logger;

import java.io.File;

public class UploadHelper
{
	/**
	 * A fixed cache file that request 12 reads the photo from; every capture reuses it.
	 */
	static File cameraFile = FileUtils.getCacheFile(App.getInstance(), "camera.png");

	public static void uploadImage(Context context, final File imageFile, String type, final ImageUploadView listener)
	{
		if (listener != null) {
			listener.showLoading(false);
			if (imageFile != null) {
				// The listener receives the local file URI before the request starts;
				// ImageUploadCallback deletes the file afterwards.
				listener.onUploadStarted(Uri.fromFile(imageFile).toString());
			}
		}
		HttpUtils.uploadFile(context, UrlHelper.buildPort9000AltUrl("/sf_common_api/upload_image"), type, imageFile, new ImageUploadCallback(imageFile, listener), "");
	}

	public static void showPhotoOptions(final Activity activity)
	{
		new DialogBuilder(activity).setItems(R.array.options_select_photo, new PhotoOptionClickListener(activity)).show();
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ImageUploadView listener)
	{
		// Results that are not RESULT_OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
				case 11: {
					// Request 11 needs a non-null result Intent, because data is read directly.
					Uri uri = data.getData();
					if (uri != null) {
						startCrop(activity, uri, 640, 640, 13);
					}
					else {
						Logger.error("UploadHelper", "fail to get photo from gallery");
					}
					break;
				}
				case 12: {
					Uri uri = Uri.fromFile(cameraFile);
					startCrop(activity, uri, 640, 640, 13);
					break;
				}
				case 13: {
					// Reads the file set by the last startCrop, which lives only in static memory
					// within this process.
					uploadImage(activity, cropOutputFile, "user", listener);
					break;
				}
			}
		}
	}

	private static File cropOutputFile;

	private static void startCrop(Activity activity, Uri uri, int outputX, int outputY, int requestCode)
	{
		// Each crop gets a new timestamped name, so earlier crop files are not overwritten.
		cropOutputFile = FileUtils.getCacheFile(App.getInstance(), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Integer division: 640 / 640 gives 1, a square aspect.
		intent.putExtra("aspectX", outputX / outputY);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);  // 缩放裁剪框
		intent.putExtra("scaleUpIfNeeded", true);  // 裁剪框缩放可以超过图片
		// The crop writes into cropOutputFile; with return-data false, no bitmap comes back in the
		// result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutputFile));
		intent.putExtra("return-data", false); // desc: 是否返回bitmap对象
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, requestCode);
	}
}
