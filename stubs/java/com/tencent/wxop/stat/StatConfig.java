// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.StatConfig), which no registry serves,
// so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles: the per-call values
// that override the app's settings.
package com.tencent.wxop.stat;

public class StatConfig {
    private String appKey;
    private String channel;
    private String appVersion;
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isImportant() {
        return important;
    }
}
