/*
 * Process-wide static registry for sharing: it holds the targets keyed by package name, the
 * ordered list of processors, an icon resource id and the requester. All of this lives in static
 * fields shared by every caller, with no locking.
 */
package com.valnovan.android.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareConfig {
    private static final Map<String, ShareTarget> targets = new HashMap<>();
    private static final List<ShareProcessor> processors = new ArrayList<>();
    /**
     * Zero or a negative value means no icon, which makes loadIcon return null.
     */
    private static int iconResId = 0;
    private static ShareRequester requester;

    /**
     * 根据资源Id读取图片，默认返回NULL
     */
    public static Bitmap loadIcon(Context context) {
        return iconResId > 0 ? BitmapFactory.decodeResource(context.getResources(), iconResId) : null;
    }

    public static int getIconResId() {
        return iconResId;
    }

    public static void setIconResId(int iconResId) {
        ShareConfig.iconResId = iconResId;
    }

    /**
     * The registered target of the given name ("wechat", "timeline", ...), or null.
     */
    public static ShareTarget getTarget(String name) {
        return targets.get(name);
    }

    /**
     * The registered processors, in the order they are asked.
     */
    public static List<ShareProcessor> getProcessors() {
        // Returns the live list itself, so changes made by the caller change the registry.
        return processors;
    }

    /**
     * Registers a target under its package name, the name the dialog looks it up by.
     */
    public static void addTarget(ShareTarget target) {
        // A later target with the same package name replaces the earlier one.
        targets.put(target.getPackageName(), target);
    }

    public static void addProcessor(ShareProcessor processor) {
        processors.add(processor);
    }

    public static void setRequester(ShareRequester requester) {
        ShareConfig.requester = requester;
    }

    public static ShareRequester getRequester() {
        // Without a set requester, every call makes a new default requester whose share does
        // nothing.
        return requester != null ? requester : new ShareRequester();
    }

    /**
     * 将 {@link Bitmap} 转换为PNG字节数据
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        // Returns null if compression throws; the bitmap is not recycled here.
        byte[] result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result = baos.toByteArray();
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
