/*
 * Reads the channel string from the application meta-data on the first call, then keeps it in a
 * static field for every later call.
 */
package com.valnovan.android.fenjile.utils.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valnovan.android.utils.Logger;

/**
 * 渠道号，取自 AndroidManifest 中 application 的 meta-data "UMENG_CHANNEL"（友盟统计读取的同一项）
 */
public class ChannelHelper {
    /**
     * Null until the first getChannel call, and never null after it.
     */
    private static String channel;

    /**
     * Read once and kept; "" when the manifest names no channel.
     */
    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object meta = info.metaData.get("UMENG_CHANNEL");
                    // A manifest meta-data value that looks like a number is read back as a
                    // number, so toString keeps a numeric channel usable.
                    value = meta != null ? meta.toString() : null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warnThrowable("ChannelHelper", e);
            }
            // Storing "" when the key is absent or the lookup fails means the manifest is not read
            // again in this process.
            channel = value != null ? value : "";
        }
        return channel;
    }
}
