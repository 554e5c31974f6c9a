// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which no registry serves. The real
// one starts a service that holds a connection to Getui's servers; here initialize only records
// the application context, and no message ever arrives through it.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        Log.i("PushManager", "initialize: " + this.context.getPackageName());
    }
}
