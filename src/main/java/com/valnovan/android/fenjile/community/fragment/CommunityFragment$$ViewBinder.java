/*
 * Binds the community screen's tab layout, view pager and new-post button from the source view,
 * and clears all three fields on unbind.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is missing, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.community_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.community_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.community_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.community_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.new_post_btn, "field 'mNewPostBtn'");
    // The button field is a plain View, so the found view is assigned directly without castView.
    target.mNewPostBtn = view;
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mNewPostBtn = null;
  }
}
