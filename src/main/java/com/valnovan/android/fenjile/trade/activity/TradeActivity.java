/*
 * Trading screen that combines a buy/sell order form (TradeLayout) with adapters for today's
 * orders (tab 0) and holdings (tab 1). Launch extras preset the side, asset, price, quantity and
 * strategy id. initLayout applies these extras, creates both list presenters and loads both lists.
 * Each presenter callback records a per-list StateProvider state, and updateEmptyView maps the
 * state of the tab currently shown onto one shared placeholder view. A refresh reloads only the
 * visible tab's list plus the trade hint, and refreshing is finished only when the order form is
 * not busy.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.trade.adapter.OrderAdapter;
import com.valnovan.android.fenjile.trade.adapter.TradeBalanceAdapter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.presenter.OrderListPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceListPresenter;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.trade.widget.TradeLayout;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeActivity extends BaseActivity implements BalanceListView, OrderListView, TradeNoticeView {
    @Bind(R.id.trade_scroll_container)
    NestedScrollView mScrollView;
    @Bind(R.id.trade_container)
    ViewGroup mContainer;
    @Bind(R.id.trade_trade_layout)
    TradeLayout mTradeLayout;
    @Bind(R.id.trade_list)
    LinearListView mTradeList;
    @Bind(R.id.trade_keyboard)
    QNKeyboard mKeyboard;
    /**
     * Shared placeholder shown for whichever tab is current; created lazily by getTabEmptyView and
     * restyled by updateEmptyView.
     */
    private FullPageEmptyView emptyView;

    TradeBalanceAdapter balanceAdapter;
    OrderAdapter orderAdapter;
    /**
     * This field holds the holdings presenter: its results arrive in showBalanceList,
     * showLoading and onBalanceListError.
     */
    TradeBalanceListPresenter balanceListPresenter;
    /**
     * This field holds the order presenter: its results arrive in showOrders, onLoadStarted and
     * onOrderListError.
     */
    OrderListPresenter orderListPresenter;

    /**
     * Last known state of each list, kept separately so the shared placeholder can show the
     * current tab's state; both start at LOADING.
     */
    StateProvider.ViewStatus orderState = StateProvider.ViewStatus.LOADING, balanceState = StateProvider.ViewStatus.LOADING;
    /**
     * 策略交易组id
     */
    long strategyTransId = -1L;
    /**
     * Set true when a refresh starts a list load, and cleared by that list's result callbacks and
     * by a login event.
     */
    boolean balanceLoading, orderLoading;

    /**
     * 交易页，根据买或卖来启动
     *
     * @param context
     */
    public static void launchForSide(Context context, boolean buy) {
        Intent intent = new Intent(context, TradeActivity.class);
        intent.putExtra("is_buy", buy);
        context.startActivity(intent);
    }

    /**
     * 交易页，直接针对某项资产进行买卖。
     *
     * @param context
     * @param asset
     * @param buy     true--买，false--卖
     */
    public static void launchForAsset(Context context, BaseAsset asset, boolean buy) {
        // An empty price, zero quantity and -1 ids mean launchFromFragment adds none of those
        // extras and starts without a result request.
        launchWithPrice(context, asset, buy, "", 0);
    }

    /**
     * 交易页，预先设定价格
     *
     * @param context
     * @param asset
     * @param buy
     * @param price
     * @param quantity
     */
    public static void launchWithPrice(Context context, BaseAsset asset, boolean buy, String price, int quantity) {
        // A strategyTransId and requestCode of -1 mean no strategy extra and a plain
        // startActivity.
        launchWithStrategy(context, asset, buy, price, quantity, -1, -1);
    }

    /**
     * 交易页，设置策略单，可选择预先设定价格和交易数量
     *
     * @param context
     * @param asset
     * @param buy
     * @param price
     * @param quantity
     * @param strategyTransId
     * @param requestCode
     */
    public static void launchWithStrategy(Context context, BaseAsset asset, boolean buy, String price, int quantity, long strategyTransId, int requestCode) {
        launchFromFragment(context, null, asset, buy, price, quantity, strategyTransId, requestCode);
    }

    /**
     * 交易页，设置策略单，可选择预先设定价格和交易数量
     *
     * @param context
     * @param fragment
     * @param asset
     * @param buy
     * @param price
     * @param quantity
     * @param strategyTransId
     * @param requestCode
     */
    public static void launchFromFragment(Context context, Fragment fragment, BaseAsset asset, boolean buy, String price, int quantity, long strategyTransId, int requestCode) {
        Intent intent = new Intent(context, TradeActivity.class);
        // Extras are written only when meaningful. Empty ids, names and prices, quantities of 0 or
        // less and strategy ids of 0 or less are left out, so initLayout falls back to its
        // defaults.
        if (asset != null) {
            if (!TextUtils.isEmpty(asset.assetId)) {
                intent.putExtra("asset_id", asset.assetId);
            }
            if (!TextUtils.isEmpty(asset.name)) {
                intent.putExtra("asset_name", asset.name);
            }
            intent.putExtra("asset_status", asset.status);
            intent.putExtra("asset_type", asset.type);
            intent.putExtra("asset_trade_market", asset.trdMkt);
        }
        intent.putExtra("is_buy", buy);
        if (!TextUtils.isEmpty(price)) {
            intent.putExtra("price", price);
        }
        if (quantity > 0) {
            intent.putExtra("quantity", quantity);
        }
        if (strategyTransId > 0) {
            intent.putExtra("strategy_id", strategyTransId);
        }
        // A fragment with a requestCode other than -1 receives the result; otherwise an Activity
        // context does; any other case, including requestCode -1, starts without a result. For
        // example, launchForAsset passes -1 and so always ends in startActivity.
        if (fragment != null && requestCode != -1) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity && requestCode != -1) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean requiresUserLogin() {
        return true;
    }

    @Override
    public boolean requiresGuosenLogin() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade;
    }

    @Override
    public void initLayout(View rootView) {
        // Binding against rootView must come first, since every later step reads the bound fields.
        ButterKnife.bind(this, rootView);
        if (navBar != null) {
            navBar.setTabTexts(getString(R.string.trade_buy), getString(R.string.trade_sell));
            navBar.setRightText(getString(R.string.menu_transfer_account_in));
        }
        balanceListPresenter = new TradeBalanceListPresenter();
        orderListPresenter = new OrderListPresenter();

        balanceListPresenter.setView(this);
        orderListPresenter.setView(this);

        // The system soft keyboard is suppressed on the asset, price and quantity inputs.
        ResourceUtils.disableSoftInput(mTradeLayout.mInputAsset);
        ResourceUtils.disableSoftInput(mTradeLayout.mPrice);
        ResourceUtils.disableSoftInput(mTradeLayout.mQuantity);


        mTradeLayout.setOnTabSelectedListener(new TradeTabSelectedListener(this));
        mTradeLayout.setOnOrderSuccessListener(new TradeLayoutActionListener(this));
        mTradeLayout.setOnCalculateSuccessListener(new TradeLayoutSwitchListener(this));

        //空白页
        mContainer.addView(getTabEmptyView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setupAdapters();
        if (navBar != null) {
            // A missing is_buy defaults to buy: the left tab is checked and the form is put in buy
            // mode. For false, only the right tab is checked here.
            if (getIntent().getBooleanExtra("is_buy", true)) {
                navBar.checkLeftTab();
                mTradeLayout.setBuyMode();
            } else {
                navBar.checkRightTab();
            }
        }
        // A missing strategy_id yields -1, the same value the launchers use for no strategy.
        strategyTransId = getIntent().getLongExtra("strategy_id", -1);
        mTradeLayout.setStrategyTransId(strategyTransId);
        final String assetId = getIntent().getStringExtra("asset_id");
        final String assetName = getIntent().getStringExtra("asset_name");
        // The asset is preset only when both id and name arrived; status and type default to 0 and
        // the trade market may be null.
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(assetName)) {
            final BaseAsset defAsset = new BaseAsset();
            defAsset.assetId = assetId;
            defAsset.name = assetName;
            defAsset.status = getIntent().getIntExtra("asset_status", 0);
            defAsset.type = getIntent().getIntExtra("asset_type", 0);
            defAsset.trdMkt = getIntent().getStringExtra("asset_trade_market");
            mTradeLayout.setAsset(defAsset);
        }
        final String price = getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(price)) {
            mTradeLayout.setPrice(price);
        }
        final int quantity = getIntent().getIntExtra("quantity", 0);
        if (quantity > 0) {
            mTradeLayout.setQuantity(quantity);
        }
        // Loads both lists regardless of the current tab, so each tab already has data or a
        // recorded state.
        refreshAll();

        setLoadState(StateProvider.ViewStatus.SUCCESS);
        // Posted to the keyboard view, so the runnable runs on the main thread after this
        // initialisation pass returns.
        mKeyboard.post(new TradeKeyboardRunnable(this));
    }

    @Override
    public boolean interceptsBack() {
        // A visible keyboard is hidden and the back press consumed; otherwise the base class
        // decides.
        if (mKeyboard != null && mKeyboard.getVisibility() == View.VISIBLE) {
            mKeyboard.setVisibility(View.GONE);
            return true;
        }
        return super.interceptsBack();
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        // A refresh reloads only the current tab's list plus the trade hint, unlike refreshAll,
        // which loads both lists.
        if (mTradeLayout != null) {
            if (isBalanceTab() && balanceListPresenter != null) {
                balanceLoading = true;
                balanceListPresenter.loadBalanceList(this);
            }
            if (isOrderTab() && orderListPresenter != null) {
                orderLoading = true;
                orderListPresenter.loadTodayOrders(this);
            }
            if (mTradeLayout != null) {
                mTradeLayout.requestTradeHint();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (balanceListPresenter != null) {
            balanceListPresenter.detachView();
        }
        if (orderListPresenter != null) {
            orderListPresenter.detachView();
        }
    }

    /**
     * 更新账户和委托列表信息
     */
    final void refreshAll() {
        refreshBalance();
        refreshOrders();
    }

    final void refreshBalance() {
        // The state is reset even when tab 1 is hidden. The placeholder is redrawn only for the
        // current tab, because updateEmptyView reads the current tab.
        balanceState = StateProvider.ViewStatus.LOADING;
        if (isBalanceTab()) {
            updateEmptyView();
        }
        balanceListPresenter.loadBalanceList(this);
    }

    final void refreshOrders() {
        orderState = StateProvider.ViewStatus.LOADING;
        if (isOrderTab()) {
            updateEmptyView();
        }
        orderListPresenter.loadTodayOrders(this);
    }

    private void setupAdapters() {
        orderAdapter = new OrderAdapter(this, null);
        balanceAdapter = new TradeBalanceAdapter(this, null);
        mTradeList.setOnItemClickListener(new TradeItemClickListener(this));
    }

    final void showOrderMenu(Order order) {
        //打开操作菜单
        final List<List<ActionMenu>> menus = order.actionMenu;
        // The title is the stock name followed by its code prefix, and the asset becomes the
        // dialog's data.
        final BottomGridOptionDialog.Builder dialogBuilder = new BottomGridOptionDialog.Builder<BaseAsset>(activity).setData(order.stk).setTitle(order.stk.name + " " + AssetUtils.getCodePrefix(order.stk.assetId)).setCancelable(true);
        // Each inner list is one group: its non-null items are added, then a group break follows.
        // For example, [[a, null], [b]] gives a, break, b, break. With null or empty menus, no
        // dialog is shown.
        if (!CollectionUtils.isEmpty(menus)) {
            for (List<ActionMenu> actionMenus : menus) {
                for (ActionMenu menu : actionMenus) {
                    if (menu != null) {
                        dialogBuilder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName, TradeDialogs.isMenuEnabled(menu.type));
                    }
                }
                dialogBuilder.addGroup();
            }
            dialogBuilder.setListener(new OrderActionSelectListener(this, order)).show();
        }
    }

    /**
     * Created once and reused by both tabs; a click on it goes to the retry listener.
     */
    private FullPageEmptyView getTabEmptyView() {
        if (emptyView == null) {
            emptyView = new FullPageEmptyView(this);
            emptyView.setText(R.string.loading_msg);
            // Sets 20dp top and bottom padding while keeping the view's own left and right
            // padding.
            emptyView.setPadding(emptyView.getPaddingLeft(), ResourceUtils.dpToPx(20.0F), emptyView.getPaddingRight(), ResourceUtils.dpToPx(20.0F));
            emptyView.setOnClickListener(new TradeRetryClickListener(this));
        }
        return emptyView;
    }

    /**
     * 根据当前tab页面和页面状态，更新emptyView的显示样式。
     */
    final void updateEmptyView() {
        // Tab 0 maps to orders and tab 1 to holdings; any other position returns and leaves the
        // placeholder unchanged.
        int position = mTradeLayout.getCurrentTabPosition();
        StateProvider.ViewStatus state;
        int emptyTextRes;
        switch (position) {
            case 0:
                state = orderState;
                emptyTextRes = R.string.empty_no_today_order;
                break;
            case 1:
                state = balanceState;
                emptyTextRes = R.string.empty_no_balance;
                break;
            default:
                return;

        }
        FullPageEmptyView emptyView = getTabEmptyView();
        switch (state) {
            case LOADING:
                emptyView.setText(R.string.loading_msg);
                break;
            case EMPTY:
                emptyView.setText(emptyTextRes);
                break;
            case ERROR:
                emptyView.setText(R.string.loading_fail);
                break;
            case SUCCESS:
                emptyView.setText(null);
                break;
        }
        // On SUCCESS the placeholder has no text and shrinks to 1 pixel; every other state uses
        // WRAP_CONTENT. For example, the holdings tab with balanceState ERROR shows loading_fail
        // at wrapped height.
        int height = state != StateProvider.ViewStatus.SUCCESS ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // The params are re-applied only when the height differs, and null params are skipped.
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height;
            emptyView.setLayoutParams(layoutParams);
        }
    }

    final boolean isOrderTab() {
        return mTradeLayout.getCurrentTabPosition() == 0;
    }

    final boolean isBalanceTab() {
        return mTradeLayout.getCurrentTabPosition() == 1;
    }

    @Override
    public void onLeftTabClick(RadioButton tab) {
        super.onLeftTabClick(tab);
        mTradeLayout.setBuyMode();
    }

    @Override
    public void onRightTabClick(RadioButton tab) {
        super.onRightTabClick(tab);
        mTradeLayout.setSellMode();
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        TransferAccountActivity.start(this, 0);
    }

    /**
     * Treated as an empty order result: the state becomes EMPTY and the adapter's data is cleared.
     */
    @Override
    public void onLoadStarted() {
        orderLoading = false;
        orderState = StateProvider.ViewStatus.EMPTY;
        if (isOrderTab()) {
            updateEmptyView();
        }
        orderAdapter.setData(null);
        // The refresh is finished only when mTradeLayout reports it is not busy; the same check
        // follows every list callback below.
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    @Override
    public void showOrders(List<Order> orders) {
        orderLoading = false;
        orderState = StateProvider.ViewStatus.SUCCESS;
        if (isOrderTab()) {
            updateEmptyView();
        }
        orderAdapter.setData(orders);
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    @Override
    public void onOrderListError(int errorCode, String errorMsg, String apiPath) {
        orderLoading = false;
        orderState = StateProvider.ViewStatus.ERROR;
        if (isOrderTab()) {
            updateEmptyView();
        }
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showMoreOrders(List<Order> orders) {
    }

    /**
     * Treated as an empty holdings result, mirroring onLoadStarted for tab 1.
     */
    @Override
    public void showLoading() {
        balanceLoading = false;
        balanceState = StateProvider.ViewStatus.EMPTY;
        if (isBalanceTab()) {
            updateEmptyView();
        }
        balanceAdapter.setData(null);
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    @Override
    public void showBalanceList(List<Balance> balances) {
        balanceLoading = false;
        balanceState = StateProvider.ViewStatus.SUCCESS;
        if (isBalanceTab()) {
            updateEmptyView();
        }
        balanceAdapter.setData(balances);
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    /**
     * Failure of the holdings list. It is handled like onOrderListError, but for tab 1.
     */
    @Override
    public void onBalanceListError(int errorCode, String errorMsg, String apiPath) {
        balanceLoading = false;
        balanceState = StateProvider.ViewStatus.ERROR;
        if (isBalanceTab()) {
            updateEmptyView();
        }
        if (!mTradeLayout.isBusy()) {
            finishRefreshing();
        }
    }

    /**
     * General errors are only displayed; the list states and the placeholder stay as they are.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String apiPath) {
        ErrorProcessor.showError(this, errorCode, errorMsg, apiPath);
    }

    @Override
    public void showNotice(String notice) {
        // A dialog with only an OK button; its dismiss listener is built with this activity.
        new DialogBuilder(this)
                .setMessage(notice)
                .setPositiveButton(R.string.btn_ok, null)
                .setOnDismissListener(new TradeDismissListener(this))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        balanceLoading = false;
        orderLoading = false;
        finishRefreshing();
    }
}
