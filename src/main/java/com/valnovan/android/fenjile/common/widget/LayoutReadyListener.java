/*
 * A one-shot global layout listener used by MaskTextView.show when the content view has not been
 * laid out yet. On the first layout pass it attaches the mask.
 */
package com.valnovan.android.fenjile.common.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MaskTextView maskView;
    final View contentView;
    final Activity activity;

    LayoutReadyListener(MaskTextView maskView, View contentView, Activity activity) {
        this.maskView = maskView;
        this.contentView = contentView;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself first so that later layout passes, including the one
        // caused by addView, cannot attach the mask a second time.
        AppUtils.removeGlobalLayoutListener(contentView, this);
        maskView.attachToActivity(activity);
    }
}
