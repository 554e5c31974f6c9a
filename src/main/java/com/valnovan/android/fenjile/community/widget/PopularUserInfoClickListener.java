/*
 * Opens UserInfoActivity for the tapped recommended user, using the hosting PopularUserView's
 * context. Taps whose RecommendedAttention is null are ignored.
 */
package com.valnovan.android.fenjile.community.widget;

import android.view.View;
import android.view.ViewGroup;

import com.valnovan.android.fenjile.application.base.BaseRecyclerAdapter;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.activity.UserInfoActivity;

class PopularUserInfoClickListener implements BaseRecyclerAdapter.OnItemClickListener<RecommendedAttention> {

    final PopularUserView view;

    PopularUserInfoClickListener(PopularUserView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(ViewGroup vg, View view, RecommendedAttention attention, int position) {
        if (attention != null) {
            // The view parameter shadows the field, so this.view is needed to reach
            // PopularUserView rather than the clicked row.
            UserInfoActivity.start(this.view.getContext(), attention.userInfo.uId);
        }
    }
}
