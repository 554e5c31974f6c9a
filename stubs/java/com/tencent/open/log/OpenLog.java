// Stand-in for the Tencent open SDK (com.tencent.open.log.OpenLog), which no registry serves, so
// that the vendor file com/tencent/open/utils/ReportThread.java compiles.
package com.tencent.open.log;

import android.util.Log;

public class OpenLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
