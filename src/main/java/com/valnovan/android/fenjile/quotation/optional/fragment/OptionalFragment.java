/*
 * Hosts a screen where a scrollable tab bar chooses one of four child lists (all, M, A and B
 * funds). Each child is created the first time its tab is shown and is added to one shared
 * container. Each switch hides every existing child and then shows the chosen one, which is
 * recorded as currentFragment. The action image next to the tabs shows an edit icon for the all
 * list and a filter icon for the others; its selected state reflects whether the shown list has a
 * filter. Filter data travels over EventBus: postFilterEvent sends the current list's values, and
 * onFilterChangeEvent receives the results back.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.libui.state.StateProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptionalFragment extends BaseFragment {

    @Bind(R.id.optional_tab_layout)
    TabLayout mOptionalTabLayout;
    @Bind(R.id.optional_action)
    ImageView mOptionalAction;

    /**
     * Each child is null until its tab is first shown or until onViewCreated finds it again by tag
     * after recreation.
     */
    private OptionalMFundFragment mFundFragment;
    private OptionalAFundFragment aFundFragment;
    OptionalAllFragment allFragment;
    private OptionalBFundFragment bFundFragment;
    /**
     * The child last shown; setUserVisibleHint forwards to it, and onFilterChangeEvent compares
     * against it.
     */
    BaseFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation the child manager already holds the children. Finding them by the same
        // tags the show methods use keeps those methods from adding a second instance.
        if (savedInstanceState != null) {
            allFragment = (OptionalAllFragment) getChildFragmentManager().findFragmentByTag("tag_optional_all");
            aFundFragment = (OptionalAFundFragment) getChildFragmentManager().findFragmentByTag("tag_optional_a_fund");
            bFundFragment = (OptionalBFundFragment) getChildFragmentManager().findFragmentByTag("tag_optional_b_fund");
            mFundFragment = (OptionalMFundFragment) getChildFragmentManager().findFragmentByTag("tag_optional_m_fund");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);

        mOptionalTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is attached before the tabs are added, so selecting the first tab through
        // addTab(..., true) already reaches it.
        mOptionalTabLayout.setOnTabSelectedListener(new OptionalTabSelectedListener(this));
        mOptionalTabLayout.addTab(mOptionalTabLayout.newTab().setText(R.string.optional_all), true);
        mOptionalTabLayout.addTab(mOptionalTabLayout.newTab().setText(R.string.optional_m_fund));
        mOptionalTabLayout.addTab(mOptionalTabLayout.newTab().setText(R.string.optional_a_fund));
        mOptionalTabLayout.addTab(mOptionalTabLayout.newTab().setText(R.string.optional_b_fund));

        mOptionalAction.setOnClickListener(new AddOptionalClickListener(this));
        // The host itself has no loading phase; each child list runs its own load state.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Maps the selected tab to a list type and that list's current filter, then posts them. For
     * example, tab 2 gives type 0x4 with aFundFragment.buildParams(). Tab 0, or no selection (-1),
     * hits the default case and posts type -1 with null params; a tab whose child does not exist
     * yet posts its type with null params.
     */
    final void postFilterEvent() {
        int type = -1;
        FundDetailData params = null;
        switch (mOptionalTabLayout.getSelectedTabPosition()) {
            case 1:
                type = 0x3;
                if (mFundFragment != null) {
                    params = mFundFragment.buildFilterParams();
                }
                break;

            case 2:
                type = 0x4;
                if (aFundFragment != null) {
                    params = aFundFragment.buildParams();
                }
                break;

            case 3:
                type = 0x5;
                if (bFundFragment != null) {
                    params = bFundFragment.buildParams();
                }
                break;

            default:
                break;
        }
        EventBus.getDefault().post(new FundDetailHolder(true, type, params));
    }

    /**
     * Posts FundDetailHolder(false), then hides every child created so far in a single transaction
     * and clears its visible hint. Children that are still null are skipped.
     */
    private void hideAllFragments() {
        EventBus.getDefault().post(new FundDetailHolder(false));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (allFragment != null) {
            transaction.hide(allFragment);
            allFragment.setUserVisibleHint(false);
        }
        if (mFundFragment != null) {
            transaction.hide(mFundFragment);
            mFundFragment.setUserVisibleHint(false);
        }
        if (aFundFragment != null) {
            transaction.hide(aFundFragment);
            aFundFragment.setUserVisibleHint(false);
        }
        if (bFundFragment != null) {
            transaction.hide(bFundFragment);
            bFundFragment.setUserVisibleHint(false);
        }
        transaction.commit();
    }

    /**
     * Each show method first commits the hide transaction, then commits a second one that adds the
     * child under its tag on first use and shows it.
     */
    final void showAllFragment() {
        hideAllFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (allFragment == null) {
            allFragment = OptionalAllFragment.newInstance();
            transaction.add(R.id.optional_list_holder, allFragment, "tag_optional_all");
        }
        allFragment.setUserVisibleHint(true);
        currentFragment = allFragment;
        transaction.show(allFragment).commit();
        // The all list always gets the edit icon in its unselected state.
        mOptionalAction.setImageResource(R.drawable.ic_optional_edit_selector);
        mOptionalAction.setSelected(false);
        // A second FundDetailHolder(false) is posted after the child is shown; the hide step has
        // already posted one.
        EventBus.getDefault().post(new FundDetailHolder(false));
    }

    final void showMFundFragment() {
        hideAllFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFundFragment == null) {
            mFundFragment = OptionalMFundFragment.newInstance();
            transaction.add(R.id.optional_list_holder, mFundFragment, "tag_optional_m_fund");
        }
        mFundFragment.setUserVisibleHint(true);
        currentFragment = mFundFragment;
        transaction.show(mFundFragment).commit();
        mOptionalAction.setImageResource(R.drawable.ic_fund_filter_selector);
        // The filter icon appears selected only while this child's hasFilter() is true; for
        // example, the M-fund list with a nonzero turnover sets it.
        mOptionalAction.setSelected(mFundFragment.hasFilter());
    }

    final void showAFundFragment() {
        hideAllFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (aFundFragment == null) {
            aFundFragment = OptionalAFundFragment.newInstance();
            transaction.add(R.id.optional_list_holder, aFundFragment, "tag_optional_a_fund");
        }
        aFundFragment.setUserVisibleHint(true);
        currentFragment = aFundFragment;
        transaction.show(aFundFragment).commit();
        mOptionalAction.setImageResource(R.drawable.ic_fund_filter_selector);
        // Same rule as the M-fund tab, using the A-fund child's hasFilter().
        mOptionalAction.setSelected(aFundFragment.hasFilter());
    }

    final void showBFundFragment() {
        hideAllFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (bFundFragment == null) {
            bFundFragment = OptionalBFundFragment.newInstance();
            transaction.add(R.id.optional_list_holder, bFundFragment, "tag_optional_b_fund");
        }
        bFundFragment.setUserVisibleHint(true);
        currentFragment = bFundFragment;
        transaction.show(bFundFragment).commit();
        mOptionalAction.setImageResource(R.drawable.ic_fund_filter_selector);
        // Same rule again, using the B-fund child's hasFilter().
        mOptionalAction.setSelected(bFundFragment.hasFilter());
    }

    /**
     * Passes the visibility hint on to the shown child, so the child follows this fragment when
     * the host is moved in or out of view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisible);
        }
    }

    @Subscribe
    public void onFilterChangeEvent(RangeParams params) {
        // Only react to events posted for this screen, then to the list type shown right now
        if (getActivity().hashCode() == params.minValue) {
            int type = params.maxValue;
            // Types 3, 4 and 5 are the same values postFilterEvent uses for tabs 1, 2 and 3. The
            // icon changes only when the event's list is the one currently shown, so a result for
            // a hidden list cannot change the icon. Any other type is ignored.
            switch (type) {
                case 3:
                    if (currentFragment == mFundFragment) {
                        mOptionalAction.setSelected(params.enabled);
                    }
                    break;
                case 4:
                    if (currentFragment == aFundFragment) {
                        mOptionalAction.setSelected(params.enabled);
                    }
                    break;
                case 5:
                    if (currentFragment == bFundFragment) {
                        mOptionalAction.setSelected(params.enabled);
                    }
                    break;
            }
        }
    }
}
