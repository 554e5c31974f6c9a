/*
 * Wires RegisterFragment's views when it is bound. It finds the two required views by ID and casts
 * them into the fragment's fields, then sends clicks on the register button and on the user
 * agreement view to the fragment's onClick. Unbind clears the two fields.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MorphingView.MorphingButton;
import com.valnovan.android.fenjile.user.widget.GetCaptchaView;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from the source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.register_get_captcha, "field 'mRegisterGetCaptcha'");
    target.mRegisterGetCaptcha = finder.castView(view, R.id.register_get_captcha, "field 'mRegisterGetCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    // Both listeners pass the clicked view along, so onClick tells them apart by its ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_user_agreement, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The agreement view has no field, so only two fields are cleared. The click listeners stay set
   * on the views.
   */
  @Override public void unbind(T target) {
    target.mRegisterGetCaptcha = null;
    target.mBtnRegister = null;
  }
}
