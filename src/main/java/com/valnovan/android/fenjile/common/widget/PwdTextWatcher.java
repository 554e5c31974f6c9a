/*
 * A watcher that redraws a GridPwd after each edit: it clears every cell, then puts a dot in one
 * cell per character.
 */
package com.valnovan.android.fenjile.common.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class PwdTextWatcher extends SimpleTextWatcher {
    final GridPwd pwd;

    PwdTextWatcher(GridPwd pwd) {
        this.pwd = pwd;
    }

    @Override
    public void afterTextChanged(Editable str) {
        super.afterTextChanged(str);
        pwd.clearValues();
        // The text length must not exceed the size of mPwdViews.
        for (int i = 0; i < str.length(); i++) {
            pwd.mPwdViews.get(i).setText("●");
        }
    }
}
