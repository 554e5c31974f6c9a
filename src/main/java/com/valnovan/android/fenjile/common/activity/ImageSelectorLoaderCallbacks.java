/*
 * Loads device images from the media store and hands them to the selector's grid and folder
 * adapters. Loader 0 queries every external image, and loader 1 queries only images whose path
 * contains the "path" argument; both sort newest first. Each cursor row becomes an Image, grouped
 * into a Folder by bucket name. The earlier selection is put back on the new list, and loader 0 is
 * then destroyed.
 */
package com.valnovan.android.fenjile.common.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valnovan.android.fenjile.common.model.Folder;
import com.valnovan.android.fenjile.common.model.Image;

import java.io.File;

class ImageSelectorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

  final ImageSelectorActivity mActivity;
  private final String[] mProjection;

  ImageSelectorLoaderCallbacks(ImageSelectorActivity activity) {
    mActivity = activity;
    // loadImages reads these columns back by name, so each must stay in this projection or
    // getColumnIndexOrThrow throws.
    mProjection = new String[] {
        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media._ID
    };
  }

  @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    loadImages(loader, data);
  }

  @Override public void onLoaderReset(Loader<Cursor> loader) {
    // Empty.
  }

  @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    if (id == 0) {
      // All images.
      return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mProjection,
          null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    } else if (id == 1) {
      // Images whose path contains the given one.
      return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mProjection,
          MediaStore.Images.Media.DATA + " like ?",
          new String[] { "%" + args.getString("path") + "%" },
          MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
    // Ids other than 0 and 1 get no loader.
    return null;
  }

  public void loadImages(Loader<Cursor> loader, Cursor data) {
    if (data != null) {
      java.util.ArrayList<Image> images = new java.util.ArrayList<Image>();
      java.util.ArrayList<Folder> folders = new java.util.ArrayList<Folder>();
      java.util.Map<String, Folder> folderMap = new java.util.HashMap<String, Folder>();
      // Rows whose file no longer exists on disk are passed over, so the lists can hold fewer
      // images than the cursor.
      while (data.moveToNext()) {
        String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        String name =
            data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
        String folderName = data.getString(
            data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        long dateTime =
            data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
        File file = new File(path);
        if (file.exists()) {
          // DATE_ADDED is in seconds and Image gets milliseconds, so 1000 s becomes 1000000 ms.
          Image image = new Image(path, name, dateTime * 1000);
          images.add(image);
          // Folders are keyed by bucket name, so two directories with the same name share one
          // Folder. That Folder takes its path and its constructor image from the first row seen.
          Folder folder = folderMap.get(folderName);
          if (folder == null) {
            folder = new Folder(folderName, file.getParentFile().getAbsolutePath(), image);
            folders.add(folder);
            folderMap.put(folderName, folder);
          }
          folder.addImage(image);
        }
      }
      // Add selected data.
      java.util.ArrayList<Image> selectedImages = mActivity.imageAdapter.getSelectedImages();
      // The selection was read before this call replaces the list and is applied again right
      // after, so ticks survive a reload.
      mActivity.imageAdapter.setImages(images);
      // Keep it.
      mActivity.imageAdapter.selectImages(selectedImages);
      mActivity.folderAdapter.setFolders(folders);
    }
    // This runs even when the cursor is null.
    mActivity.getLoaderManager()
        .destroyLoader(0);
  }
}
