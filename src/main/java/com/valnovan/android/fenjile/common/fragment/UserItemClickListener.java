/*
 * Opens the profile screen of the tapped user in the search results.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.UserInfo;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserFragment fragment;

    UserItemClickListener(SearchUserFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter item at the clicked position is cast to UserInfo, so the adapter must hold
        // UserInfo items.
        UserInfoActivity.start(fragment.getContext(), ((UserInfo) fragment.userAdapter.getItem(position)).userInfo.uId);
    }
}
