/*
 * Connects SpecialDialogBuilder's fields to views in its inflated layout. bind finds each view by
 * id in source, casts it into the matching field and wires the close view to the builder's
 * onClick; unbind clears the fields again.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class SpecialDialogBuilder$$ViewBinder<T extends com.valnovan.android.fenjile.common.dialog.SpecialDialogBuilder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so a layout lacking any of these six views
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.dialog_img, "field 'mDialogImg'");
    target.mDialogImg = finder.castView(view, R.id.dialog_img, "field 'mDialogImg'");
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'mDialogClose' and method 'onClick'");
    target.mDialogClose = finder.castView(view, R.id.dialog_close, "field 'mDialogClose'");
    // view still holds the close view here, so the click handler is attached to the close view
    // before view is reassigned.
    view.setOnClickListener(new BindingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'mDialogTitle'");
    target.mDialogTitle = finder.castView(view, R.id.dialog_title, "field 'mDialogTitle'");
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'mDialogContent'");
    target.mDialogContent = finder.castView(view, R.id.dialog_content, "field 'mDialogContent'");
    view = finder.findRequiredView(source, R.id.dialog_button, "field 'mDialogButton'");
    target.mDialogButton = finder.castView(view, R.id.dialog_button, "field 'mDialogButton'");
    view = finder.findRequiredView(source, R.id.dialog_tips, "field 'mDialogTips'");
    target.mDialogTips = finder.castView(view, R.id.dialog_tips, "field 'mDialogTips'");
  }

  /**
   * Only the fields are cleared; the listener set on the close view stays in place.
   */
  @Override public void unbind(T target) {
    target.mDialogImg = null;
    target.mDialogClose = null;
    target.mDialogTitle = null;
    target.mDialogContent = null;
    target.mDialogButton = null;
    target.mDialogTips = null;
  }
}
