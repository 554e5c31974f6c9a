package com.valnovan.android.fenjile.quotation.optional.sort;

/**
 * Watchlist tabs whose lists are stale; each tab reloads when it is next shown and clears its
 * flag.
 */
public class OptionalRefreshFlag {
    /**
     * These flags are static, so they are shared by the whole process and all start false again
     * after a restart.
     */
    public static boolean allFund = false;
    public static boolean refreshRequired = false;
    public static boolean aFund = false;
    public static boolean bFund = false;

    /**
     * Sets the flag of every tab.
     */
    public static void setNeedRefresh(boolean needRefresh) {
        allFund = needRefresh;
        refreshRequired = needRefresh;
        aFund = needRefresh;
        bFund = needRefresh;
    }
}
