/*
 * Runs when an animation on the login/register screen finishes. It then shows the logo and starts
 * the logo's fade-in, chaining the two animations.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.AnimationEndAdapter;

class LoginRegisterAnimationListener extends AnimationEndAdapter {
  final LoginRegisterActivity activity;

  LoginRegisterAnimationListener(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The logo is made visible first, or the fade-in would run on a hidden view.
    activity.mLogo.setVisibility(View.VISIBLE);
    // The loaded animation is kept in the activity's extraAnimation field; activity.activity is
    // the context used to load the resource.
    activity.extraAnimation = AnimationUtils.loadAnimation(activity.activity, R.anim.login_logo_fade_in);
    activity.mLogo.startAnimation(activity.extraAnimation);
  }
}
