package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The photo options of UploadHelper: item 0 takes a photo into its camera file (request 12), item 1
 * picks one from the gallery (request 11); UploadHelper.onActivityResult crops and uploads either.
 */
final class PhotoOptionClickListener implements DialogInterface.OnClickListener
{
	final Activity activity;

	PhotoOptionClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Any other index does nothing.
		switch(which) {
			case 0: {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the photo into UploadHelper.cameraFile instead of the result,
				// so that file must be set before item 0 is picked.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(UploadHelper.cameraFile));
				activity.startActivityForResult(intent, 12);
				break;
			}
			case 1: {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(intent, 11);
				break;
			}
		}
	}
}
