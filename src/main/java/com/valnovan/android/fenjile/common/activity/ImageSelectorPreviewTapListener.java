/*
 * A tap on a preview photo closes the preview: finishWithResult gets both flags false, then
 * finish() ends the activity.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageSelectorPreviewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

  final ImageSelectorPreviewActivity.PreviewPagerAdapter mHolder;

  ImageSelectorPreviewTapListener(ImageSelectorPreviewActivity.PreviewPagerAdapter holder) {
    mHolder = holder;
  }

  @Override public void onViewTap(View view, float x, float y) {
    mHolder.activity.finishWithResult(false, false);
    mHolder.activity.finish();
  }
}
