/*
 * Helpers that render a drawable resource to a bitmap or take a given bitmap, write it as a PNG
 * into the app's external cache directory and return the file's absolute path. Both save methods
 * recycle the bitmap after writing, so it must not be used afterwards. They return an empty string
 * when any step throws.
 */
package com.valnovan.android.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * 将资源图片保存到文件中，返回文件路径
     */
    public static String saveResourceToFile(Context context, int imageResId) {
        // Stays empty if any step throws, for example when getExternalCacheDir returns null
        // because external storage is unavailable.
        String fileName = "";
        try {
            Resources resources = context.getResources();
            String path = context.getExternalCacheDir().getPath();
            Bitmap map = loadResourceBitmap(resources, imageResId);
            // The file is named after the resource entry name with no extension added, so saving
            // the same resource again overwrites the same file.
            File file = writeBitmapPng(resources.getResourceEntryName(imageResId), map, path);
            map.recycle();
            fileName = file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    /**
     * 将Bitmap保存到文件
     */
    public static String saveBitmapToFile(Context context, String name, Bitmap bitmap) {
        String fileName = "";
        try {
            String path = context.getExternalCacheDir().getPath();
            File file = writeBitmapPng(name, bitmap, path);
            // The caller's bitmap is recycled here even though this method did not create it.
            bitmap.recycle();
            fileName = file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    /**
     * 加载资源图片as {@link Bitmap}
     */
    @SuppressWarnings("ConstantConditions")
    public static Bitmap loadResourceBitmap(Resources resources, int imageResId) {
        Drawable logo = resources.getDrawable(imageResId);
        int width = logo.getIntrinsicWidth();
        int height = logo.getIntrinsicHeight();
        // Non-opaque drawables get an ARGB_8888 bitmap and opaque ones the smaller RGB_565. The
        // canvas is filled white first, so transparent areas come out white.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                logo.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        logo.setBounds(0, 0, width, height);
        logo.draw(canvas);
        return bitmap;
    }

    /**
     * Write {@link Bitmap} to file
     */
    private static File writeBitmapPng(String name, Bitmap bitmap, String path) throws IOException {
        // Creates the directory and an empty file when missing; the output stream then truncates
        // any existing content. Quality 100 has no effect for PNG, which is lossless.
        File base = new File(path);
        if (!base.exists()) {
            base.mkdirs();
        }
        File file = new File(base, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                fo.close();
            }
        }
        return file;
    }

}
