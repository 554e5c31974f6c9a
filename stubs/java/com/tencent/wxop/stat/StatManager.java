// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.StatManager), which no registry serves,
// so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles. No session is ever
// opened here, so there is no session info.
package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.SessionInfo;

public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance(Context context) {
        return INSTANCE;
    }

    public SessionInfo getSessionInfo(Context context) {
        return null;
    }
}
