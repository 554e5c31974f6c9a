/*
 * Binds the history order screen's list view with id single_list into mList, failing at bind time
 * if it is missing or not a ListView, and clears the field on unbind.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        target.mList = (ListView) finder.castView((View) finder.findRequiredView(
                source, R.id.single_list, "field 'mList'"), R.id.single_list, "field 'mList'");
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
    }
}
