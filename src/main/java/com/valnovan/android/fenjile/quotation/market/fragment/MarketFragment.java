/*
 * Hosts four tabs, a main page and three fund lists, as child fragments that share one container.
 * Children are added on first use and later hidden and shown rather than replaced. Each show
 * method hides every existing child, adds or shows its own child under a fixed tag, and records it
 * as currentFragment. The filter button is hidden on the main tab. On list tabs, its selected
 * state follows the current list's filters, and postFilterRequest posts that list's filters as a
 * FundDetailHolder.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.main.event.NavIndexShowEvent;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.libui.state.StateProvider;

import org.greenrobot.eventbus.Subscribe;

public class MarketFragment extends BaseFragment {

    @Bind(R.id.market_tab_layout)
    TabLayout mMarketTabLayout;

    @Bind(R.id.market_fund_filter)
    ImageView mMarketFundFilter;

    /**
     * Child fragments are created on first show and then kept; after recreation, onViewCreated
     * looks them up by tag.
     */
    private MarketMainFragment mainFragment;
    private MFundListFragment fundListFragment;
    private AFundListFragment aFundListFragment;
    private BFundListFragment bFundListFragment;

    /**
     * The child shown last. It receives forwarded visibility and decides which list an incoming
     * RangeParams may update.
     */
    private Fragment currentFragment;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            // Restored before super.onViewCreated, so any tab switch it causes reuses the existing
            // children instead of adding second copies under the same tags.
            mainFragment = (MarketMainFragment) getChildFragmentManager().findFragmentByTag("tag_market_main_frag");
            fundListFragment = (MFundListFragment) getChildFragmentManager().findFragmentByTag("tag_m_fund_list_frag");
            aFundListFragment = (AFundListFragment) getChildFragmentManager().findFragmentByTag("tag_a_fund_list_frag");
            bFundListFragment = (BFundListFragment) getChildFragmentManager().findFragmentByTag("tag_b_fund_list_frag");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }


    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);

        mMarketTabLayout.setTabMode(0);
        // The listener is set before the tabs are added, so selecting the first tab as it is added
        // already reaches it.
        mMarketTabLayout.setOnTabSelectedListener(new MarketTabSelectedListener(this));

        TabLayout.Tab tabMain = mMarketTabLayout.newTab().setText(R.string.market_main);
        // Positions 0 to 3 hold the main, fund, A and B tabs; postFilterRequest relies on this
        // order.
        mMarketTabLayout.addTab(tabMain, true);


        TabLayout.Tab tabMarket = mMarketTabLayout.newTab().setText(R.string.market_fund);
        mMarketTabLayout.addTab(tabMarket);

        TabLayout.Tab tabMarketA = mMarketTabLayout.newTab().setText(R.string.market_fund_a);
        mMarketTabLayout.addTab(tabMarketA);

        TabLayout.Tab tabMarketB = mMarketTabLayout.newTab().setText(R.string.market_fund_b);
        mMarketTabLayout.addTab(tabMarketB);

        mMarketFundFilter.setOnClickListener(new MarketFilterClickListener(this));

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * 发送筛选器请求
     */
    final void postFilterRequest() {
        // Maps the selected tab to a list id: position 1 gives 0, 2 gives 1 and 3 gives 2. The
        // main tab keeps id -1 with null data, and so does a list tab whose fragment has not been
        // created yet.
        int id = -1;
        FundDetailData data = null;
        switch (mMarketTabLayout.getSelectedTabPosition()) {
            case 1:
                id = 0;
                if (fundListFragment != null) {
                    data = fundListFragment.buildFilterParams();
                }
                break;
            case 2:
                id = 1;
                if (aFundListFragment != null) {
                    data = aFundListFragment.collectFilters();
                }

                break;
            case 3:
                id = 2;
                if (bFundListFragment != null) {
                    data = bFundListFragment.buildEventData();
                }
                break;
            default:

                break;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new FundDetailHolder(true, id, data));

    }

    private void resetFilterState() {
    }

    /**
     * 显示主Tab，隐藏其他tab
     */
    final void showMainTab() {
        mMarketFundFilter.setVisibility(View.GONE);
        // Everything is hidden first, so the child shown next is the only visible one in the
        // shared container.
        hideAllTabs();
        if (mainFragment == null) {
            mainFragment = new MarketMainFragment();
            // The tag lets onViewCreated find this child again after recreation.
            getChildFragmentManager().beginTransaction().add(R.id.market_fragment_holder, mainFragment, "tag_market_main_frag").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(mainFragment).commit();
        }
        mainFragment.setUserVisibleHint(true);
        currentFragment = mainFragment;
    }

    /**
     * 显示跟踪市场场Tab，隐藏其他tab
     */
    final void showFundListTab() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new NavIndexShowEvent(true, true));
        mMarketFundFilter.setVisibility(View.VISIBLE);
        resetFilterState();
        hideAllTabs();
        if (fundListFragment == null) {
            fundListFragment = new MFundListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.market_fragment_holder, fundListFragment, "tag_m_fund_list_frag").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(fundListFragment).commit();
        }
        fundListFragment.setUserVisibleHint(true);
        currentFragment = fundListFragment;
        // The icon's state is recomputed from the list itself, which picks up changes ignored
        // while another tab was current.
        mMarketFundFilter.setSelected(fundListFragment.hasActiveFilters());
    }

    /**
     * 显示跟踪a场Tab，隐藏其他tab
     */
    final void showAFundTab() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new NavIndexShowEvent(true, true));
        mMarketFundFilter.setVisibility(View.VISIBLE);
        resetFilterState();
        hideAllTabs();
        if (aFundListFragment == null) {
            aFundListFragment = new AFundListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.market_fragment_holder, aFundListFragment, "tag_a_fund_list_frag").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(aFundListFragment).commit();
        }
        aFundListFragment.setUserVisibleHint(true);
        currentFragment = aFundListFragment;
        mMarketFundFilter.setSelected(aFundListFragment.hasFilters());
    }

    /**
     * 显示跟踪b场Tab，隐藏其他tab
     */
    final void showBFundTab() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new NavIndexShowEvent(true, true));
        mMarketFundFilter.setVisibility(View.VISIBLE);
        resetFilterState();
        hideAllTabs();
        if (bFundListFragment == null) {
            bFundListFragment = new BFundListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.market_fragment_holder, bFundListFragment, "tag_b_fund_list_frag").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(bFundListFragment).commit();
        }
        bFundListFragment.setUserVisibleHint(true);
        currentFragment = bFundListFragment;
        mMarketFundFilter.setSelected(bFundListFragment.hasFilter());

    }

    /**
     * Hides every child created so far in one transaction and clears their visible hints, after
     * posting a FundDetailHolder built with false.
     */
    private void hideAllTabs() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FundDetailHolder(false));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mainFragment != null) {
            ft.hide(mainFragment);
            mainFragment.setUserVisibleHint(false);
        }
        if (fundListFragment != null) {
            ft.hide(fundListFragment);
            fundListFragment.setUserVisibleHint(false);
        }
        if (aFundListFragment != null) {
            ft.hide(aFundListFragment);
            aFundListFragment.setUserVisibleHint(false);
        }
        if (bFundListFragment != null) {
            ft.hide(bFundListFragment);
            bFundListFragment.setUserVisibleHint(false);
        }
        ft.commit();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is forwarded so the current child's visible hint follows this fragment's.
        super.setUserVisibleHint(isVisibleToUser);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Subscribe
    public void onFilterChangeEvent(RangeParams params) {
        // minValue carries the posting activity's hash code and maxValue the list id, using the
        // ids from postFilterRequest; the icon changes only when that list is current. Example:
        // the fund list posts its hash, 0 and true while the A tab is shown, so the icon is left
        // alone until showFundListTab recomputes it.
        if (getActivity().hashCode() == params.minValue) {
            switch (params.maxValue) {
                case 0:
                    if (currentFragment == fundListFragment) {
                        mMarketFundFilter.setSelected(params.enabled);
                    }
                    break;
                case 1:
                    if (currentFragment == aFundListFragment) {
                        mMarketFundFilter.setSelected(params.enabled);
                    }
                    break;
                case 2:
                    if (currentFragment == bFundListFragment) {
                        mMarketFundFilter.setSelected(params.enabled);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
