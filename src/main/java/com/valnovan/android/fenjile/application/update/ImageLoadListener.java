/*
 * Shows the update dialog once the image loader is done with the header picture, whether the load
 * worked or failed, so the dialog never waits on the network. The dialog wraps the inflated view
 * passed in, cannot be cancelled, and is stored in helper.updateDialog so that dismissUpdateDialog
 * and the already-showing check see it. It appears only while the context's activity is alive.
 */
package com.valnovan.android.fenjile.application.update;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valnovan.android.fenjile.utils.AppUtils;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final UpdateHelper helper;
    final Context context;
    final View view;

    ImageLoadListener(UpdateHelper helper, Context context, View view) {
        this.helper = helper;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        //图片加载失败,显示默认更新框
        Activity activity = AppUtils.getActivity(this.context);
        if (activity != null && !activity.isFinishing()) {
            // showImageOnFail, set in showUpdateDialog, puts the default picture in the view, so
            // the dialog still shows an image.
            helper.updateDialog = new AlertDialog.Builder(AppUtils.getActivity(this.context))
                    .setCancelable(false)
                    .setView(this.view)
                    .show();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        super.onLoadingComplete(imageUri, view, loadedBitmap);
        Activity activity = AppUtils.getActivity(this.context);
        if (activity != null && !activity.isFinishing()) {
            // setCancelable(false) ignores back presses and outside taps; only the close icon or
            // the download button path closes it.
            helper.updateDialog = new AlertDialog.Builder(AppUtils.getActivity(this.context))
                    .setCancelable(false)
                    .setView(this.view)
                    .show();
        }

    }
}
