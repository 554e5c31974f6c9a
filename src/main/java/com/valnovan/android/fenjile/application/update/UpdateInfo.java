/*
 * Holds one update-check result parsed from the server's JSON. checkCode 0 means no new build and
 * 1 to 3 a new build, with 3 marking a forced update that hides the close icon and keeps the
 * dialog open; the text fields start as empty strings.
 */
package com.valnovan.android.fenjile.application.update;

public class UpdateInfo {

    public static final int NO_NEW_VERSION = 0;
    public static final int HAS_NEW_VERSION_UNNECESSARY = 1;
    public static final int HAS_NEW_VERSION_SUGGEST = 2;
    public static final int HAS_NEW_VERSION_MUST = 3;

    public String note = "";
    public String lastVer = "";
    public String url = "";
    public String size = "";
    public String checkMsg = "";
    public String md5 = "";
    public String icon = "";
    public String title = "";
    public int checkCode;


    public boolean isForceUpdate() {
        return checkCode == HAS_NEW_VERSION_MUST;
    }
}
