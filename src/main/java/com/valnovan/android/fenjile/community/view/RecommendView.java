/*
 * Callbacks that CommunityMainFragment implements to receive recommended attentions, their
 * removal, or a recommendation error.
 */
package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;

import java.util.List;

public interface RecommendView extends MvpView {
    void onRecommendationsCleared();

    void onRecommendationsLoaded(List<RecommendedAttention> attentions);

    void onRecommendError(int code, String message, String detail);
}
