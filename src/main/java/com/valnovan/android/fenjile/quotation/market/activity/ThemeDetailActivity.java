/*
 * Shows the funds of one theme in three tabs, as M, A and B fund lists, plus a filter panel. The
 * theme id and name come from the launch intent, and initLayout builds the tabs and hooks up tab
 * and filter-icon listeners. Each show method first hides every list through hideFundLists, then
 * creates its fragment on first use or shows the existing one. EventBus events from filtering
 * update the title and the filter icon's selected state.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.quotation.market.fragment.AFundListFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.BFundListFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.FundFilterFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.MFundListFragment;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:主题详情页
 */
public class ThemeDetailActivity extends BaseActivity {

    /**
     * Read from the "theme_id" extra, 0 when absent, and wrapped in a one-element list for each
     * list fragment.
     */
    private long themeId;

    @Bind(R.id.market_tab_layout)
    TabLayout mMarketTabLayout;

    @Bind(R.id.market_fund_filter)
    ImageView mMarketFundFilter;

    /**
     * Each list fragment is created on its first show and then kept, only hidden and shown
     * afterwards.
     */
    private MFundListFragment mMFundListFragment;

    private AFundListFragment mAFundListFragment;

    private BFundListFragment mBFundListFragment;

    /**
     * Created on the first showFilterPanel call and removed whenever a list is shown.
     */
    FundFilterFragment filterFragment;

    public static void launch(Context context, long id, String name) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("theme_id", id);
        intent.putExtra("theme_name", name);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldTrackPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initLayout(View target) {
        ButterKnife.bind(this);
        themeId = getIntent().getLongExtra("theme_id", 0);
        setTitle(getIntent().getStringExtra("theme_name"));
        mMarketTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is set before the tabs are added, so adding the third tab with selected set
        // to true already notifies it. The first two tabs are added unselected.
        mMarketTabLayout.setOnTabSelectedListener(new ThemeDetailTabListener(ThemeDetailActivity.this));
        mMarketTabLayout.addTab(mMarketTabLayout.newTab().setText(R.string.market_fund), false);
        mMarketTabLayout.addTab(mMarketTabLayout.newTab().setText(R.string.market_fund_a), false);
        mMarketTabLayout.addTab(mMarketTabLayout.newTab().setText(R.string.market_fund_b), true);

        // Marked SUCCESS right away, since the activity fetches nothing itself.
        setLoadState(ViewStatus.SUCCESS);
        mMarketFundFilter.setOnClickListener(new ThemeDetailClickListener(ThemeDetailActivity.this));
    }

    final void showMFundList() {
        // Drops the filter panel and hides every list first, so only the list shown below is
        // visible.
        hideFundLists();

        if (mMFundListFragment == null) {
            List<Long> themeIds = new ArrayList<Long>();
            themeIds.add(themeId);
            // Only the theme filter is set. The remaining arguments are left at 0 or null.
            mMFundListFragment = MFundListFragment.newInstance(themeIds, 0, 0, 0, null, null);

            fragmentManager.beginTransaction().add(R.id.market_fragment_holder, mMFundListFragment).commit();

            // A newly created list starts with the filter icon selected. When shown again, the
            // icon follows the fragment's own filter state.
            mMarketFundFilter.setSelected(true);
        } else {
            fragmentManager.beginTransaction().show(mMFundListFragment).commit();
            //设置筛选如果有匹配、则为激活
            mMarketFundFilter.setSelected(mMFundListFragment.hasActiveFilters());
        }

        // Undoes the false that hideFundLists just set on this fragment.
        mMFundListFragment.setUserVisibleHint(true);
    }

    final void showAFundList() {
        hideFundLists();

        if (mAFundListFragment == null) {
            List<Long> themeIds = new ArrayList<Long>();
            themeIds.add(themeId);
            mAFundListFragment = AFundListFragment.newInstance(themeIds, 0, 0, null, null);

            fragmentManager.beginTransaction().add(R.id.market_fragment_holder, mAFundListFragment).commit();
            mMarketFundFilter.setSelected(true);
        } else {
            fragmentManager.beginTransaction().show(mAFundListFragment).commit();
            //设置筛选如果有匹配、则为激活
            mMarketFundFilter.setSelected(mAFundListFragment.hasFilters());
        }

        mAFundListFragment.setUserVisibleHint(true);
    }

    final void showBFundList() {
        hideFundLists();

        if (mBFundListFragment == null) {
            List<Long> themeIds = new ArrayList<Long>();
            themeIds.add(themeId);

            mBFundListFragment = BFundListFragment.newInstance(themeIds, 0, null);
            fragmentManager.beginTransaction().add(R.id.market_fragment_holder, mBFundListFragment).commit();
            mMarketFundFilter.setSelected(true);
        } else {
            fragmentManager.beginTransaction().show(mBFundListFragment).commit();
            //设置筛选如果有匹配、则为激活
            mMarketFundFilter.setSelected(mBFundListFragment.hasFilter());
        }

        mBFundListFragment.setUserVisibleHint(true);
    }

    private void hideFundLists() {
        // One transaction removes the attached filter panel and hides every list created so far.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (filterFragment != null && filterFragment.isAdded()) {
            transaction.remove(filterFragment);
        }

        if (mMFundListFragment != null) {
            transaction.hide(mMFundListFragment);
            mMFundListFragment.setUserVisibleHint(false);
        }

        if (mAFundListFragment != null) {
            transaction.hide(mAFundListFragment);
            mAFundListFragment.setUserVisibleHint(false);
        }

        if (mBFundListFragment != null) {
            transaction.hide(mBFundListFragment);
            mBFundListFragment.setUserVisibleHint(false);
        }

        transaction.commit();
    }

    final void showFilterPanel() {
        // The mode follows the selected tab (0 M, 1 A, 2 B). With no selected tab it stays -1, and
        // data stays null there or when that tab's fragment was never created.
        int currentMode = -1;
        FundDetailData data = null;
        switch(mMarketTabLayout.getSelectedTabPosition()) {
            case 0:
                currentMode = 0;
                if (mMFundListFragment != null) {
                    data = mMFundListFragment.buildFilterParams();
                }
                break;
            case 1:
                currentMode = 1;
                if (mAFundListFragment != null) {
                    data = mAFundListFragment.collectFilters();
                }
                break;
            case 2:
                currentMode = 2;
                if (mBFundListFragment != null) {
                    data = mBFundListFragment.buildEventData();
                }
                break;
        }

        // The panel is reused across openings and added only when not attached, so a second tap
        // while it is open does nothing.
        if (filterFragment == null) {
            filterFragment = new FundFilterFragment();
        }

        if (!filterFragment.isAdded()) {
            // Putting it on the back stack under "filter" means Back pops the panel before leaving
            // the page.
            fragmentManager.beginTransaction().add(R.id.market_fragment_holder, filterFragment)
                    .addToBackStack("filter")
                    .commit();

            // Runs the add at once, so the panel is attached before onSetup receives its
            // arguments.
            fragmentManager.executePendingTransactions();

            Bundle arguments = FundFilterFragment.toArguments(currentMode, data);
            filterFragment.onSetup(arguments);
        }
    }

    @Subscribe
    public void onFilterConditions (FundDetailData data) {
        // Any FundDetailData event replaces the theme name from the intent with the generic theme
        // detail title.
        setTitle(R.string.theme_detail_title);
    }

    @Subscribe
    public void onFilterChangeEvent (final RangeParams params) {
        //只处理本页面发出的事件
        if (hashCode() != params.minValue) {
            return;
        }

        // maxValue is compared like a tab position. The icon changes only when it matches the
        // selected tab, so maxValue 1 while tab 2 is shown is ignored.
        switch (params.maxValue) {
            case 0:
                if (mMarketTabLayout.getSelectedTabPosition() == 0) {
                    mMarketFundFilter.setSelected(params.enabled);
                }
                break;
            case 1:
                if (mMarketTabLayout.getSelectedTabPosition() == 1) {
                    mMarketFundFilter.setSelected(params.enabled);
                }
                break;
            case 2:
                if (mMarketTabLayout.getSelectedTabPosition() == 2) {
                    mMarketFundFilter.setSelected(params.enabled);
                }
                break;
        }

    }
}
