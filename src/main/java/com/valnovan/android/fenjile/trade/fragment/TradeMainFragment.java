/*
 * Runs the main trade screen. It is one ListView: the header (TradeMainHeader) holds the balance
 * sum and the tabs, and the body is a MergeAdapter over three sections plus a load-state row. The
 * sections are balances (0), today's orders (1) and policy trades (2). selectTab records the tab,
 * shows a loading row and swaps the footer, and onLoadingStarted requests the balance sum and the
 * current tab's data. Presenters report back through the view methods below. These fill the
 * matching adapter and switch the list to it, or to an empty or error row, only while that tab is
 * current.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.util.LoadStateHolder;
import com.valnovan.android.fenjile.common.util.MergeAdapter;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.trade.adapter.BalanceAdapter;
import com.valnovan.android.fenjile.trade.adapter.OrderAdapter;
import com.valnovan.android.fenjile.trade.adapter.PolicyTradeAdapter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;
import com.valnovan.android.fenjile.trade.presenter.OnGoingBalancePresenter;
import com.valnovan.android.fenjile.trade.presenter.OrderListPresenter;
import com.valnovan.android.fenjile.trade.presenter.PolicyTradePresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceListPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceSumPresenter;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.trade.view.HoldingBalanceView;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.fenjile.trade.view.PolicyTradeView;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.trade.widget.TradeMainHeader;
import com.valnovan.android.fenjile.weapon.activity.WeaponDetailActivity;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 主交易的配资帐户或资金帐号的页面
 */
public class TradeMainFragment extends BaseFragment
        implements BalanceListView, BalanceSumView,
        HoldingBalanceView, OrderListView,
        PolicyTradeView, TradeNoticeView {

    /**
     * Set by ButterKnife.bind in initLayout and nulled by the binder's unbind; they are null
     * before initLayout runs.
     */
    @Bind(R.id.main_list)
    ListView mList;
    @Bind(R.id.sticky_tab_holder)
    FrameLayout mStickyTabHolder;
    @Bind(R.id.sticky_tab_divider)
    View mStickyTabDivider;
    @Bind(R.id.fab_trade)
    ImageView mFloatingActionButton;

    /**
     * Holds the three section adapters plus loadState. setActiveIndex and setActiveAdapter choose
     * what it shows.
     */
    private MergeAdapter adapter;

    /**
     * Their order in the MergeAdapter makes them sections 0, 1 and 2, the same numbers as the tab
     * positions and the setActiveIndex calls.
     */
    private BalanceAdapter balanceAdapter;
    private OrderAdapter orderAdapter;
    private PolicyTradeAdapter policyAdapter;
    // loadState属于adapter
    private LoadStateHolder loadState;

    /**
     * Each presenter gets this fragment as its view in initLayout and is detached in onDestroy.
     */
    private TradeBalanceSumPresenter balanceSumPresenter;
    private TradeBalanceListPresenter balancePresenter;
    private OrderListPresenter todayOrderPresenter;
    private PolicyTradePresenter policyPresenter;
    private OnGoingBalancePresenter fundPresenter;

    /**
     * Menu rows from the last showBalanceSum, used by the floating button on tab 2; null until a
     * balance sum arrives.
     */
    private List<List<ActionMenu>> stgMenus;

    /**
     * Both footers are built lazily and reused, so removeFooterView in selectTab gets the same
     * instance that was added.
     */
    private TextView footerView;
    private FrameLayout historyFooterView;

    TradeMainHeader header;

    /**
     * Menu rows from the last showBalanceSum, used by the floating button on tabs 0 and 1.
     */
    private List<List<ActionMenu>> atomicMenus;

    /**
     * 0 is balances, 1 is today's orders and 2 is policy trades. Result callbacks compare against
     * this value, so a late result for another tab only updates that tab's adapter.
     */
    int currentTab = 0;

    /**
     * Each is set to false by the result and error callbacks of its tab; onActivityResult sets
     * balanceStale back to true after an unlock.
     */
    private boolean balanceStale = true;
    private boolean todayOrderStale = true;
    private boolean policyStale = true;
    /**
     * The balance tab takes input from two separate results: the list (showBalanceList,
     * showLoading, onBalanceListError) and the replaceBalances path (showBalances, clearBalances,
     * onHoldingBalanceError). Each sets its own flag. The empty or error state is shown only by whichever of
     * the two arrives second, and only if nothing is left to list.
     */
    private boolean balanceLoaded = false;
    /**
     * Set true by clearBalances, showBalances and onHoldingBalanceError; both balance flags go
     * back to false only in onLoadingStarted on tab 0.
     */
    private boolean balanceSumLoaded = false;

    @Override
    public boolean isRefreshEnabled() {
        // always refreshable
        return true;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    /**
     * The layout must hold main_list, sticky_tab_holder, sticky_tab_divider and fab_trade, which
     * the binder requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_main;
    }

    /**
     * Order matters: views are bound first so mList exists, and loadState is built before the
     * MergeAdapter that holds it. The header and footer are added before setAdapter, which older
     * ListView versions require.
     */
    @Override
    public void initLayout(View root) {

        ButterKnife.bind(this, root);

        loadState = new LoadStateHolder(getContext(), new TradeMainStateViewProvider(this, getContext()));

        balanceSumPresenter = new TradeBalanceSumPresenter();
        balancePresenter = new TradeBalanceListPresenter();
        balancePresenter.setView(this);
        todayOrderPresenter = new OrderListPresenter();
        todayOrderPresenter.setView(this);
        policyPresenter = new PolicyTradePresenter();
        policyPresenter.setView(this);
        fundPresenter = new OnGoingBalancePresenter();
        fundPresenter.setView(this);

        header = new TradeMainHeader(getContext());
        balanceSumPresenter.setView(this);
        // The header's tab listener receives this fragment; the header itself is added to the list
        // below.
        header.setListener(new TradeMainTabSelectedListener(this));

        // The blank spacer footer matches tab 0, the starting value of currentTab.
        mList.addFooterView(getFooterView(), null, false);
        mList.addHeaderView(header, null, false);

        // Adapters start with no data; results fill them through setData, replaceBalances or
        // addData.
        balanceAdapter = new BalanceAdapter(getContext(), null);
        orderAdapter = new OrderAdapter(getContext(), null);
        policyAdapter = new PolicyTradeAdapter(getContext(), null);
        // Argument order fixes section indices 0, 1 and 2 for balances, orders and policy trades,
        // with loadState as the extra row chosen through setActiveAdapter.
        adapter = new MergeAdapter(balanceAdapter, orderAdapter, policyAdapter, loadState);
        mList.setAdapter(adapter);

        mList.setOnScrollListener(new TradeMainScrollListener(this));

        // The fragment-level state is SUCCESS so the list is visible; loading progress is shown
        // inside the list by the loadState row instead.
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // initial state
        loadState.setState(StateProvider.ViewStatus.LOADING);
        adapter.setActiveAdapter(loadState);

        mList.setOnItemClickListener(new TradeMainItemClickListener(this));

    }

    /**
     * Every tab shows the LOADING row until a result for it arrives. Tab 0 uses the blank 88 dp
     * footer, tab 1 the history-order footer, and tab 2 no footer but load-more and the policy
     * button icon. The other footer is removed before one is added.
     */
    void selectTab(TabLayout.Tab tab) {
        currentTab = tab.getPosition();

        // Each case below also selects the loadState row set to LOADING; result callbacks later
        // select the section again.
        adapter.setActiveIndex(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                mFloatingActionButton.setImageResource(R.drawable.ic_trade_float_button_selector);
                setLoadMoreEnabled(false);
                mList.removeFooterView(getHistoryFooterView());
                loadState.setState(StateProvider.ViewStatus.LOADING);
                adapter.setActiveAdapter(loadState);
                mList.addFooterView(getFooterView(), null, false);
                break;
            case 1:
                mFloatingActionButton.setImageResource(R.drawable.ic_trade_float_button_selector);
                setLoadMoreEnabled(false);
                mList.removeFooterView(getFooterView());
                loadState.setState(StateProvider.ViewStatus.LOADING);
                adapter.setActiveAdapter(loadState);
                mList.addFooterView(getHistoryFooterView(), null, false);

                break;
            case 2:
                mFloatingActionButton.setImageResource(R.drawable.ic_policy_float_button_selector);
                setLoadMoreEnabled(true);
                mList.removeFooterView(getFooterView());
                mList.removeFooterView(getHistoryFooterView());
                loadState.setState(StateProvider.ViewStatus.LOADING);
                adapter.setActiveAdapter(loadState);
                break;
        }
    }

    /**
     * Built once: a 132 dp background frame holding a 44 dp text row whose clicks go to
     * HistoryOrderClickListener.
     */
    private View getHistoryFooterView() {
        if (historyFooterView == null) {
            historyFooterView = new FrameLayout(getContext());
            historyFooterView.setBackgroundColor(ResourceUtils.getColor(R.color.bgContent));
            historyFooterView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(132.0F)));

            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.bg_list_footer_only_up_divider);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(44.0F)));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            textView.setText(R.string.trade_history_order);
            textView.setOnClickListener(new HistoryOrderClickListener(this));
            historyFooterView.addView(textView);
        }

        return historyFooterView;
    }

    /**
     * A blank 88 dp TextView used as bottom spacing on tab 0.
     */
    private View getFooterView() {
        if (footerView == null) {
            footerView = new TextView(getContext());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(88.0F));
            footerView.setLayoutParams(layoutParams);
        }

        return footerView;
    }

    /**
     * The balance sum is requested on every tab, since it feeds the header and the button menus;
     * the tab's own data follows. On tab 0 both balance flags are reset first, so results from an
     * earlier round cannot trigger the empty or error row, and then both balance requests start.
     */
    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        balanceSumPresenter.loadBalanceSum(getContext());

        switch (currentTab) {
            case 0:
                balanceLoaded = false;
                balanceSumLoaded = false;
                balancePresenter.loadBalanceList(getContext());
                fundPresenter.loadOnGoingBalance(getContext());
                break;
            case 1:
                todayOrderPresenter.loadTodayOrders(getContext());
                break;
            case 2:
                policyPresenter.loadFirstPolicyTrades(getContext());
                break;
        }

    }

    /**
     * Only tab 2 reacts, by asking for the next page of policy trades; other tabs rely on the base
     * class alone.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (currentTab == 2) {
            policyPresenter.loadNextPolicyTrades(getContext());
        }

    }

    /**
     * Tab 2 builds the dialog from stgMenus, and other tabs use atomicMenus; with no menus nothing
     * opens. Each inner list becomes one group after its non-null items, so a row holding only
     * nulls still adds a group.
     */
    @OnClick(R.id.fab_trade)
    public void onClick() {
        if (currentTab == 2) {
            if (!CollectionUtils.isEmpty(stgMenus)) {
                BottomGridOptionDialog.Builder<ActionMenu> builder =
                        new BottomGridOptionDialog.Builder<ActionMenu>(host)
                                .setCancelable(true);
                // Maps menu type to menu so the listener can look up the chosen item; two menus
                // with the same type leave only the later one in the map.
                SparseArray<ActionMenu> actionMenus = new SparseArray<>();
                for (List<ActionMenu> row : stgMenus) {
                    for (ActionMenu menu : row) {
                        if (menu != null) {
                            builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName);
                            actionMenus.put(menu.type, menu);
                        }
                    }
                    builder.addGroup();
                }
                builder.setListener(new ActionMenuClickListener(this, actionMenus));
                builder.show();
            }
        } else {

            // Here the listener gets no lookup map, unlike the tab 2 branch.
            if (!CollectionUtils.isEmpty(atomicMenus)) {

                BottomGridOptionDialog.Builder<ActionMenu> builder =
                        new BottomGridOptionDialog.Builder<ActionMenu>(host)
                                .setCancelable(true);
                for (List<ActionMenu> row : atomicMenus) {
                    for (ActionMenu menu : row) {
                        if (menu != null) {
                            builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName);
                        }
                    }
                    builder.addGroup();
                }

                builder.setListener(new TradeMainMenuListener(this));
                builder.show();

            }
        }
    }

    /**
     * Opens the detail only for menus whose ext has goPageType "D" and a toolCode of 0 or more; 99
     * is the request code checked in onActivityResult.
     */
    void openWeaponDetail(ActionMenu menu) {
        if (menu != null && menu.ext != null
                && "D".equals(menu.ext.goPageType)
                && menu.ext.toolCode >= 0) {
            WeaponDetailActivity.start(getContext(), this, menu.ext.toolCode, 99);
        }
    }

    /**
     * Only request 99 with RESULT_OK and a true result_unlock extra reloads; a missing extra or
     * null data counts as no unlock.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("result_unlock", false)) {
                balanceStale = true;
                reloadPage();
            }
        }
    }

    /**
     * balanceSum must not be null. Both menu lists are replaced on each call, so the floating
     * button uses the latest ones.
     */
    @Override
    public void showBalanceSum(BalanceSum balanceSum) {
        header.setBalanceSum(balanceSum);
        atomicMenus = balanceSum.atomicMenu;
        stgMenus = balanceSum.stgMenu;

    }

    /**
     * TradeMainDismissListener receives the dialog's dismissal.
     */
    @Override
    public void showNotice(String notice) {
        new DialogBuilder(host)
                .setMessage(notice)
                .setPositiveButton(R.string.btn_ok, null)
                .setOnDismissListener(new TradeMainDismissListener(this))
                .show();
    }

    /**
     * Shows the error to the user through the host, whereas the balance error callbacks only log.
     */
    @Override
    public void onError(int code, String title, String message) {
        ErrorProcessor.showError(host, code, title, message);
    }

    /**
     * Marks the second balance path done and empties its rows. If the list path has already
     * reported no rows, balanceLoaded is true and the count is 0, so the no-balance message
     * appears. If this call comes first, the later showLoading shows the message instead.
     */
    @Override
    public void clearBalances() {
        balanceSumLoaded = true;
        balanceAdapter.replaceBalances(null);

        if (currentTab == 0 && balanceLoaded && balanceAdapter.getCount() == 0) {
            loadState.setState(StateProvider.ViewStatus.EMPTY);
            loadState.setMessageRes(R.string.empty_no_balance);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Switches to section 0 only when rows exist; with none, the empty decision is left to the
     * other balance path.
     */
    @Override
    public void showBalances(List<Balance> balances) {
        balanceSumLoaded = true;
        balanceAdapter.replaceBalances(balances);
        if (currentTab == 0 && balanceAdapter.getCount() > 0) {
            adapter.setActiveIndex(0);
        }
    }

    /**
     * Treats the list result as arrived with no rows. It clears the list data, ends the refresh,
     * and shows the no-balance message if the other path has also finished with nothing.
     */
    @Override
    public void showLoading() {
        balanceLoaded = true;
        balanceStale = false;
        finishRefreshing();
        balanceAdapter.setData(null);
        if (currentTab == 0 && balanceSumLoaded && balanceAdapter.getCount() == 0) {
            loadState.setState(StateProvider.ViewStatus.EMPTY);
            loadState.setMessageRes(R.string.empty_no_balance);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Selects section 0 whatever the list size, as long as tab 0 is current.
     */
    @Override
    public void showBalanceList(List<Balance> balances) {
        balanceLoaded = true;
        balanceStale = false;
        balanceAdapter.setData(balances);
        finishRefreshing();
        if (currentTab == 0) {
            adapter.setActiveIndex(0);
        }
    }

    /**
     * Only logged; the header and menus keep the previous balance sum.
     */
    @Override
    public void onBalanceSumError(int code, String title, String message) {
        ErrorProcessor.logError(getContext(), code, title, message);
    }

    /**
     * Same as clearBalances but shows the ERROR row; the message is logged, not shown.
     */
    @Override
    public void onHoldingBalanceError(int code, String title, String message) {
        balanceSumLoaded = true;
        balanceAdapter.replaceBalances(null);
        ErrorProcessor.logError(getContext(), code, title, message);
        if (currentTab == 0 && balanceLoaded && balanceAdapter.getCount() == 0) {
            loadState.setState(StateProvider.ViewStatus.ERROR);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Mirrors onHoldingBalanceError for the list path, checking balanceSumLoaded instead of
     * balanceLoaded.
     */
    @Override
    public void onBalanceListError(int code, String title, String message) {
        balanceLoaded = true;
        balanceStale = false;
        ErrorProcessor.logError(getContext(), code, title, message);
        finishRefreshing();
        balanceAdapter.setData(null);
        if (currentTab == 0 && balanceSumLoaded && balanceAdapter.getCount() == 0) {
            loadState.setState(StateProvider.ViewStatus.ERROR);
            adapter.setActiveAdapter(loadState);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Reports today's orders as none: it clears them and shows the no-today-order message on tab
     * 1.
     */
    @Override
    public void onLoadStarted() {
        todayOrderStale = false;
        finishRefreshing();
        orderAdapter.setData(null);
        if (currentTab == 1) {
            loadState.setState(StateProvider.ViewStatus.EMPTY);
            loadState.setMessageRes(R.string.empty_no_today_order);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Replaces today's orders and selects section 1 when tab 1 is current.
     */
    @Override
    public void showOrders(List<Order> orders) {
        todayOrderStale = false;
        orderAdapter.setData(orders);
        finishRefreshing();
        if (currentTab == 1) {
            adapter.setActiveIndex(1);
        }
    }

    @Override
    public void showMoreOrders(List<Order> newData) {

    }

    /**
     * Unlike the balance errors, this one is shown to the user before the ERROR row.
     */
    @Override
    public void onOrderListError(int code, String title, String message) {
        todayOrderStale = false;
        ErrorProcessor.showError(getContext(), code, title, message);
        finishRefreshing();
        orderAdapter.setData(null);
        if (currentTab == 1) {
            loadState.setState(StateProvider.ViewStatus.ERROR);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Ends load-more and tells the user there is no more data.
     */
    @Override
    public void hideOrders() {
        finishLoading();
        ToastUtils.show(getContext(), R.string.no_more_data);
    }

    /**
     * A policy result with no trades clears the list and shows the empty policy message on tab 2.
     */
    @Override
    public void onSuccess() {
        policyStale = false;
        finishRefreshing();
        policyAdapter.setData(null);
        if (currentTab == 2) {
            loadState.setState(StateProvider.ViewStatus.EMPTY);
            loadState.setMessageRes(R.string.list_policy_empty);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Replaces the policy list with the first page.
     */
    @Override
    public void showPolicyTrades(List<PolicyTrade> newData) {
        policyStale = false;
        finishRefreshing();
        policyAdapter.setData(newData);
        if (currentTab == 2) {
            adapter.setActiveIndex(2);
        }
    }

    /**
     * Appends a page without checking the tab, so trades still land in section 2 while another tab
     * is shown.
     */
    @Override
    public void showMorePolicyTrades(List<PolicyTrade> newData) {
        finishLoading();
        policyAdapter.addData(newData);
    }

    /**
     * Clears the policy list, shows the error, and on tab 2 shows the ERROR row.
     */
    @Override
    public void onLoadError(int code, String title, String message) {
        policyStale = false;
        ErrorProcessor.showError(getContext(), code, title, message);
        finishRefreshing();
        policyAdapter.setData(null);
        if (currentTab == 2) {
            loadState.setState(StateProvider.ViewStatus.ERROR);
            adapter.setActiveAdapter(loadState);
        }
    }

    /**
     * Logged only, and load-more ends.
     */
    @Override
    public void onSubmitError(int code, String title, String message) {
        ErrorProcessor.logError(getContext(), code, title, message);
        finishLoading();
    }

    /**
     * EventBus handler: refresh and load-more indicators stop for any login result, and the page
     * reloads only on success.
     */
    @Subscribe
    public void onGSLoginEvent(final LoginEvent event) {
        finishRefreshing();
        finishLoading();
        if (event.success) {
            reloadPage();
        }
    }

    /**
     * Null checks cover a fragment destroyed before initLayout created the presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (balanceSumPresenter != null) {
            balanceSumPresenter.detachView();
        }
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
        if (todayOrderPresenter != null) {
            todayOrderPresenter.detachView();
        }
        if (policyPresenter != null) {
            policyPresenter.detachView();
        }
        if (fundPresenter != null) {
            fundPresenter.detachView();
        }
    }

}
