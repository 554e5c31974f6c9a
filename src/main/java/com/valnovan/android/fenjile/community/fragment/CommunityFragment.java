/*
 * Hosts the community section: a TabLayout whose titles come from a string array, kept in step
 * with a ViewPager of four child pages. The third tab shows a red-point count taken from sticky
 * RedPointNum events. Visibility hints given to this fragment are passed on to whichever page is
 * current. initLayout binds the views, builds the tabs and pages, and then marks the load state
 * SUCCESS, since this fragment loads nothing itself.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.base.TabPagerAdapter;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.common.widget.RedPointTabView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityFragment extends BaseFragment {
    @Bind(R.id.community_tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.community_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.new_post_btn)
    View mNewPostBtn;
    private TabPagerAdapter pagerAdapter;

    /**
     * Title view of the tab at index 2, which is the follow list's tab. It stays null until
     * initTabs runs.
     */
    RedPointTabView redPointTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);

        initTabs();

        mNewPostBtn.setOnClickListener(new CommunityPublishClickListener(this));

        setLoadState(StateProvider.ViewStatus.SUCCESS);

    }

    private void initTabs() {
        List<View> titleViews = new ArrayList<>();
        final String[] titles = ResourceUtils.getStringArray(R.array.community_tab);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();

            RedPointTabView titleView = new RedPointTabView(host);
            titleView.setText(titles[i]);
            titleViews.add(titleView);

            mTabLayout.addTab(tab);
            // Index 2 pairs with CommunityFollowFragment in the page list below, so only that tab
            // keeps a reference for the badge.
            if (i == 2) {
                redPointTab = titleView;
            }
        }

        // Custom views are attached in a second pass, once every tab exists at its index.
        for (int i = 0; i < titleViews.size(); i++) {
            mTabLayout.getTabAt(i).setCustomView(titleViews.get(i));
        }

        // Pages are matched to tabs by position, so this order must follow the community_tab title
        // array.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommunityMainFragment.newInstance());
        fragments.add(CommunityLatestFragment.newInstance());
        fragments.add(CommunityFollowFragment.newInstance());
        fragments.add(PostCourseTypeFragment.reset());

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        // With four pages, a limit of 3 keeps every page other than the visible one alive as well,
        // so switching tabs does not tear their views down.
        mViewPager.setOffscreenPageLimit(3);
        // This listener and the tab listener on the next line sync the pager and the tab indicator
        // in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new CommunityPageChangeListener(this));

        mViewPager.setAdapter(pagerAdapter);
    }

    @Subscribe(sticky = true)
    public void onRedPointChange(RedPointNum pointNum) {
        // A sticky event can be delivered before initTabs has created the badge view; in that case
        // the null check skips it.
        if (redPointTab != null) {
            redPointTab.setRedPointNum(pointNum.newPostOfAttentionNum);
        }
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        // viewCreated guards the pager and adapter, which are set only in initLayout. The hint
        // then goes only to the current page; for example, with item 1 of 4 selected, only that
        // page receives it.
        if (viewCreated && mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
            pagerAdapter.getItem(mViewPager.getCurrentItem()).setUserVisibleHint(userVisible);
        }
    }
}
