/*
 * Plain holder carrying a Context in a public mutable field.
 */
package com.valnovan.android.fenjile.common.event;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
