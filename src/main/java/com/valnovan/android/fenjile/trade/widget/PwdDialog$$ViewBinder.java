/*
 * Wires a PwdDialog's views for ButterKnife. bind looks up each required id in source, casts it
 * into the matching target field, and attaches debounced click listeners to the cancel and OK
 * buttons. unbind only nulls the fields again.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class PwdDialog$$ViewBinder<T extends PwdDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_input_pwd_title, "field 'mDialogInputPwdTitle'");
    target.mDialogInputPwdTitle = finder.castView(view, R.id.dialog_input_pwd_title, "field 'mDialogInputPwdTitle'");
    view = finder.findRequiredView(source, R.id.dialog_input_pwd_grid, "field 'gridPasswordView'");
    target.gridPasswordView = finder.castView(view, R.id.dialog_input_pwd_grid, "field 'gridPasswordView'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    // The cancel button goes through PwdDialogClickListener, which calls target.onClick(view). OK
    // uses its own listener class, and its view is held in a separate local.
    view = finder.findRequiredView(source, R.id.pwd_cancel, "field 'mPwdCancel' and method 'onClick'");
    target.mPwdCancel = finder.castView(view, R.id.pwd_cancel, "field 'mPwdCancel'");
    view.setOnClickListener(new PwdDialogClickListener(this, target));
    View okView = finder.findRequiredView(source, R.id.pwd_ok, "field 'mPwdOk' and method 'onClick'");
    target.mPwdOk = finder.castView(okView, R.id.pwd_ok, "field 'mPwdOk'");
    okView.setOnClickListener(new PwdDialogOkClickListener(this, target));
  }

  /**
   * Clears the five references so the target no longer holds its views; the click listeners stay
   * on the buttons.
   */
  @Override public void unbind(T target) {
    target.mDialogInputPwdTitle = null;
    target.gridPasswordView = null;
    target.keyboard = null;
    target.mPwdCancel = null;
    target.mPwdOk = null;
  }
}
