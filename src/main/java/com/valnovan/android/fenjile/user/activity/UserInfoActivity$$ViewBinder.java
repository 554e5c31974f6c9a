/*
 * Connects UserInfoActivity's header fields and click handlers to views found in a given source.
 * bind looks up each required view by id and casts it into its matching field. It also gives the
 * avatar, add-attention, attention and fans views a debounced listener that forwards to
 * target.onClick. unbind sets the fields back to null. bind must run before any of these fields
 * are read.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each description names the field and method being bound, so the finder's error for a missing
    // view points to the exact binding.
    view = finder.findRequiredView(source, R.id.header_user_info_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.header_user_info_avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_user_info_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.header_user_info_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.header_user_info_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.header_user_info_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.header_user_info_add_attention, "field 'mAddAttention' and method 'onClick'");
    target.mAddAttention = finder.castView(view, R.id.header_user_info_add_attention, "field 'mAddAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_user_info_post_num, "field 'mPostNum'");
    target.mPostNum = finder.castView(view, R.id.header_user_info_post_num, "field 'mPostNum'");
    view = finder.findRequiredView(source, R.id.header_user_info_like_num, "field 'mLikeNum'");
    target.mLikeNum = finder.castView(view, R.id.header_user_info_like_num, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.header_user_info_attention_num, "field 'mAttentionNum'");
    target.mAttentionNum = finder.castView(view, R.id.header_user_info_attention_num, "field 'mAttentionNum'");
    view = finder.findRequiredView(source, R.id.header_user_info_fans_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.header_user_info_fans_num, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.header_user_info_tab_container, "field 'mTabContainer'");
    target.mTabContainer = finder.castView(view, R.id.header_user_info_tab_container, "field 'mTabContainer'");
    view = finder.findRequiredView(source, R.id.header_user_info_tab_layout, "field 'mTabLayout'");
    // mTabLayout is declared as a plain View, so the found view is assigned without a cast.
    target.mTabLayout = view;
    view = finder.findRequiredView(source, R.id.header_user_info_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.header_user_info_tab, "field 'mTab'");
    // The attention and fans views are looked up only to attach click handlers; the activity keeps
    // no fields for them.
    view = finder.findRequiredView(source, R.id.header_user_info_attention, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_user_info_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind stay on their views.
    target.mAvatar = null;
    target.mName = null;
    target.mDesc = null;
    target.mAddAttention = null;
    target.mPostNum = null;
    target.mLikeNum = null;
    target.mAttentionNum = null;
    target.mFansNum = null;
    target.mTabContainer = null;
    target.mTabLayout = null;
    target.mTab = null;
  }
}
