/*
 * Check-change handler for a BaseNavBar's radio group. It maps the checked id to the left or right
 * tab callback and passes that tab's view; other ids are ignored, and so is a null listener.
 */
package com.valnovan.android.fenjile.common.widget;

import android.widget.RadioGroup;

import com.valnovan.android.fenjile.R;

class NavTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BaseNavBar bar;

    NavTabCheckListener(BaseNavBar bar) {
        this.bar = bar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (bar.listener != null) {
            switch (checkedId) {
                case R.id.nav_tab_left:
                    bar.listener.onLeftTabClick(bar.mNavTabLeft);
                    break;
                case R.id.nav_tab_right:
                    bar.listener.onRightTabClick(bar.mNavTabRight);
                    break;

            }

        }
    }
}
