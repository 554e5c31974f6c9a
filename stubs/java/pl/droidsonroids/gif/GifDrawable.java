// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable: the served library decodes
// through a native library built for Android devices only, whose static init fails on the JVM.
// This one decodes the GIF for real with Glide's pure-Java gifdecoder (served), holds its frames,
// and animates them while it is drawn, as the library's drawable does. Only the members the app
// calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable, Runnable {
    private final Bitmap[] frames;
    private final int[] delays;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int current;
    private boolean running = true;
    private boolean scheduled;

    GifDrawable(byte[] data) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider());
        if (decoder.read(data) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("GIF decoding failed, status " + decoder.getStatus());
        }
        width = decoder.getWidth();
        height = decoder.getHeight();
        // Unlike the library, which draws every frame into one buffer, this keeps each frame as
        // its own bitmap. At 4 bytes a pixel, 30 frames of 100×100 take about 1.2 MB.
        frames = new Bitmap[decoder.getFrameCount()];
        delays = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            decoder.advance();
            delays[i] = decoder.getNextDelay();
            frames[i] = decoder.getNextFrame();
        }
        decoder.clear();
    }

    /** The GIF in a raw or drawable resource, or null when it cannot be read as a GIF. */
    public static GifDrawable createFromResource(Resources res, int resourceId) {
        try (InputStream in = res.openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new GifDrawable(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    public int getNumberOfFrames() {
        return frames.length;
    }

    /** Shows the given frame and returns a copy of it. */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        current = frameIndex;
        Bitmap frame = frames[frameIndex];
        invalidateSelf();
        return frame.copy(frame.getConfig(), false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames[current], null, getBounds(), paint);
        if (running && frames.length > 1 && !scheduled) {
            scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + delays[current]);
        }
    }

    /** Moves to the next frame once the current one's delay is over. */
    @Override
    public void run() {
        scheduled = false;
        // This loops forever, unlike the library, which stops after the loop count the GIF sets.
        current = (current + 1) % frames.length;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        scheduled = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Gives the decoder a new bitmap for each frame, so that every frame is kept. */
    private static class FrameProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
