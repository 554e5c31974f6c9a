/*
 * A loading placeholder that inflates gif_loading_view into itself, pads its top and bottom by
 * empty_view_padding, and shows a GifImageView from that layout. All three constructors run the
 * same setup, which starts with the refresh_pull drawable. setGifDrawable can swap the image
 * afterwards.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

import pl.droidsonroids.gif.GifImageView;

public class GifLoadingView extends FrameLayout{

    private GifImageView gifImageView;

    public GifLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public GifLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GifLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gif_loading_view,this);
        setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding)
                , 0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding));

        // The field must be found before the next line, because setGifDrawable dereferences it.
        gifImageView  = (GifImageView) findViewById(R.id.loading_gif_image);
        setGifDrawable(R.drawable.refresh_pull);
    }

    /**
     * 设置并显示Gif加载动画
     */
    public void setGifDrawable(int resID){
        // This needs initView to have run first, and every constructor ensures that.
        gifImageView.setImageResource(resID);
    }
}
