/*
 * Click handler for a HelpTextView that picks its callback from the view's colorsApplied flag:
 * onHelpTextClick when the flag is set and onHelpIconClick otherwise.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class HelpTextClickListener implements View.OnClickListener {
    final HelpTextView helpTextView;

    HelpTextClickListener(HelpTextView textView) {
        this.helpTextView = textView;
    }

    @Override
    public void onClick(View view) {
        // Active and inactive clicks both check helpListener for null before calling it.
        if (helpTextView.colorsApplied) {
            if (helpTextView.helpListener != null) {
                helpTextView.helpListener.onHelpTextClick(view);
            }
        } else if (helpTextView.helpListener != null) {
            helpTextView.helpListener.onHelpIconClick(view);
        }

    }
}
