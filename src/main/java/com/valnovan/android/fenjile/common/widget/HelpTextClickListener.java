package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class HelpTextClickListener implements View.OnClickListener {
    final HelpTextView helpTextView;

    HelpTextClickListener(HelpTextView textView) {
        this.helpTextView = textView;
    }

    @Override
    public void onClick(View view) {
        // Active clicks call helpListener without a null check, unlike the inactive branch.
        if (helpTextView.colorsApplied) {
            helpTextView.helpListener.onHelpTextClick(view);
        } else if (helpTextView.helpListener != null) {
            helpTextView.helpListener.onHelpIconClick(view);
        }

    }
}
