/*
 * ButterKnife view binder for the turnover filter. bind finds each required child by id in source
 * and casts it into the matching target field. It also attaches debounced click listeners that
 * call target.onClick to the all, default and edit-switcher views. unbind clears the same eight
 * fields, and bind must run before any of them are used.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class TurnoverFilterView$$ViewBinder<T extends TurnoverFilterView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in the error.
        view = finder.findRequiredView(source, R.id.filter_name, "field 'mFilterName'");
        // castView uses the same description when the view has the wrong type.
        target.mFilterName = finder.castView(view, R.id.filter_name, "field 'mFilterName'");
        // The description also names onClick because this view carries a click binding.
        view = finder.findRequiredView(source, R.id.filter_all, "field 'mFilterAll' and method 'onClick'");
        target.mFilterAll = finder.castView(view, R.id.filter_all, "field 'mFilterAll'");
        // The listener captures the final target and passes the clicked view, whose id onClick
        // uses to choose the option.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.filter_default_turnover, "field 'mFilterDefault' and method 'onClick'");
        target.mFilterDefault = finder.castView(view, R.id.filter_default_turnover, "field 'mFilterDefault'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.filter_turnover_edit, "field 'mFilterTurnoverEdit'");
        target.mFilterTurnoverEdit = finder.castView(view, R.id.filter_turnover_edit, "field 'mFilterTurnoverEdit'");
        view = finder.findRequiredView(source, R.id.filter_turnover_unit, "field 'mFilterTurnoverUnit'");
        target.mFilterTurnoverUnit = finder.castView(view, R.id.filter_turnover_unit, "field 'mFilterTurnoverUnit'");
        // mFilterCustom gets no listener here, unlike the three clickable views.
        view = finder.findRequiredView(source, R.id.filter_custom_turnover, "field 'mFilterCustom'");
        target.mFilterCustom = finder.castView(view, R.id.filter_custom_turnover, "field 'mFilterCustom'");
        view = finder.findRequiredView(source, R.id.filter_edit_switcher, "field 'mFilterEditSwitcher' and method 'onClick'");
        target.mFilterEditSwitcher = finder.castView(view, R.id.filter_edit_switcher, "field 'mFilterEditSwitcher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.filter_custom_value, "field 'mFilterCustomValue'");
        target.mFilterCustomValue = finder.castView(view, R.id.filter_custom_value, "field 'mFilterCustomValue'");
    }

    /**
     * Only nulls the fields; the listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mFilterName = null;
        target.mFilterAll = null;
        target.mFilterDefault = null;
        target.mFilterTurnoverEdit = null;
        target.mFilterTurnoverUnit = null;
        target.mFilterCustom = null;
        target.mFilterEditSwitcher = null;
        target.mFilterCustomValue = null;
    }
}
