/*
 * Builds absolute HTTPS URLs for the backend by joining a host, a fixed port and a path, and tags
 * a URL with the signed-in user's id. The host comes from the ServerSelector "app" selection,
 * except for port 9014, which takes App.getServerHost(). Each build method works out its base
 * again on every call, so a change of selected server shows up in the next URL built.
 */
package com.valnovan.android.fenjile.application.config;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.server.ServerSelector;
import com.valnovan.android.utils.MoneyFormatUtils;

public class UrlHelper {

    public static String getHost() {
        return ServerSelector.getInstance("app").getSelectedIp();
    }


    public static String concat(String domain, String p) {
        return domain + p;
    }

    public static String getBaseUrlPort9001() {
        return "https://" + getHost() + ":9001";
    }

    public static String getBaseUrlPort9000() {
        return "https://" + getHost() + ":9000";
    }

    public static String getBaseUrlPort9000Alt() {
        return "https" + "://" + getHost() + ":9000";
    }

    public static String getBaseUrlPort9013() {
        return "https://" + getHost() + ":9013";
    }

    public static String getBaseUrlPort9005() {
        return "https://" + getHost() + ":9005";
    }

    /**
     * Unlike every other base here, this host comes from App.getServerHost() and not from the
     * server selector.
     */
    public static String getBaseUrlPort9014() {
        return "https://" + App.getServerHost() + ":9014";
    }

    public static String buildPort9001Url(final String p) {
        return concat(getBaseUrlPort9001(), p);
    }

    public static String buildPort9000AltUrl(final String p) {
        return concat(getBaseUrlPort9000Alt(), p);
    }

    public static String buildPort9000Url(final String p) {
        return concat(getBaseUrlPort9000(), p);
    }


    public static String buildPort9013Url(final String p) {
        return concat(getBaseUrlPort9013(), p);
    }

    public static String buildPort9005Url(final String p) {
        return concat(getBaseUrlPort9005(), p);
    }

    public static String buildPort9014Url(final String p) {
        return concat(getBaseUrlPort9014(), p);
    }

    /**
     * Returns the normalized URL and adds srcId=<current user's uId> only when it has no srcId
     * yet; an existing value is kept as it is. "&" is used when a "?" is already present, so with
     * uId 7, "a?b=1" becomes "a?b=1&srcId=7" and "a" becomes "a?srcId=7".
     */
    public static String appendSrcId(String url) {
        url = MoneyFormatUtils.normalize(url);

        String srcId = AppUtils.getQueryParam(url, "srcId");
        if (srcId == null) {
            if (url.contains("?")) {
                url += "&srcId=" + String.valueOf(App.getInstance().getUserInfo().userInfo.uId);
            } else {
                url += "?srcId=" + String.valueOf(App.getInstance().getUserInfo().userInfo.uId);
            }
        }

        return url;
    }

}
