// Stand-in for the Tencent open SDK (com.tencent.open.utils.HttpUtils), which no registry serves,
// so that the vendor file com/tencent/open/utils/ReportThread.java compiles. It never opens a
// connection: the report address that file names is not called by any run or test.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONObject;

public class HttpUtils {
    public static JSONObject request(Context context, String url, String method, Bundle params) throws IOException {
        throw new IOException("no network in this stand-in: " + method + " " + url);
    }
}
