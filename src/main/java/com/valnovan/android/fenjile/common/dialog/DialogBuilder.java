package com.valnovan.android.fenjile.common.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Base builder that only passes the context to the parent.
 */
public class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }

}
