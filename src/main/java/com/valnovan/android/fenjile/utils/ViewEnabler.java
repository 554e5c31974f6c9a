/*
 * ButterKnife action that turns on each view it is applied to, via setEnabled(true).
 */
package com.valnovan.android.fenjile.utils;

import android.view.View;

import butterknife.ButterKnife;

final class ViewEnabler implements ButterKnife.Action<View> {

    @Override public void apply(View view, int index) {
        view.setEnabled(true);
    }
}
