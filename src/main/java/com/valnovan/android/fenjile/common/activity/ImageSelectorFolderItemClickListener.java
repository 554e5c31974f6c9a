/*
 * Applies a folder picked in the popup to the image grid: marks it selected, closes the popup,
 * swaps the images, the title and the camera cell, then scrolls to the top.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Folder;

class ImageSelectorFolderItemClickListener implements AdapterView.OnItemClickListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorFolderItemClickListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    mActivity.folderAdapter.setSelectedPosition(position);
    mActivity.folderPopup.dismiss();
    // Position 0 means all images, which are loaded again through loader 0; the camera cell then
    // follows the activity's own setting.
    if (position == 0) {
      // All folder.
      mActivity.getLoaderManager().restartLoader(0, null,
          mActivity.loaderCallbacks);
      mActivity.title.setText(R.string.image_selector_all_folders);
      mActivity.imageAdapter.setShowCamera(mActivity.showCamera);
    } else {
      Folder folder = (Folder) parent.getAdapter()
          .getItem(position);
      if (folder != null) {
        mActivity.imageAdapter.setImages(folder.getImages());
        mActivity.title.setText(folder.getName());
      }
      // The camera cell is hidden inside a single folder, even when the adapter returned null for
      // that row.
      mActivity.imageAdapter.setShowCamera(false);
    }
    mActivity.gridView.smoothScrollToPosition(0);
  }
}
