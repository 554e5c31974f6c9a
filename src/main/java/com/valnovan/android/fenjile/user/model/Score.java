/*
 * Holds a point total and its list of items, each of which says whether its target url is of app
 * or H5 kind.
 */
package com.valnovan.android.fenjile.user.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

import java.util.List;

public class Score extends BaseBean {
    public long point;

    public List<ScoreItem> data;

    /**
     * The two checks read urlType, so a null or unknown urlType makes both return false.
     */
    public static class ScoreItem {
        public static final String URL_TYPE_APP = "A";
        public static final String URL_TYPE_H5 = "H";

        public String busDesc;

        public String pointDesc;

        public int status;

        public int code;

        public String targetUrl;

        public String icon;

        public String name;

        public String urlType;

        public boolean isUrlTypeApp() {
            // Calling equals on the constant rather than on urlType means a null urlType gives
            // false instead of throwing.
            return URL_TYPE_APP.equals(urlType);
        }

        public boolean isUrlTypeH5() {
            return URL_TYPE_H5.equals(urlType);
        }
    }

}
