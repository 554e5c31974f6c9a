/*
 * Binds CommunityMainFragment's mListView to community_post_list and clears that field on unbind.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class CommunityMainFragment$$ViewBinder<T extends CommunityMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup throws if the id is absent, so the list view is always bound once bind returns.
    view = finder.findRequiredView(source, R.id.community_post_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.community_post_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
