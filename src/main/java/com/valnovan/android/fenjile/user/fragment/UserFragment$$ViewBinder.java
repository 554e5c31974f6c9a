/*
 * Connects UserFragment's view fields and click handlers to its inflated layout under
 * ButterKnife's ViewBinder contract. bind looks up each required view by id and casts it into the
 * matching field. For the twelve clickable ids it also attaches a new listener that is given this
 * binder and the target. unbind sets the fifteen view fields back to null, so the fragment holds
 * no view references afterwards; the listeners stay on the views.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.common.widget.RedPoint;
import com.valnovan.android.fenjile.common.widget.SettingItem;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted description names the
   * field or method in the message, so the layout must contain every id used here. The single view
   * variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the view to the field's declared type; the same description identifies the
    // field if that cast fails.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.user_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.user_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.user_post_number, "field 'mPostNumber'");
    target.mPostNumber = finder.castView(view, R.id.user_post_number, "field 'mPostNumber'");
    view = finder.findRequiredView(source, R.id.user_post_number_point, "field 'mPostNumberPoint'");
    target.mPostNumberPoint = finder.castView(view, R.id.user_post_number_point, "field 'mPostNumberPoint'");
    view = finder.findRequiredView(source, R.id.user_attention_number, "field 'mAttentionNumber'");
    target.mAttentionNumber = finder.castView(view, R.id.user_attention_number, "field 'mAttentionNumber'");
    view = finder.findRequiredView(source, R.id.user_attention_number_point, "field 'mAttentionNumberPoint'");
    target.mAttentionNumberPoint = finder.castView(view, R.id.user_attention_number_point, "field 'mAttentionNumberPoint'");
    view = finder.findRequiredView(source, R.id.user_fans_number, "field 'mFansNumber'");
    target.mFansNumber = finder.castView(view, R.id.user_fans_number, "field 'mFansNumber'");
    view = finder.findRequiredView(source, R.id.user_fans_number_point, "field 'mFansNumberPoint'");
    target.mFansNumberPoint = finder.castView(view, R.id.user_fans_number_point, "field 'mFansNumberPoint'");
    // Ids that are both a field and a click target are first stored and then get a listener on the
    // same view instance.
    view = finder.findRequiredView(source, R.id.user_score, "field 'mScore' and method 'onClick'");
    target.mScore = finder.castView(view, R.id.user_score, "field 'mScore'");
    view.setOnClickListener(new UserFragmentClickFour(this, target));
    view = finder.findRequiredView(source, R.id.user_weapon_warehouse, "field 'mWeaponWarehouse' and method 'onClick'");
    target.mWeaponWarehouse = finder.castView(view, R.id.user_weapon_warehouse, "field 'mWeaponWarehouse'");
    view.setOnClickListener(new UserFragmentClickEight(this, target));
    view = finder.findRequiredView(source, R.id.user_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = finder.castView(view, R.id.user_message, "field 'mMessage'");
    view.setOnClickListener(new UserFragmentClickNine(this, target));
    view = finder.findRequiredView(source, R.id.user_invite_friend, "field 'mInviteFriend' and method 'onClick'");
    target.mInviteFriend = finder.castView(view, R.id.user_invite_friend, "field 'mInviteFriend'");
    // InviteFriendClickListener and ActivityCenterClickListener forward debounced clicks to
    // target.onClick.
    view.setOnClickListener(new InviteFriendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_activity_center, "field 'mActivityCenter' and method 'onClick'");
    target.mActivityCenter = finder.castView(view, R.id.user_activity_center, "field 'mActivityCenter'");
    view.setOnClickListener(new ActivityCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_activity_center_divider, "field 'mActivityCenterDivider'");
    // The divider field is declared as a plain View, so no cast is needed.
    target.mActivityCenterDivider = view;
    // These seven ids only get click handlers and are stored in no field; the user layout listener
    // forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.user_user_layout, "method 'onClick'");
    view.setOnClickListener(new UserLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_post_layout, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickOne(this, target));
    view = finder.findRequiredView(source, R.id.user_attention_layout, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickTwo(this, target));
    view = finder.findRequiredView(source, R.id.user_fans_layout, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickThree(this, target));
    view = finder.findRequiredView(source, R.id.user_favorite, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickFive(this, target));
    view = finder.findRequiredView(source, R.id.user_feedback, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickSix(this, target));
    view = finder.findRequiredView(source, R.id.user_setting, "method 'onClick'");
    view.setOnClickListener(new UserFragmentClickSeven(this, target));
  }

  /**
   * Clears exactly the fields set in bind; views that only received listeners have no field to
   * clear.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
    target.mDesc = null;
    target.mPostNumber = null;
    target.mPostNumberPoint = null;
    target.mAttentionNumber = null;
    target.mAttentionNumberPoint = null;
    target.mFansNumber = null;
    target.mFansNumberPoint = null;
    target.mScore = null;
    target.mWeaponWarehouse = null;
    target.mMessage = null;
    target.mInviteFriend = null;
    target.mActivityCenter = null;
    target.mActivityCenterDivider = null;
  }
}
