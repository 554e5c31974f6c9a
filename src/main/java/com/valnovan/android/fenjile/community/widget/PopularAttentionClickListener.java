/*
 * Bridges the adapter's follow button to PopularUserView's FollowPresenter, asking it to follow
 * the tapped user's uId. Results come back through the view's FollowCallback methods.
 */
package com.valnovan.android.fenjile.community.widget;

import com.valnovan.android.fenjile.community.adapter.PopularUserAdapter;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;

class PopularAttentionClickListener implements PopularUserAdapter.OnAttentionClickListener{

    final PopularUserView view;

    PopularAttentionClickListener(PopularUserView view) {
        this.view = view;
    }

    @Override
    public void onAttentionClick(RecommendedAttention attention) {
        if (attention!=null) {
            view.presenter.follow(view.getContext(), attention.userInfo.uId);
        }
    }
}
