/*
 * Ties a browser page's loading indicator and photo view to the image loader's callbacks. The
 * indicator shows while a load runs and is hidden on every outcome. A successful load fits the
 * bitmap to the view. A failed or cancelled load turns zooming off and attaches the given click
 * listener, so a tap on that page still reaches it.
 */
package com.valnovan.android.fenjile.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;

class ImageBrowserLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

  final ImageBrowserActivity.ImagePagerAdapter mOwner;
  final View mLoadingView;
  final PhotoView mPhotoView;
  final View.OnClickListener mClickListener;

  ImageBrowserLoadListener(ImageBrowserActivity.ImagePagerAdapter holder, View loadingView,
      PhotoView photoView, View.OnClickListener clickListener) {
    mOwner = holder;
    mLoadingView = loadingView;
    mPhotoView = photoView;
    mClickListener = clickListener;
  }

  @Override
  public void onLoadingStarted(String s, View view) {
    mLoadingView.setVisibility(View.VISIBLE);
    // CENTER shows the image unscaled and centred until the bitmap arrives.
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
  }

  @Override public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
    mPhotoView.setZoomable(false);
    mPhotoView.setOnClickListener(mClickListener);
  }

  @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    mLoadingView.setVisibility(View.GONE);
    // FIT_CENTER scales the loaded bitmap to fit inside the view and keeps its aspect ratio.
    mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
  }

  @Override public void onLoadingCancelled(String s, View view) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setZoomable(false);
    mPhotoView.setOnClickListener(mClickListener);
  }
}
