/*
 * Connects the reset-password layout's captcha widget, password field, reset button and root view
 * to the activity's fields, and sends clicks on the reset and close views to its onClick through a
 * debouncing listener. Each view is looked up in source by id, so bind needs the inflated layout;
 * unbind clears the four fields but leaves the listeners attached.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class ResetPwdActivity$$ViewBinder<T extends com.valnovan.android.fenjile.user.activity.ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives the lookup the field's declared type, here the captcha widget.
    view = finder.findRequiredView(source, R.id.reset_pwd_get_captcha, "field 'mResetPwdGetCaptcha'");
    target.mResetPwdGetCaptcha = finder.castView(view, R.id.reset_pwd_get_captcha, "field 'mResetPwdGetCaptcha'");
    view = finder.findRequiredView(source, R.id.new_pwd_edit, "field 'mNewPwdEdit'");
    target.mNewPwdEdit = finder.castView(view, R.id.new_pwd_edit, "field 'mNewPwdEdit'");
    // The reset button is both a field and a click target, so one lookup does both jobs.
    view = finder.findRequiredView(source, R.id.reset_pwd, "field 'mResetPwd' and method 'onClick'");
    target.mResetPwd = finder.castView(view, R.id.reset_pwd, "field 'mResetPwd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    // The close view is wired for clicks only and has no field.
    view = finder.findRequiredView(source, R.id.reset_pwd_close, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * The close view has no field, so only four are cleared.
   */
  @Override public void unbind(T target) {
    target.mResetPwdGetCaptcha = null;
    target.mNewPwdEdit = null;
    target.mResetPwd = null;
    target.mRootView = null;
  }
}
