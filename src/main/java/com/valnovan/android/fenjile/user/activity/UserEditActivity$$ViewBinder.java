package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the avatar and the three value rows, and routes clicks on the avatar row and the value rows
 * to UserEditActivity.onClick, each through its own debounced listener.
 */
public class UserEditActivity$$ViewBinder<T extends UserEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so a layout without one of these ids fails here
   * at bind time instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_edit_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.user_edit_avatar, "field 'mAvatar'");
    // The avatar row is bound only for clicks.
    view = finder.findRequiredView(source, R.id.user_edit_avatar_layout, "method 'onClick'");
    view.setOnClickListener(new UserEditFirstClickListener(this, target));
    // The nickname, signature and gender rows are stored in fields and also take clicks, so the
    // same view serves both bindUserInfo and onClick.
    view = finder.findRequiredView(source, R.id.user_edit_nickname, "field 'mNickname' and method 'onClick'");
    target.mNickname = finder.castView(view, R.id.user_edit_nickname, "field 'mNickname'");
    view.setOnClickListener(new UserEditSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_edit_signature, "field 'mSignature' and method 'onClick'");
    target.mSignature = finder.castView(view, R.id.user_edit_signature, "field 'mSignature'");
    view.setOnClickListener(new UserEditThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_edit_gender, "field 'mGender' and method 'onClick'");
    target.mGender = finder.castView(view, R.id.user_edit_gender, "field 'mGender'");
    view.setOnClickListener(new UserEditFourthClickListener(this, target));
  }

  /**
   * Clears the view fields only; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mNickname = null;
    target.mSignature = null;
    target.mGender = null;
  }
}
