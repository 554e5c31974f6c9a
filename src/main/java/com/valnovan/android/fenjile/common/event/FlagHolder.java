/*
 * Holder for one public boolean, which the constructor always sets, replacing the false default.
 */
package com.valnovan.android.fenjile.common.event;

public class FlagHolder {
    public boolean enabled = false;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
