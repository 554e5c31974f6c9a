package com.valnovan.android.fenjile.community.activity;

import com.valnovan.android.fenjile.common.model.BaseAsset;

/**
 * Inserts the link of the asset the editor was opened with, once the editor is set up.
 */
class InsertAssetRunnable implements Runnable {

    final PublishPostActivity activity;
    final BaseAsset asset;

    InsertAssetRunnable(PublishPostActivity activity, BaseAsset asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void run() {
        // With no asset the editor opened without one, and this run does nothing.
        if (asset != null) {
            // editorFragment must already be set when this runs.
            activity.editorFragment.insertLink(activity.buildAssetLink(asset), activity.buildAssetLabel(asset));
        }
    }
}
