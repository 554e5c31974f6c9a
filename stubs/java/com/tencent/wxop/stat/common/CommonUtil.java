// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.common.CommonUtil), which no registry
// serves, so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicInteger;

public class CommonUtil {
    private static final AtomicInteger index = new AtomicInteger();

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The running number of the events built in this process. */
    public static int getIndex(Context context) {
        return index.incrementAndGet();
    }

    /** 1 when the device was active today; never known here. */
    public static int getActiveState(Context context) {
        return 0;
    }

    /** The difference between the stat server's clock and this one; never measured here. */
    public static long getDiffTime(Context context, boolean refresh) {
        return 0L;
    }
}
