/*
 * A loading placeholder that inflates circle_loading_layout into itself and pads its top and
 * bottom by the empty_view_padding dimension. Both constructors run the same setup.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class CircleLoadingView extends FrameLayout{

    public CircleLoadingView(Context context) {
        super(context);
        initView(context,null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.circle_loading_layout,this);
        // This runs after the super constructor, so it replaces any top and bottom padding set
        // from XML attributes, and it sets left and right padding to 0.
        setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding)
                , 0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding));
    }

}
