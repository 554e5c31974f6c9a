/*
 * File helpers: reading a file whole, its first bytes or its last bytes as text, writing text
 * after creating missing parent directories, choosing cache and download directories by external
 * storage state, and resolving a Uri to a path. Reads use the platform default charset and give an
 * empty string on IOException; writes return false on failure.
 */
package com.valnovan.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件相关工具类
 */
public class FileUtils {

    /**
     * 读取全部文件内容
     */
    public static String readFile(File file) {
        return readFile(file, 0, null);
    }

    /**
     * 读取文件内容
     *
     * @param file
     * @param lines 读取的字节数（0-全部，负数-读取文件末尾）
     * @param ellipsis 内容被截断时附加的文字
     */
    public static String readFile(File file, int lines, final String ellipsis) {
        BufferedInputStream buffer = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            buffer = new BufferedInputStream(fis);

            String result = "";

            long length = file.length();
            // Chooses the mode. A negative count reads the tail. Zero loops over the whole file
            // only when its length is unknown (0 or less). A positive count, or zero with a known
            // length, does one bounded read below.
            if (lines <= 0 && (length <= 0 || lines != 0)) {
                if (lines < 0) {
                    // Reads chunks of offset bytes into two alternating buffers, so buf holds the
                    // last full chunk, and a short read slides the final bytes in. For example, a
                    // 10-byte file with lines = -4 reads bytes 0-3, 4-7, then 2 bytes, and returns
                    // the ellipsis plus bytes 6-9.
                    int offset = -lines; // 向前读取
                    byte[] buf = null;
                    byte[] prevBuf = null;
                    int len = 0;
                    boolean shifted = false;

                    while (true) {
                        if (prevBuf != null) shifted = true;

                        if (prevBuf == null)
                            prevBuf = new byte[offset];

                        len = buffer.read(prevBuf);
                        if (len != prevBuf.length) {
                            if (buf == null && len <= 0) {
                                return "";
                            } else if (buf == null) {
                                return new String(prevBuf, 0, len);
                            } else if (len > 0) {
                                System.arraycopy(buf, len, buf, 0, buf.length - len);
                                System.arraycopy(prevBuf, 0, buf, buf.length - len, len);
                                shifted = true;
                            }

                            // shifted marks that earlier bytes were dropped; a file of exactly the
                            // count, such as 4 bytes with -4, is returned without the ellipsis.
                            if (ellipsis != null && shifted)
                                result = ellipsis + new String(buf);
                            else result = new String(buf);
                            break;
                        }

                        byte[] tmp = prevBuf;
                        prevBuf = buf;
                        buf = tmp;
                    }
                } else {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    do {
                        len = buffer.read(buf);
                        if (len > 0)
                            bos.write(buf, 0, len);
                    } while (len == buf.length);

                    result = bos.toString();
                }
            } else {
                // Caps the count at the known length and reads one extra byte to detect more
                // content. A 100-byte file with lines = 10 reads 11 bytes and returns the first 10
                // plus the ellipsis; lines = 200 returns all 100.
                if (length > 0 && (lines == 0 || length < lines))
                    lines = (int)length;

                byte[] buf = new byte[lines+1];
                int len = buffer.read(buf);
                if (len <= 0) {
                    return "";
                }
                if (len <= lines) {
                    return new String(buf, 0, len);
                }
                if (ellipsis == null) {
                    result = new String(buf, 0, lines);
                } else {
                    result = new String(buf, 0, lines) + ellipsis;
                }
            }

            return result;
        } catch (IOException ex) {
            Logger.errorThrowable("FileUtils", ex);
        }
        finally {
            IoUtils.closeSilently(buffer);
            IoUtils.closeSilently(fis);
        }
        return "";
    }

    public static boolean writeFile(String file, String content, boolean append) {
        FileWriter fw = null;
        try {
            // The result is not checked; if the directory is still missing, FileWriter throws and
            // false is returned.
            ensureParentDir(file);
            fw = new FileWriter(file, append);
            fw.write(content);
            return true;
        } catch (IOException ex) {
            Logger.errorThrowable("FileUtils", ex);
        }
        finally {
            IoUtils.closeSilently(fw);
        }
        return false;
    }

    public static boolean writeFile(String file, String content) {
        return writeFile(file, content, false);
    }

    public static String getParentPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // "/a/b/c.txt" gives "/a/b"; "c.txt" and "/c.txt" give "", and null or empty paths
            // come back unchanged.
            int i = path.lastIndexOf(File.separator);
            path = i == -1 ? "" : path.substring(0, i);
        }
        return path;
    }

    /**
     * True when the parent already is a directory or mkdirs creates it; false when the path has no
     * parent part or creation fails.
     */
    public static boolean ensureParentDir(String path) {
        boolean exists = false;

        path = getParentPath(path);
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (!dir.exists() || !dir.isDirectory())
                return dir.mkdirs();

            exists = true;
        }
        return exists;
    }

    public static File getCacheFile(Context ctx, String path) {
        String basePath;
        // Uses the external cache when storage is mounted or not removable and the external cache
        // dir exists; otherwise uses the internal cache dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (null != ctx.getExternalCacheDir())
                basePath = ctx.getExternalCacheDir().getPath();
            else return new File(ctx.getCacheDir().getPath() + File.separator + path);
        } else {
            basePath = ctx.getCacheDir().getPath();
        }

        return new File(basePath + File.separator + path);
    }

    public static File getDownloadDir(Context ctx, String path) {
        File body = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            body = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (body != null && !body.exists())
                body.mkdirs();
        }

        // path is used only for this fallback, taken when the public Downloads dir is missing or
        // is not a directory.
        if (body != null && body.isDirectory() && body.exists())
            return body;

        return getCacheFile(ctx, path);
    }

    /**
     * 获得应用的数据目录 */
    public static String getFilesDirPath(Context context) {
        // Strips "/files" wherever it appears, so "/data/data/<package>/files" becomes
        // "/data/data/<package>".
        return context.getFilesDir().getPath().replace("/files", "");
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            // A missing or "file" scheme gives the Uri path, and "content" reads the MediaStore
            // DATA column of the first row; any other scheme, no row or no such column gives null.
            String scheme = uri.getScheme();
            if (scheme == null)
                filePath = uri.getPath();
            else if ("file".equals(scheme))
                filePath = uri.getPath();
            else if ("content".equals(scheme)) {
                final String[] filePathColumn = { MediaStore.Images.Media.DATA };
                final Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }
}
