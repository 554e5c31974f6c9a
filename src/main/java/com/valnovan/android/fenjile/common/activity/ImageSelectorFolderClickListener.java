/*
 * Click handler that shows the folder popup as a drop-down below the anchor view given at
 * construction.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageSelectorFolderClickListener implements View.OnClickListener {

  final ImageSelectorActivity mActivity;
  final View mAnchorView;

  ImageSelectorFolderClickListener(ImageSelectorActivity activity, View anchorView) {
    mActivity = activity;
    mAnchorView = anchorView;
  }

  @Override public void onClick(View v) {
    // The popup is built only on first use, and showFolderPopup has to leave folderPopup non-null
    // for the next line.
    if (mActivity.folderPopup == null) {
      mActivity.showFolderPopup();
    }
    mActivity.folderPopup.showAsDropDown(mAnchorView);
  }
}
