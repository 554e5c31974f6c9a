/*
 * ButterKnife action that turns off each view it is applied to, via setEnabled(false).
 */
package com.valnovan.android.fenjile.utils;

import android.view.View;

import butterknife.ButterKnife;

final class ViewDisabler implements ButterKnife.Action<View> {

    @Override public void apply(View view, int index) {
        view.setEnabled(false);
    }
}
