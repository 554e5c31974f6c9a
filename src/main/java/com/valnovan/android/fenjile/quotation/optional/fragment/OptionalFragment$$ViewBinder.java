/*
 * Binds OptionalFragment's tab bar and action image to the views with matching ids in its layout.
 * Unbinding clears both references, so the fragment keeps no views after they are released.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class OptionalFragment$$ViewBinder<T extends OptionalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails and names the quoted field if the id is missing, so a layout
        // without either view stops binding immediately.
        view = finder.findRequiredView(source, R.id.optional_tab_layout, "field 'mOptionalTabLayout'");
        target.mOptionalTabLayout = finder.castView(view, R.id.optional_tab_layout, "field 'mOptionalTabLayout'");
        view = finder.findRequiredView(source, R.id.optional_action, "field 'mOptionalAction'");
        target.mOptionalAction = finder.castView(view, R.id.optional_action, "field 'mOptionalAction'");
    }

    @Override
    public void unbind(T target) {
        target.mOptionalTabLayout = null;
        target.mOptionalAction = null;
    }
}
