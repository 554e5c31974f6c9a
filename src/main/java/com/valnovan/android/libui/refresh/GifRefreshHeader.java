/*
 * Pull-to-refresh header that steps through the frames of a pull GIF as the user drags, and
 * switches to a loading GIF while refreshing. Its drawables come from the GifHeader XML attributes
 * or from the setters. frameIndex remembers the frame on screen, so onPull decodes a bitmap only
 * when the frame changes. reset and setPullDrawable return the header to the first frame.
 */
package com.valnovan.android.libui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnovan.android.libui.R;
import com.valnovan.android.utils.Logger;

public class GifRefreshHeader extends FrameLayout implements PullRefreshLayout.RefreshHeader {
    private ImageView imageView;

    private pl.droidsonroids.gif.GifDrawable pullDrawable;
    private pl.droidsonroids.gif.GifDrawable loadingDrawable;

    private int frameIndex;

    public GifRefreshHeader(Context context) {
        this(context, null);
    }

    public GifRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.GifHeader, defStyleAttr, 0);
        if (typedArray != null) {
            // getResourceId returns 0 when an attribute is absent, which leaves that drawable
            // null; the array is recycled in finally even if decoding a GIF throws.
            try {
                int pullRes = typedArray.getResourceId(R.styleable.GifHeader_gif_header_pull_drawable, 0);
                if (pullRes != 0) {
                    pullDrawable = pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), pullRes);
                }
                int loadingRes = typedArray.getResourceId(R.styleable.GifHeader_gif_header_loading_drawable, 0);
                if (loadingRes != 0) {
                    loadingDrawable = pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), loadingRes);
                }
            } finally {
                typedArray.recycle();
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to the header, so findViewById searches
        // inside it.
        View view = inflater.inflate(R.layout.refresh_gif_header, this);
        imageView = (ImageView) view.findViewById(R.id.refresh_gif_header_image_view);
    }

    public pl.droidsonroids.gif.GifDrawable getPullDrawable() {
        return pullDrawable;
    }

    public void setPullDrawable(pl.droidsonroids.gif.GifDrawable pullDrawable) {
        this.pullDrawable = pullDrawable;
        // Shows the first frame of the new drawable straight away.
        frameIndex = 0;
        imageView.setImageBitmap(buildFrame(0f));
    }

    public pl.droidsonroids.gif.GifDrawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(pl.droidsonroids.gif.GifDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    @Override
    public void reset() {
        frameIndex = 0;
        imageView.setImageBitmap(buildFrame(0f));
    }

    @Override
    public void onPull(float progress) {
        // The local shadows the field; the field is updated only when the index changes.
        int frameIndex = frameIndexFor(progress);
        if (frameIndex != this.frameIndex) {
            this.frameIndex = frameIndex;
            Bitmap frame = buildFrame(progress);
            imageView.setImageBitmap(frame);
        }
    }

    @Override
    public void onRefreshing() {
        imageView.setImageDrawable(loadingDrawable);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Returns null when there is no pull drawable or seeking fails; a failure is logged, not
     * thrown.
     */
    private Bitmap buildFrame(float progress) {
        Bitmap bitmap = null;
        if (pullDrawable != null) {
            int frameIndex = frameIndexFor(progress);
            try {
                bitmap = pullDrawable.seekToFrameAndGet(frameIndex);
            } catch (Exception e) {
                Logger.errorThrowable("GifHeader", e);
            }
        }
        return bitmap;
    }

    private int frameIndexFor(float progress) {
        int frameIndex = 0;
        // Without a pull drawable every progress maps to frame 0, so onPull never rebuilds the
        // image.
        if (pullDrawable != null) {
            int frameCount = pullDrawable.getNumberOfFrames();
            // Truncates count × progress: with 20 frames, progress 0.5 gives 10 and progress 1.0
            // gives 20, which is pulled back to the last valid index, 19.
            frameIndex = (int) (pullDrawable.getNumberOfFrames() * progress);
            if (frameIndex > 0 && frameIndex == frameCount) {
                frameIndex--;
            }
        }
        return frameIndex;
    }

}
