/*
 * Gson TypeToken subclass whose getType yields List<RecommendedAttention>. RecommendationCallback
 * uses it so the data array parses into typed elements rather than generic maps.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;

import java.util.List;

class RecommendedAttentionListTypeToken extends TypeToken<List<RecommendedAttention>> {

    final RecommendationCallback owner;

    RecommendedAttentionListTypeToken(RecommendationCallback owner){
         this.owner = owner;
    }

}
