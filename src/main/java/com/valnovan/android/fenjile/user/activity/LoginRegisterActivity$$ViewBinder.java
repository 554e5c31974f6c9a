/*
 * Connects the login/register activity's layout views to its fields, and sends clicks on the
 * switcher and close views to the activity's onClick through a debouncing listener. bind looks
 * each view up by id in source, so the layout must already be inflated. unbind clears only the
 * five fields; the click listeners stay on their views.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class LoginRegisterActivity$$ViewBinder<T extends com.valnovan.android.fenjile.user.activity.LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The switcher is both a bound field and a click target, so one lookup sets the field and
    // attaches the listener.
    view = finder.findRequiredView(source, R.id.switcher, "field 'mSwitcher' and method 'onClick'");
    target.mSwitcher = finder.castView(view, R.id.switcher, "field 'mSwitcher'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.login_register_root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.login_logo, "field 'mLogo'");
    target.mLogo = view;
    view = finder.findRequiredView(source, R.id.login_register_main_layout, "field 'mMainLayout'");
    target.mMainLayout = view;
    view = finder.findRequiredView(source, R.id.login_logo_no_text, "field 'mNoTextLogo'");
    target.mNoTextLogo = view;
    // The close view gets only a click listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.login_register_close, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * The close view has no field, so there is nothing to clear for it here.
   */
  @Override public void unbind(T target) {
    target.mSwitcher = null;
    target.mRootView = null;
    target.mLogo = null;
    target.mMainLayout = null;
    target.mNoTextLogo = null;
  }
}
