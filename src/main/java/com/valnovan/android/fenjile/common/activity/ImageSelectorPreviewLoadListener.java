/*
 * Shows a loading indicator over a preview page's photo while the image loader fetches it, and
 * hides it on every outcome.
 */
package com.valnovan.android.fenjile.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;

class ImageSelectorPreviewLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

  final ImageSelectorPreviewActivity.PreviewPagerAdapter mHolder;
  final View mLoadingView;
  final PhotoView mPhotoView;

  ImageSelectorPreviewLoadListener(ImageSelectorPreviewActivity.PreviewPagerAdapter holder,
      View loadingView, PhotoView photoView) {
    mHolder = holder;
    mLoadingView = loadingView;
    mPhotoView = photoView;
  }

  @Override
  public void onLoadingStarted(String s, View view) {
    mLoadingView.setVisibility(View.VISIBLE);
    // CENTER shows the image unscaled while the load runs.
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
  }

  @Override public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
    // Zoom is turned off after a failure or cancel, and no click handler is attached to the photo
    // here.
    mPhotoView.setZoomable(false);
  }

  @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    mLoadingView.setVisibility(View.GONE);
    // FIT_CENTER scales the loaded bitmap to fit the view and keeps its aspect ratio.
    mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
  }

  @Override public void onLoadingCancelled(String s, View view) {
    mLoadingView.setVisibility(View.GONE);
    // A cancel leaves the scale type as it was set when loading began.
    mPhotoView.setZoomable(false);
  }
}
