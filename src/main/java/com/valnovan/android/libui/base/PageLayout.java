/*
 * Supplies a page's content layout resource, then binds its views once that layout is inflated.
 */
package com.valnovan.android.libui.base;

import android.view.View;

public interface PageLayout {
    int getLayoutId();

    void initLayout(View contentView);
}
