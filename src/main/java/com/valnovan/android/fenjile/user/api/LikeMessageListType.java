/*
 * Gson TypeToken subclass that keeps the full List<LikeMessage> type at runtime; LikeMessageLoader
 * uses it to parse the likes array.
 */
package com.valnovan.android.fenjile.user.api;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.LikeMessage;

import java.util.List;

class LikeMessageListType extends TypeToken<List<LikeMessage>> {
  final LikeMessageLoader owner;
  LikeMessageListType(LikeMessageLoader presenter) {
    this.owner = presenter;
  }
}
