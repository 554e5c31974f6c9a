package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;

import com.valnovan.android.fenjile.main.event.NavIndexShowEvent;
import com.valnovan.android.fenjile.main.event.NavIndexValueEvent;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the navigation index bar and the pinned title row from the root scroll position.
 */
class RootScrollListener implements NestedScrollView.OnScrollChangeListener {
     final MarketMainFragment fragment;

    RootScrollListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the scroll position of a view changes.
     *
     * @param v          The view whose scroll position has changed.
     * @param scrollX    Current horizontal scroll origin.
     * @param scrollY    Current vertical scroll origin.
     * @param oldScrollX Previous horizontal scroll origin.
     * @param oldScrollY Previous vertical scroll origin.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Half the index pager's height is the threshold; for a 400 px pager the events fire at
        // 200 px and the title row is pinned at 400 px.
        int navHeight = fragment.mIndexViewPager.getMeasuredHeight() / 2;
        // Only a crossing of the threshold fires an event, so scrolling within one side of it
        // posts nothing.
        if (oldScrollY < navHeight && scrollY >= navHeight) {
            EventBus.getDefault().post(new NavIndexShowEvent(true, false));
            // The current index data is sent along so the nav bar has values to show as soon as it
            // appears.
            EventBus.getDefault().post(new NavIndexValueEvent(fragment.shanghaiIndex));
        } else if (oldScrollY >= navHeight && scrollY < navHeight) {
            EventBus.getDefault().post(new NavIndexShowEvent(false, false));
        }

        // Past the full pager height the title row moves from its holder into the root view,
        // together with a divider.
        if (oldScrollY < navHeight * 2 && scrollY >= navHeight * 2) {
            fragment.mTitleHolder.removeView(fragment.mTitleList);
            fragment.mRootView.addView(fragment.mTitleList);
            fragment.mRootView.addView(fragment.getDividerView());
        } else if (oldScrollY >= navHeight * 2 && scrollY < navHeight * 2) {
            // Moving the title row back is posted rather than done at once, so the views are not
            // rearranged inside this scroll callback.
            ResourceUtils.post(new TitleViewSwapTask(this));
        }
    }

}
