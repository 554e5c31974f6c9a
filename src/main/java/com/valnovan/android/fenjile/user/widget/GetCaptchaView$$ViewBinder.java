/*
 * Looks up the three captcha widgets in the inflated layout, assigns them to the view's fields and
 * wires the send button's click; unbind clears the fields again.
 */
package com.valnovan.android.fenjile.user.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class GetCaptchaView$$ViewBinder<T extends GetCaptchaView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, using the quoted text to name the field in the
    // message.
    view = finder.findRequiredView(source, R.id.captcha_phone_edit, "field 'mCaptchaPhoneEdit'");
    target.mCaptchaPhoneEdit = finder.castView(view, R.id.captcha_phone_edit, "field 'mCaptchaPhoneEdit'");
    view = finder.findRequiredView(source, R.id.captcha_sent, "field 'mCaptchaSent' and method 'onClick'");
    target.mCaptchaSent = finder.castView(view, R.id.captcha_sent, "field 'mCaptchaSent'");
    // The listener is attached to the same view just found for captcha_sent, so the field and the
    // click share one widget.
    view.setOnClickListener(new CaptchaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.captcha_edit, "field 'mCaptchaEdit'");
    target.mCaptchaEdit = finder.castView(view, R.id.captcha_edit, "field 'mCaptchaEdit'");
  }

  @Override public void unbind(T target) {
    target.mCaptchaPhoneEdit = null;
    target.mCaptchaSent = null;
    target.mCaptchaEdit = null;
  }
}
