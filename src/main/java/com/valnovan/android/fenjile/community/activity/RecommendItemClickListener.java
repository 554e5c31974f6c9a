/*
 * Opens UserInfoActivity for the recommended user in the tapped row.
 */
package com.valnovan.android.fenjile.community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.activity.UserInfoActivity;

/**
 * Opens the home page of the tapped recommended user.
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendListActivity activity;

    RecommendItemClickListener(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter rather than the activity's field, so
        // position is resolved against whatever adapter the list holds.
        RecommendedAttention attention = (RecommendedAttention) parent.getAdapter().getItem(position);
        // A null item opens nothing.
        if (attention != null) {
            UserInfoActivity.start(activity, attention.userInfo.uId);
        }
    }
}
