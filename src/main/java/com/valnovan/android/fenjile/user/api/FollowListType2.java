/*
 * Captures the generic type List<FollowInfo> through a Gson TypeToken subclass, so the element
 * type survives erasure when JSON is parsed.
 */
package com.valnovan.android.fenjile.user.api;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.FollowInfo;

import java.util.List;

class FollowListType2 extends TypeToken<List<FollowInfo>> {
  final FollowListPresenter owner;
  FollowListType2(FollowListPresenter presenter) {
    this.owner = presenter;
  }
}
