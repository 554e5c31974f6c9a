/*
 * A standard progress dialog whose spinner is tinted with the app's accent color once its views
 * exist.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class ProgressDialogCompat extends ProgressDialog {

    public ProgressDialogCompat(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 修改加载动画颜色
        ProgressBar progressBar = (ProgressBar)findViewById(android.R.id.progress);
        // Runs after super.onCreate, which builds the views; the null check skips tinting when no
        // view has the progress id. SRC_ATOP recolors only the drawable's opaque pixels.
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ResourceUtils.getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }
}
