/*
 * Wraps the image-preview loading layout: both constructors inflate
 * item_image_browser_loading_layout into this FrameLayout, and the view has no further state or
 * methods.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;

/**
 * 图片预览时loading
 */
public class ImageBrowserLoadingView extends FrameLayout {

    public ImageBrowserLoadingView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageBrowserLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.item_image_browser_loading_layout, this);
    }
}
