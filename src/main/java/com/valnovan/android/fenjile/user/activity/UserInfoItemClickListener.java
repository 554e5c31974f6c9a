/*
 * Opens the post behind a tapped row of the user-info list in the in-app web view.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
  final UserInfoActivity activity;

  UserInfoItemClickListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item comes from the list's own adapter at the tapped position, so the position matches
    // what the list shows.
    Post post = (Post) parent.getAdapter().getItem(position);
    // A position whose item is null opens nothing.
    if (post != null) {
      // The web view gets an empty title and the post's url.
      WebViewActivity.start(activity.activity, "", post.url);
    }
  }
}
