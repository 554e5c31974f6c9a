/*
 * Plain result holder: a name/value pair, a list of per-user counts, a total count, and the newest
 * message's version, text and time.
 */
package com.valnovan.android.fenjile.common.model;

import java.util.List;

public class ApiCheckResult {
    public String name;
    public String value;
    public List<SecRedPoint> sec;

    /**
     * Pairs one user id with a count; entries are carried in the sec list.
     */
    public static class SecRedPoint {
        public long userId;
        public int count;
    }

    public int count;
    public long maxMsgVersion;
    public String lastMsg;
    public long lastMsgTime;
}
