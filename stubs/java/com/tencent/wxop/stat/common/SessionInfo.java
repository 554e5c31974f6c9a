// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.common.SessionInfo), which no registry
// serves, so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles.
package com.tencent.wxop.stat.common;

public class SessionInfo {
    private String userId;
    private String macAddress;
    private int userType;

    public String getUserId() {
        return userId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getUserType() {
        return userType;
    }
}
