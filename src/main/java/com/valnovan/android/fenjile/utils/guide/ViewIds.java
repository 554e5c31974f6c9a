package com.valnovan.android.fenjile.utils.guide;

import android.support.v4.view.ViewCompat;

public class ViewIds {

    /**
     * A view id not used by aapt's R ids, for views made in code.
     */
    public static int generateId() {
        // The ids are never 0, so they can serve as a GuideBuilder step id.
        return ViewCompat.generateViewId();
    }
}
