package com.valnovan.android.fenjile.common.widget.helpalert;

import android.view.ViewTreeObserver;

/**
 * Listener on preDraw to set the right position before the drawing
 */
class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final HelpAlertView view;

    PreDrawLayoutListener(HelpAlertView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before repositioning because setLayoutParams causes another layout and pre-draw;
        // this keeps it to one run.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.updatePosition();

        // Returning true lets this frame draw instead of being skipped.
        return true;
    }
}
