/*
 * Shows comment and like messages as tabbed pages, with a listener on each side keeping the tab
 * strip and the view pager in step. Each tab uses a red-dot view whose count is updated from
 * RedPointNum events. The intent's tab index picks the page that opens first.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.base.TabPagerAdapter;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.common.widget.RedPointTabView;
import com.valnovan.android.fenjile.user.fragment.CommentMessageFragment;
import com.valnovan.android.fenjile.user.fragment.LikeMessageFragment;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageActivity extends BaseActivity {
    @Bind(R.id.comment_message_tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.comment_message_view_pager)
    ViewPager mViewPager;
    /**
     * Red-dot views for the first and second tabs, kept so onRedPointChange can update their
     * counts. They stay null until setupTabs runs.
     */
    private RedPointTabView commentTab;
    private RedPointTabView likeTab;
    private int initialTab = 0;

    public static void start(Context context, int initialTab) {
        Intent intent = new Intent(context, CommentMessageActivity.class);
        intent.putExtra("tab", initialTab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_message;
    }

    @Override
    public void initLayout(View content) {
        ButterKnife.bind(this);
        initialTab = getIntent().getIntExtra("tab", 0);
        setupTabs();
        setLoadState(ViewStatus.SUCCESS);
    }

    private void setupTabs() {
        List<RedPointTabView> tabs = new ArrayList<>();
        // One tab is made for each entry of the string array, and each gets a RedPointTabView with
        // 14 as its text size.
        String[] titles = ResourceUtils.getStringArray(R.array.comment_message_tab);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab cmtTab = mTabLayout.newTab();
            RedPointTabView redTab = new RedPointTabView(activity);
            redTab.setTextSize(14);
            redTab.setText(titles[i]);
            tabs.add(redTab);
            mTabLayout.addTab(cmtTab);
            if (i == 0) {
                commentTab = redTab;
            } else if (i == 1) {
                likeTab = redTab;
            }
        }
        // Custom views are attached in a second pass through getTabAt, after all tabs have been
        // added.
        for (int i = 0; i < tabs.size(); i++) {
            mTabLayout.getTabAt(i).setCustomView(tabs.get(i));
        }

        // The pages are, in order, the comment list built with true, the like list, and the
        // comment list built with false; they are matched to tabs by position.
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(CommentMessageFragment.newInstance(true));
        fragments.add(new LikeMessageFragment());

        fragments.add(CommentMessageFragment.newInstance(false));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager, fragments);
        // Both listeners are wired before the adapter is set, so a swipe moves the tab indicator
        // and a tab tap moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.setAdapter(tabPagerAdapter);
        // With a limit of 2 and three pages, every page stays created whichever one is current.
        mViewPager.setOffscreenPageLimit(2);
        // Selecting the tab drives the pager to the same page through the tab-selected listener.
        // The intent value is used as is, so it must be a valid tab index.
        mTabLayout.getTabAt(initialTab).select();
    }

    /**
     * Because the subscription is sticky, the most recent RedPointNum posted before subscribing is
     * also delivered, so the counts are current when the screen opens.
     */
    @Subscribe(sticky = true)
    public void onRedPointChange(RedPointNum redPointNum) {
        commentTab.setRedPointNum(redPointNum.commentNum);
        likeTab.setRedPointNum(redPointNum.likeNum);
    }
}
