/*
 * Routes tab selections on the attention and fans screen to its activity: the tab at position 0
 * shows the attention fragment, and every other position shows the fans fragment.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class AttentionFansTabListener extends EmptyTabSelectedListener {
    final AttentionFansActivity activity;

    AttentionFansTabListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition() == 0) {
            activity.showAttentionFragment();
        } else {
            activity.showFansFragment();
        }
    }
}
