/*
 * Image helpers built on Universal Image Loader: shared display options for avatars, reading and
 * checking image dimensions, turning local paths and web addresses into loadable or thumbnail
 * forms, and shrinking large local photos before upload. compressImage ties these together. It
 * checks the file size, reads the bounds with readImageSize and tests them with
 * isImageSizeAcceptable. It then decodes through ImageLoader, fixes orientation with rotateBitmap
 * and writes a JPEG to the external cache. MAX_TEXTURE_SIZE is computed once when the class loads
 * and feeds the size check.
 */
package com.valnovan.android.fenjile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.opengl.GLES10;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片工具类
 */
public class ImageUtils {
    /**
     * Captures the last "__<w>x<h>" marker in a string, because the leading .* is greedy; e.g.
     * "pic__640x480.jpg" gives groups "640" and "480".
     */
    private static final Pattern SIZE_PATTERN = Pattern.compile(".*(__(\\d+)x(\\d+)).*");
    public static final int MAX_TEXTURE_SIZE;

    static {
        // Queries the GL maximum texture side into a one-element array. Math.max keeps the result
        // at 2048 or more, whatever the query leaves there.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        MAX_TEXTURE_SIZE = Math.max(maxSize[0], 2048);
    }

    /**
     * These options cache in memory and on disk and show the default avatar while loading, on
     * failure and for empty URIs.
     */
    public static DisplayImageOptions AVATAR_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
            .showImageForEmptyUri(R.drawable.ic_default_avatar)
            .showImageOnFail(R.drawable.ic_default_avatar)
            .showImageOnLoading(R.drawable.ic_default_avatar)
            .build();
    public static DisplayImageOptions AVATAR_LARGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
            .showImageForEmptyUri(R.drawable.ic_default_avatar_large)
            .showImageOnFail(R.drawable.ic_default_avatar_large)
            .showImageOnLoading(R.drawable.ic_default_avatar_large)
            .build();

    /**
     * Same large placeholder as above, but with both caches off, so each display loads the image
     * afresh.
     */
    public static DisplayImageOptions AVATAR_LARGE_NO_CACHE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(true)
            .showImageForEmptyUri(R.drawable.ic_default_avatar_large)
            .showImageOnFail(R.drawable.ic_default_avatar_large)
            .showImageOnLoading(R.drawable.ic_default_avatar_large)
            .build();

    /**
     * Decodes only the bounds (inJustDecodeBounds), so no pixels are allocated. Fills
     * imgWidthHeight as {width, height} and returns true only when the file exists and both sides
     * decode as positive. An array shorter than two elements returns false at once.
     */
    public static boolean readImageSize(String imgPath, int[] imgWidthHeight) {
        boolean rv = false;
        if (imgWidthHeight == null || imgWidthHeight.length < 2) return rv;
        File file = new File(imgPath);
        if (file.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);
            if (opts.outHeight > 0 && opts.outWidth > 0) {
                imgWidthHeight[0] = opts.outWidth;
                imgWidthHeight[1] = opts.outHeight;
                rv = true;
            }
        }
        return rv;
    }

    /**
     * Reads width and height from a "__<w>x<h>" marker in the url into wh as {width, height}.
     * Returns false and leaves wh untouched for an empty url, a null or short array, or a url with
     * no marker.
     */
    public static boolean parseSizeFromUrl(String url, int[] wh) {
        boolean rv = true;
        if (TextUtils.isEmpty(url) || wh == null || wh.length < 2) rv = false;
        else {
            Matcher m = SIZE_PATTERN.matcher(url);
            if (m.matches() && m.groupCount() == 3) {
                int width = Integer.parseInt(m.group(2));
                int height = Integer.parseInt(m.group(3));
                wh[0] = width;
                wh[1] = height;
                Logger.debug("ImageUtils", "url=%1$s, width=%2$d, height=%3$d", url, width, height);
            } else rv = false;
        }
        return rv;
    }

    /**
     * True only for long, thin images: the shorter side must be below MAX_TEXTURE_SIZE, and the
     * longer side divided by the shorter, using integer division, must exceed 3. E.g. 1000x4000
     * gives 4 and passes, 1000x3999 gives 3 and fails, and any square fails.
     */
    public static boolean isImageSizeAcceptable(int width, int height) {
        boolean rv = true;
        // 图片大小检查
        if (width <= 0 || height <= 0) rv = false;
        else {
            boolean rotate = height > width;
            if (rotate) rv = (width < MAX_TEXTURE_SIZE && (height / width > 3));
            else rv = (height < MAX_TEXTURE_SIZE && (width / height > 3));
        }
        return rv;
    }

    /**
     * A string with no recognised scheme counts as local only if it names an existing file. Any
     * file: URI counts without an existence check.
     */
    public static boolean isLocalFile(String url) {
        boolean rv = false;
        if (!TextUtils.isEmpty(url)) {
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(url);
            if (scheme == ImageDownloader.Scheme.UNKNOWN) {
                File file = new File(url);
                if (file.exists()) rv = true;
            } else if (scheme == ImageDownloader.Scheme.FILE) rv = true;
        }
        return rv;
    }

    /**
     * An existing plain path becomes a file: URI. An http or https address gets a size suffix
     * before its extension, e.g. ".../abc.jpg?v=1" with sw 300 becomes ".../abc_400x400.jpg?v=1".
     * Other schemes, addresses without an extension, and sw outside 1..1100 come back unchanged.
     */
    public static String getThumbnailUrl(String url, int sw) {
        if (!TextUtils.isEmpty(url)) {
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(url);
            if (scheme == ImageDownloader.Scheme.UNKNOWN) {
                // 检查本地文件，将其转换为文件scheme格式
                File file = new File(url);
                if (file.exists()) {
                    url = ImageDownloader.Scheme.FILE.wrap(url);
                }
            } else if (scheme == ImageDownloader.Scheme.HTTP || scheme == ImageDownloader.Scheme.HTTPS) {
                // 将网络图片处理成缩略图格式
                int dotIndex = extensionIndex(url);
                if (dotIndex > -1) {
                    url = url.substring(0, dotIndex) + getThumbnailSuffix(sw) + url.substring(dotIndex);
                }
            }
        }
        return url;
    }

    /**
     * Index of the dot before the extension in the last part of a web address's path, or -1 where
     * that part has none (a dot in the host, query or fragment doesn't count).
     */
    public static int extensionIndex(String url) {
        // The path ends at the first '?' or '#', whichever comes earlier.
        int pathEnd = url.length();
        int queryIndex = url.indexOf('?');
        int fragmentIndex = url.indexOf('#');
        if (queryIndex > -1) pathEnd = queryIndex;
        if (fragmentIndex > -1 && fragmentIndex < pathEnd) pathEnd = fragmentIndex;
        int slashIndex = url.lastIndexOf('/', pathEnd - 1);
        int dotIndex = url.lastIndexOf('.', pathEnd - 1);
        return slashIndex < url.indexOf("://") + 3 || dotIndex < slashIndex ? -1 : dotIndex;
    }

    /**
     * Maps the display width to a fixed thumbnail band: 1..250 gives "_200x200", 251..450 gives
     * "_400x400", and so on up to 851..1100, which gives "_1000x1000". Zero, negative or larger
     * widths get no suffix.
     */
    private static String getThumbnailSuffix(int sw) {
        String suffix = "";
        if (sw > 0 && sw <= 250)
            suffix = "_200x200";
        else if (sw > 250 && sw <= 450)
            suffix = "_400x400";
        else if (sw > 450 && sw <= 650)
            suffix = "_600x600";
        else if (sw > 650 && sw <= 850)
            suffix = "_800x800";
        else if (sw > 850 && sw <= 1100)
            suffix = "_1000x1000";
        return suffix;
    }

    public static String compressImage(Context context, String path) {
        // The builder keeps the last considerExifParams value, false, so the loader does not
        // rotate; orientation is left to rotateBitmap below. RGB_565 stores two bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(false)
                .showImageOnLoading(R.drawable.shape_image_selector_default_img)
                .showImageOnFail(R.drawable.shape_image_selector_default_img)
                .showImageForEmptyUri(R.drawable.shape_image_selector_default_img)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false)
                .build();
        File fileSrc = new File(path);
        // Only files over 512 KiB are processed. The original path is returned whenever no
        // compressed file gets written.
        if (fileSrc.exists() && fileSrc.length() > 512 * 1024L) {
            int[] widthHeight = new int[2];
            boolean readSize = readImageSize(path, widthHeight);
            // Images whose bounds read fine and pass isImageSizeAcceptable are left as they are.
            if (!readSize || !isImageSizeAcceptable(widthHeight[0], widthHeight[1])) {
                try {
                    ImageDownloader.Scheme scheme = ImageDownloader.Scheme.FILE;
                    // Cache entries are keyed by this file: URI, so removing them before
                    // loadImageSync forces a fresh decode of the file as it is now.
                    String file = scheme.wrap(path);
                    // 需要清理一下缓存
                    com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(file, ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(file, ImageLoader.getInstance().getDiskCache());
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(file, (com.nostra13.universalimageloader.core.assist.ImageSize) null, options);
                    bitmap = rotateBitmap(bitmap, path);
                    // A failed decode or rotation keeps the original path.
                    if (bitmap == null) return path;
                    FileOutputStream fos = null;
                    try {
                        // Without mounted external storage nothing is written and the original
                        // path is returned.
                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            // The name is the int hash code of a timestamped string plus ".jpg",
                            // so it may start with a minus sign.
                            File cacheFile = new File(context.getExternalCacheDir(),
                                    ("upload_cache_" + System.currentTimeMillis()).hashCode()
                                            + ".jpg");
                            fos = new FileOutputStream(cacheFile);
                            // Writes at JPEG quality 60. On success the returned path switches to
                            // the cache file; otherwise the failure is logged and the source path
                            // stays.
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG,
                                    60, fos);
                            if (compressed) {
                                path = cacheFile.getAbsolutePath();
                                Log.i("ImageUtils",
                                        String.format("Compress file %1$s to %2$s", fileSrc.getName(),
                                                cacheFile.getName()));
                            } else {
                                Log.w("ImageUtils",
                                        String.format(
                                                "Compress file %s failed",
                                                fileSrc.getAbsolutePath()));
                            }
                            // The bitmap is recycled only in this mounted-storage branch, after
                            // writing.
                            if (!bitmap.isRecycled()) bitmap.recycle();
                        }
                    } catch (Exception e) {
                        Logger.errorThrowable("ImageUtils", e);
                    } finally {
                        // close can throw IOException, which the outer Throwable catch logs.
                        if (fos != null) {
                            fos.close();
                        }
                    }
                } catch (Throwable e) {
                    Logger.errorThrowable("ImageUtils", e);
                }
            }
        }
        return path;
    }

    /**
     * Applies the EXIF orientation of the file at path to src. For flip cases it first mirrors
     * horizontally with postScale(-1, 1) and then rotates. Unreadable EXIF or an unlisted
     * orientation value leaves the matrix as identity. src is recycled only when createBitmap made
     * a new bitmap, so callers must use the return value and drop src. A null src or empty path
     * returns src untouched.
     */
    public static Bitmap rotateBitmap(Bitmap src, String path) {
        if (src != null && !TextUtils.isEmpty(path)) {
            int degrees = 0;
            boolean flip = false;
            try {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        degrees = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        flip = true;
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        flip = true;
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        flip = true;
                        degrees = 270;
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        flip = true;
                        degrees = 90;
                        break;
                }
            } catch (IOException e) {
                Logger.warn("ImageUtils", "Can't read EXIF tags from file [%s]", path);
            }
            Matrix matrix = new Matrix();
            if (flip) {
                matrix.postScale(-1f, 1f);
            }
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if (dest != src) {
                src.recycle();
            }
            src = dest;
        }
        return src;
    }

}
