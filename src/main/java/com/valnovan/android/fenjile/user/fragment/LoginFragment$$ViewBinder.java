package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the two input fields and routes clicks on the login button and the forgotten-password link
 * to onClick.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if the layout lacks any of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_edit, "field 'mLoginPhoneEdit'");
    target.mLoginPhoneEdit = finder.castView(view, R.id.login_phone_edit, "field 'mLoginPhoneEdit'");
    view = finder.findRequiredView(source, R.id.login_pwd_edit, "field 'mLoginPwdEdit'");
    target.mLoginPwdEdit = finder.castView(view, R.id.login_pwd_edit, "field 'mLoginPwdEdit'");
    // The button and the link are bound only for clicks and are never stored in a field.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new LoginClickOne(this, target));
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new LoginClickTwo(this, target));
  }

  /**
   * Only the two stored fields are cleared. The listeners on the button and the link stay set.
   */
  @Override public void unbind(T target) {
    target.mLoginPhoneEdit = null;
    target.mLoginPwdEdit = null;
  }
}
