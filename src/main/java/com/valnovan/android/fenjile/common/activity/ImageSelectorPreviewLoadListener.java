package com.valnovan.android.fenjile.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;

class ImageSelectorPreviewLoadListener implements com.a.a.b.f.a {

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
  public void a(String s, View view) {
    mLoadingView.setVisibility(View.VISIBLE);
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
  }

  /**
   * On failure or cancel zoom is turned off. Unlike the browser, a click does not close the screen
   * here.
   */
  @Override public void a(String s, View view, com.a.a.b.a.b failReason) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
    mPhotoView.setZoomable(false);
  }

  @Override public void a(String s, View view, Bitmap bitmap) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  @Override public void b(String s, View view) {
    mLoadingView.setVisibility(View.GONE);
    mPhotoView.setZoomable(false);
  }
}
