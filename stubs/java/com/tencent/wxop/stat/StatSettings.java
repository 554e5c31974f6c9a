// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.StatSettings), which no registry serves,
// so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles. The real SDK reads
// these from the manifest's meta-data and its own preferences; none is configured here.
package com.tencent.wxop.stat;

import android.content.Context;

public class StatSettings {
    public static String getAppKey(Context context) {
        return null;
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String getCustomUserId(Context context) {
        return null;
    }

    public static String getMachineId(Context context) {
        return null;
    }
}
