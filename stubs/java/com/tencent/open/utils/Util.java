// Stand-in for the Tencent open SDK (com.tencent.open.utils.Util), which no registry serves, so
// that the vendor file com/tencent/open/utils/ReportThread.java compiles.
package com.tencent.open.utils;

public class Util {
    public static final String TAG = "openSDK_LOG.Util";
}
