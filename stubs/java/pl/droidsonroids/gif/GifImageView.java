// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView (its served GifDrawable
// needs a native library built for Android devices only): an ImageView that shows a GIF resource
// as an animated GifDrawable and any other image as ImageView does. Only the members the app uses.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Unlike the library, a GIF given by android:src is not animated.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        GifDrawable gif = GifDrawable.createFromResource(getResources(), resId);
        if (gif != null) {
            setImageDrawable(gif);
        } else {
            super.setImageResource(resId);
        }
    }
}
