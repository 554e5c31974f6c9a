/*
 * Builds broker URLs over HTTPS on port 8175, using whatever server IP the selector has chosen at
 * call time, so the host can change between calls.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.server.ServerSelector;

public class GuosenUrls {

    public static String getHost() {
        return ServerSelector.getInstance("guosen").getSelectedIp();
    }

    public static String buildUrl(String path) {
        return UrlHelper.concat("https://" + getHost() + ":8175", path);
    }
}
