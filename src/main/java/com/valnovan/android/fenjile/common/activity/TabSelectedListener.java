/*
 * Switches the search activity's result fragment when a tab is chosen. Tab positions 0, 1 and 2
 * map to asset, post and user results; any other position changes nothing.
 */
package com.valnovan.android.fenjile.common.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;
import com.valnovan.android.utils.ResourceUtils;

class TabSelectedListener extends EmptyTabSelectedListener {
    SearchActivity activity;

    TabSelectedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // The soft keyboard is hidden on every tab change, including positions outside 0 to 2.
        ResourceUtils.hideSoftInput(activity.activity);
        switch (tab.getPosition()) {
            case 0:
                // Only the asset fragment call takes an argument, and this path always passes
                // true.
                activity.showAssetFragment(true);
                break;
            case 1:
                activity.showPostFragment();
                break;
            case 2:
                activity.showUserFragment();
                break;
            default:
                break;
        }
    }
}
