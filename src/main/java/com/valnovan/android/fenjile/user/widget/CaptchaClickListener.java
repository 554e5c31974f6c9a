/*
 * Click listener for the send-captcha button that hands the tap to the view's onClick.
 */
package com.valnovan.android.fenjile.user.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptchaClickListener extends DebouncingOnClickListener {
  final GetCaptchaView$$ViewBinder binder;
  final GetCaptchaView view;

  CaptchaClickListener(GetCaptchaView$$ViewBinder getCaptchaView$$ViewBinder, GetCaptchaView getCaptchaView) {
    this.binder = getCaptchaView$$ViewBinder;
    this.view = getCaptchaView;
  }

  /**
   * DebouncingOnClickListener calls doClick only for the first of rapid repeated taps, so one
   * burst of taps sends one request.
   */
  @Override
  public void doClick(View v) {
    view.onClick();
  }
}
