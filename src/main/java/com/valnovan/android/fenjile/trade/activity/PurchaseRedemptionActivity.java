/*
 * A single screen handles both buying and redeeming a fund asset; the "isPurchase" extra picks the
 * mode, and the mode picks labels, switcher children and which balance presenter is used.
 * initLayout wires three presenters, restores any preset asset and amount from the intent, and
 * loads balances: an account sum for purchase, a per-asset list for redemption. Choosing an asset
 * resets the form, shows the matching redeemable amount from the cached list, and requests trade
 * details, which showRedemptionResult applies only if they still match the current asset and
 * input. The refresh indicator is finished only once both loadPending and submitPending are false.
 * The submit buttons validate the asset and amount, then open a confirmation dialog.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.adapter.RedemptionBalanceAdapter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.trade.model.PurchaseRedemptionResult;
import com.valnovan.android.fenjile.trade.presenter.AssetTradePresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceListPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceSumPresenter;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.trade.view.PurchaseRedemptionView;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for all three presenters and as the asset search field's selection listener, so
 * most state changes arrive through these callbacks.
 */
public class PurchaseRedemptionActivity extends BaseActivity implements BalanceListView, BalanceSumView, PurchaseRedemptionView, QuotationSearchTextView.OnAssetSelectListener {

    /**
     * onLoadingStarted queues this message at most once, and resetSelection removes any pending
     * copy when the asset changes or is cleared.
     */
    static final int MSG_ASSET_SELECTED = 1;

    private TradeBalanceSumPresenter balanceSumPresenter;
    private TradeBalanceListPresenter balanceListPresenter;

    AssetTradePresenter assetPresenter;
    RedemptionBalanceAdapter balanceAdapter;

    @Bind(R.id.purchase_redemption_asset_info_switcher)
    ViewSwitcher mAssetInfoSwitcher;
    @Bind(R.id.purchase_redemption_action_switcher)
    ViewSwitcher mActionSwitcher;

    @Bind(R.id.purchase_redemption_input_asset)
    QuotationSearchTextView mInputAsset;
    @Bind(R.id.purchase_redemption_input_asset_line)
    View mInputAssetLine;

    @Bind(R.id.purchase_redemption_amount_label)
    TextView mAmountLabel;
    @Bind(R.id.purchase_redemption_input_amount)
    EditText mInputAmount;
    @Bind(R.id.purchase_redemption_available_label)
    TextView mAvailableLabel;
    @Bind(R.id.purchase_redemption_available_value)
    TextView mAvailableValue;
    @Bind(R.id.purchase_redemption_balance_into_account)
    TextView mBalanceIntoAccount;
    @Bind(R.id.purchase_redemption_blind_split_date)
    TextView mBlindSplitDate;
    @Bind(R.id.purchase_redemption_purchase_rate)
    TextView mPurchaseRate;
    @Bind(R.id.purchase_redemption_purchase_cost)
    TextView mPurchaseCost;
    @Bind(R.id.purchase_redemption_pre_net_value)
    TextView mPreNetValue;
    @Bind(R.id.purchase_redemption_split_start_quantity)
    TextView mSplitStartQuantity;
    @Bind(R.id.purchase_redemption_fund_into_account)
    TextView mFundIntoAccount;
    @Bind(R.id.purchase_redemption_redemption_rate)
    TextView mRedemptionRate;

    @Bind(R.id.purchase_redemption_list)
    LinearListView mListView;
    @Bind(R.id.purchase_redemption_balance_title)
    TextView mBalanceTitle;
    @Bind(R.id.purchase_redemption_risk_prompt)
    TextView mRiskPrompt;
    @Bind(R.id.purchase_redemption_scroll_container)
    NestedScrollView mScrollView;
    @Bind(R.id.purchase_redemption_keyboard)
    QNKeyboard mKeyboard;

    /**
     * Read once from the intent, defaulting to true. It selects child 0 (purchase) or child 1
     * (redemption) of both switchers.
     */
    boolean isPurchase;

    BaseAsset initialAsset;
    BaseAsset selectedAsset;
    /**
     * Filled only in redemption mode, by showBalanceList, and reset to null by showLoading.
     * onAssetSelected searches it for the chosen asset's redeemable amount.
     */
    private List<Balance> balances;
    /**
     * The raw string last passed to showAvailable. It may contain commas, which
     * onClickQuantityQuarter strips before parsing. An empty or null value disables the quantity
     * selectors.
     */
    private String availableAmount;
    /**
     * The last trade detail accepted by showRedemptionResult; its levelGap sets the rounding step
     * for the quantity selectors. resetSelection sets it back to null.
     */
    PurchaseRedemptionResult purchaseResult;

    /**
     * True only while resetSelection clears mInputAmount. That setText call fires the amount text
     * watcher synchronously, so the watcher can see the flag.
     */
    boolean ignoreAmountChange = false;

    /**
     * loadPending covers a balance request and submitPending a trade request.
     * finishRefreshingIfIdle waits for both to be false.
     */
    private boolean loadPending = false;
    boolean submitPending = false;

    /**
     * -1 means no strategy. A positive value locks the asset field in initLayout and is passed to
     * checkOrder.
     */
    long strategyId = -1;
    /**
     * Created when the activity is constructed, so it uses the main looper;
     * PurchaseRedemptionQueryHandler handles its messages.
     */
    Handler handler = new Handler(new PurchaseRedemptionQueryHandler(this));

    /**
     * Starts the activity with no preset asset, quantity or strategy, and not for a result.
     */
    public static void start(Context context, boolean isPurchase) {
        start(context, isPurchase, null);
    }

    public static void start(Context context, boolean isPurchase, BaseAsset asset) {
        start(context, null, isPurchase, asset, -1, -1, -1);
    }

    /**
     * Extras are added only for a non-null asset, a positive quantity and a positive strategyId.
     * The result path is used only when requestCode is not -1, and a fragment takes precedence
     * over an Activity context. For example, start(ctx, true) becomes start(ctx, null, true, null,
     * -1, -1, -1), which sets only "isPurchase" and calls plain startActivity.
     */
    public static void start(Context context, Fragment fragment, boolean isPurchase, BaseAsset asset, int quantity, long strategyId, int requestCode) {
        Intent intent = new Intent(context, PurchaseRedemptionActivity.class);
        intent.putExtra("isPurchase", isPurchase);
        if (asset != null) {
            intent.putExtra("asset_id", asset.assetId);
            intent.putExtra("asset_name", asset.name);
            intent.putExtra("asset_status", asset.status);
            intent.putExtra("asset_type", asset.type);
            intent.putExtra("asset_trade_market", asset.trdMkt);
        }
        if (quantity > 0) {
            intent.putExtra("quantity", quantity);
        }
        if (strategyId > 0) {
            intent.putExtra("strategy_id", strategyId);
        }
        if (fragment != null && requestCode != -1)
            fragment.startActivityForResult(intent, requestCode);
        else if (context instanceof Activity && requestCode != -1)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    @Override
    public boolean requiresGuosenLogin() {
        return true;
    }

    @Override
    public boolean requiresUserLogin() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_redemption;
    }

    @Override
    public void initLayout(View view) {

        // Extras are read before binding; views can only be touched after ButterKnife.bind below.
        isPurchase = getIntent().getBooleanExtra("isPurchase", true);

        strategyId = getIntent().getLongExtra("strategy_id", -1);

        ButterKnife.bind(this);

        if (isPurchase) {
            setTitle(R.string.purchase);
            mAmountLabel.setText(R.string.label_purchase_amount);
            mInputAmount.setHint(R.string.hint_purchase);
            mAvailableLabel.setText(R.string.funds_available);
            mAssetInfoSwitcher.setDisplayedChild(0);
            mActionSwitcher.setDisplayedChild(0);
            mBalanceTitle.setVisibility(View.GONE);
            if (navBar != null)
                navBar.setRightText(getString(R.string.menu_transfer_account_in));
        } else {
            setTitle(R.string.redemption);
            mAmountLabel.setText(R.string.label_redemption_amount);
            mInputAmount.setHint(R.string.hint_redemption);
            mAvailableLabel.setText(R.string.funds_number_available);
            mAssetInfoSwitcher.setDisplayedChild(1);
            mActionSwitcher.setDisplayedChild(1);

            // Only redemption mode has a balance list. It starts empty and is filled by
            // showBalanceList.
            balanceAdapter = new RedemptionBalanceAdapter(this, null);
            mListView.setAdapter(balanceAdapter);
            mListView.setOnItemClickListener(new PurchaseRedemptionBalanceClickListener(this));
        }
        ResourceUtils.disableSoftInput(mInputAsset);
        ResourceUtils.disableSoftInput(mInputAmount);
        mInputAsset.setOnSelectAssetListener(this);
        mInputAsset.setSearchType("B");

        // Presenters are created before the preset asset is selected below, because
        // onAssetSelected and resetSelection both use assetPresenter.
        balanceSumPresenter = new TradeBalanceSumPresenter();
        balanceSumPresenter.setView(this);
        balanceListPresenter = new TradeBalanceListPresenter();
        balanceListPresenter.setView(this);
        assetPresenter = new AssetTradePresenter();
        assetPresenter.setView(this);

        mInputAmount.addTextChangedListener(new PurchaseRedemptionInputWatcher(this));

        String assetId = getIntent().getStringExtra("asset_id");
        String assetName = getIntent().getStringExtra("asset_name");
        // A preset asset is restored only when both id and name are present. Status and type
        // default to 0 if those extras are missing.
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(assetName)) {
            // With a strategy, the asset cannot be changed, so the field is locked and its
            // underline hidden.
            if (strategyId > 0) {
                mInputAsset.setEditable(false);
                mInputAssetLine.setVisibility(View.INVISIBLE);
            }
            mAvailableValue.requestFocus();
            BaseAsset asset = new BaseAsset();
            asset.assetId = assetId;
            asset.name = assetName;
            asset.status = getIntent().getIntExtra("asset_status", 0);
            asset.type = getIntent().getIntExtra("asset_type", 0);
            asset.trdMkt = getIntent().getStringExtra("asset_trade_market");
            initialAsset = asset;
            mInputAsset.selectAsset(asset);
        }

        // Applied after the asset selection, because resetSelection, which runs on every
        // selection, empties mInputAmount.
        int quantity = getIntent().getIntExtra("quantity", -1);
        if (quantity > 0) {
            mInputAmount.setText(String.valueOf(quantity));
        }

        // Runs after the preset asset has been selected, so showBalanceList can still find that
        // asset's redeemable amount.
        loadBalances();

        mKeyboard.post(new PurchaseRedemptionFocusRunnable(this));

        setLoadState(ViewStatus.SUCCESS);
    }

    @Override
    public boolean interceptsBack() {
        // Back first hides a visible custom keyboard and consumes the event; otherwise the base
        // class decides.
        if (mKeyboard != null && mKeyboard.getVisibility() == View.VISIBLE) {
            mKeyboard.setVisibility(View.GONE);
            return true;
        }
        return super.interceptsBack();
    }

    @Override
    public void onRightTextClick(TextView view) {
        // The right nav text is set only in purchase mode, so only that mode opens the transfer-in
        // screen.
        if (isPurchase) {
            TransferAccountActivity.start(this, 0);
        }
    }

    /**
     * Triggered by pull-to-refresh. It reloads balances and, if an asset is selected, queues one
     * MSG_ASSET_SELECTED; the hasMessages check stops repeated refreshes from stacking duplicates.
     */
    @Override
    public void onLoadingStarted() {
        loadBalances();
        if (selectedAsset != null) {
            if (!handler.hasMessages(MSG_ASSET_SELECTED))
                handler.sendEmptyMessage(MSG_ASSET_SELECTED);
        }
    }

    /**
     * Sets loadPending before the request. Every balance callback, success or error, clears it
     * again.
     */
    final void loadBalances() {
        loadPending = true;
        if (isPurchase)
            balanceSumPresenter.loadBalanceSum(this);
        else
            balanceListPresenter.loadBalanceList(this);
    }

    private void finishRefreshingIfIdle() {
        if (!loadPending && !submitPending) {
            finishRefreshing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (balanceSumPresenter != null) {
            balanceSumPresenter.detachView();
        }
        if (balanceListPresenter != null) {
            balanceListPresenter.detachView();
        }
        if (assetPresenter != null) {
            assetPresenter.detachView();
        }
    }

    /**
     * Stores the raw amount, then formats it as money in purchase mode or as shares in redemption
     * mode. Null or empty shows "--".
     */
    private void showAvailable(String amount) {
        availableAmount = amount;
        if (!TextUtils.isEmpty(amount)) {
            if (isPurchase) {
                mAvailableValue.setText(getResources().getString(R.string.rmb_with_value, amount));
            } else {
                mAvailableValue.setText(getResources().getString(R.string.share_amount_with_value, amount));
            }
        } else {
            mAvailableValue.setText("--");
        }
    }

    @OnClick({R.id.purchase_redemption_quantity_selector_quarter, R.id.purchase_redemption_quantity_selector_one_third, R.id.purchase_redemption_quantity_selector_half, R.id.purchase_redemption_quantity_selector_all})
    void onClickQuantityQuarter(View view) {
        if (!TextUtils.isEmpty(availableAmount)) {
            // The cast truncates the fraction. For example, "10,500.75" becomes 10500.75 and then
            // 10500. An unparsable value becomes 0, and nothing happens.
            int amount = (int) NumberUtils.parseDoubleOrDefault(availableAmount.replaceAll(",", ""), 0.0);
            if (amount > 0) {
                int levelGap = 0;
                // levelGap comes from the last accepted trade detail. It falls back to 1 when
                // missing, unparsable or not positive, which avoids dividing by zero.
                if (purchaseResult != null && !TextUtils.isEmpty(purchaseResult.levelGap))
                    levelGap = NumberUtils.parseIntOrDefault(purchaseResult.levelGap, 0);
                if (levelGap <= 0) {
                    levelGap = 1;
                }
                // round the chosen share down to a multiple of the level gap
                switch (view.getId()) {
                    case R.id.purchase_redemption_quantity_selector_quarter:
                        // Integer division does the rounding. With 10500 available and a levelGap
                        // of 100: 10500/4 = 2625, 2625/100 = 26, and 26*100 = 2600.
                        amount = levelGap * (amount / 4 / levelGap);
                        break;
                    case R.id.purchase_redemption_quantity_selector_one_third:
                        amount = levelGap * (amount / 3 / levelGap);
                        break;
                    case R.id.purchase_redemption_quantity_selector_half:
                        amount = levelGap * (amount / 2 / levelGap);
                        break;
                    case R.id.purchase_redemption_quantity_selector_all:
                        // In redemption mode, "all" keeps the full available amount unrounded;
                        // only purchase rounds it down to the gap.
                        if (isPurchase)
                            amount = levelGap * (amount / levelGap);
                        break;
                    default:
                        amount = 0;
                        break;
                }
                // A result of 0, for example a quarter of 3 with a gap of 1, leaves the field
                // unchanged.
                if (amount > 0)
                    mInputAmount.setText(String.valueOf(amount));
            }
        }
    }

    /**
     * The amount field and the four selectors, disabled together while a submission is being
     * prepared. The submit buttons are not included.
     */
    @Bind({R.id.purchase_redemption_input_amount, R.id.purchase_redemption_quantity_selector_quarter, R.id.purchase_redemption_quantity_selector_one_third, R.id.purchase_redemption_quantity_selector_half, R.id.purchase_redemption_quantity_selector_all})
    List<View> mViewsNeedBlock;

    @OnClick(R.id.purchase_redemption_purchase)
    void onPurchase(View view) {
        // The inputs are disabled before validation and re-enabled only on the failure branches,
        // so a valid submission leaves them disabled while the dialog is shown.
        ButterKnife.apply(mViewsNeedBlock, AppUtils.DISABLE_ACTION);
        final String inputAmount = mInputAmount.getText().toString();
        // The default of -1 makes non-numeric text fail the positive-amount check, the same as
        // blank text.
        final double amount = NumberUtils.parseDoubleOrDefault(inputAmount, -1.0);
        if (selectedAsset == null || TextUtils.getTrimmedLength(inputAmount) <= 0 || Double.compare(amount, .0) <= 0) {
            // A missing asset is checked first, so only one field shakes (5 dp for 1000 ms), even
            // when the amount is invalid too.
            if (selectedAsset == null) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAsset, ResourceUtils.dpToPx(5.0F), 1000L);
            } else if (TextUtils.getTrimmedLength(inputAmount) <= 0 || Double.compare(amount, .0) <= 0) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAmount, ResourceUtils.dpToPx(5.0F), 1000L);
            }
        } else {
            TradeDialogs.showPurchaseRedemptionDialog(this, selectedAsset, isPurchase, inputAmount, new PurchaseRedemptionConfirmListener(this, view, amount), new PurchaseRedemptionPurchaseDismissListener(this));
        }
    }

    @OnClick(R.id.purchase_redemption_redemption)
    void onRedemption(View view) {
        // Same validation as onPurchase, but it uses the default shake overload and the redemption
        // confirm and dismiss listeners.
        ButterKnife.apply(mViewsNeedBlock, AppUtils.DISABLE_ACTION);
        final String inputAmount = mInputAmount.getText().toString();
        final double amount = NumberUtils.parseDoubleOrDefault(inputAmount, -1.0);

        if (selectedAsset == null || TextUtils.getTrimmedLength(inputAmount) <= 0 || Double.compare(amount, .0) <= 0) {
            if (selectedAsset == null) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAsset);
            } else if (TextUtils.getTrimmedLength(inputAmount) <= 0 || Double.compare(amount, .0) <= 0) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAmount);
            }
        } else {
            TradeDialogs.showPurchaseRedemptionDialog(this, selectedAsset, isPurchase, inputAmount, new PurchaseRedemptionRedeemConfirmListener(this, view, amount), new PurchaseRedemptionRedeemDismissListener(this));
        }
    }

    /**
     * Forwards the asset id to the asset presenter; the presenter handles the outcome.
     */
    void reserveBlindSplit(String assetId) {
        assetPresenter.reserveBlindSplitNotification(this, assetId);
    }

    @Override
    public void onAssetSelected(BaseAsset asset) {
        // Clearing first cancels in-flight detail requests and empties the fields left from the
        // previous asset.
        resetSelection();
        selectedAsset = asset;
        if (asset != null) {
            // The redeemable amount comes from the cached list; if the balances have not arrived
            // yet, showBalanceList fills it in later.
            if (!isPurchase && !CollectionUtils.isEmpty(balances)) {
                for (Balance balance : balances) {
                    if (TextUtils.equals(balance.stk.assetId, asset.assetId)) {
                        showAvailable(balance.rdmBal);
                        break;
                    }
                }
            }
            // The trade-type code passed depends on the mode. A null asset skips the detail
            // request but still refocuses and finishes refreshing.
            assetPresenter.loadFundTradeDetail(this, asset.assetId, isPurchase ? "FP" : "FR", "");
        }
        mAvailableValue.requestFocus();
        finishRefreshing();

        if (isPurchase) {
            // Purchase mode also runs an order check. It is tagged with the class name plus this
            // instance's hash code, so each screen instance gets its own tag.
            GuosenSessionManager.getInstance().checkOrder(this,
                    PurchaseRedemptionActivity.class.getSimpleName() + hashCode(),
                    100041, AssetUtils.getCodePrefix(selectedAsset.assetId), .0, "", "FP",
                    "L", selectedAsset.trdMkt, strategyId,
                    App.getInstance().getClientInfo(),
                    new PurchaseRedemptionPlaceOrderCallback(this));
        }

    }

    @Override
    public void onAssetCleared() {
        // Like a new selection, clearing wipes the fields, and it also hides the risk prompt.
        resetSelection();
        finishRefreshing();
        mRiskPrompt.setText(null);
        mRiskPrompt.setVisibility(View.GONE);
    }

    /**
     * Purchase mode keeps the available funds, which are account-wide. Redemption mode blanks
     * them, because they belong to the previous asset.
     */
    private void resetSelection() {
        selectedAsset = null;
        purchaseResult = null;
        assetPresenter.cancelRequests();
        mInputAmount.setHint(isPurchase ? R.string.hint_purchase : R.string.hint_redemption);
        handler.removeMessages(MSG_ASSET_SELECTED);

        if (!isPurchase)
            showAvailable(null);
        ignoreAmountChange = true;
        mInputAmount.setText(null);
        ignoreAmountChange = false;

        if (isPurchase) {
            mBalanceIntoAccount.setText(null);
            mBlindSplitDate.setText(null);
            mPurchaseRate.setText(null);
            mPurchaseCost.setText(null);
            mPreNetValue.setText(null);
            mSplitStartQuantity.setText(null);
        } else {
            mFundIntoAccount.setText(null);
            mRedemptionRate.setText(null);
        }
    }

    @Override
    public void showBalanceSum(BalanceSum balanceSum) {
        // The account-wide available balance is shown formatted. Clearing loadPending lets a
        // finished refresh stop.
        showAvailable(NumberUtils.formatAmount(balanceSum.avlBal, false));
        loadPending = false;
        finishRefreshingIfIdle();
    }

    @Override
    public void onBalanceSumError(int code, String msg, String detail) {
        ErrorProcessor.showError(this, code, msg, detail);
        loadPending = false;
        finishRefreshingIfIdle();
    }

    @Override
    public void showLoading() {
        // Drops the cached list and availableAmount, so the quantity selectors do nothing until
        // new data arrives. The visible available text is left as it was.
        balances = null;
        if (balanceAdapter != null) {
            balanceAdapter.setData(null);
        }
        mBalanceTitle.setVisibility(View.GONE);
        availableAmount = null;
        loadPending = false;
        finishRefreshingIfIdle();
    }

    @Override
    public void showBalanceList(List<Balance> balances) {
        // The list is cached before matching, so a later onAssetSelected can look up amounts
        // without reloading.
        this.balances = balances;
        if (balanceAdapter != null) {
            balanceAdapter.setData(balances);
        }
        mBalanceTitle.setVisibility(View.VISIBLE);
        if (selectedAsset != null && !CollectionUtils.isEmpty(balances)) {
            for (Balance balance : balances) {
                if (TextUtils.equals(balance.stk.assetId, selectedAsset.assetId)) {
                    showAvailable(balance.rdmBal);
                    break;
                }
            }
        }
        loadPending = false;
        finishRefreshingIfIdle();
    }

    @Override
    public void onBalanceListError(int code, String msg, String detail) {
        ErrorProcessor.showError(this, code, msg, detail);
        loadPending = false;
        finishRefreshingIfIdle();
    }

    @Override
    public void onRedeemFailed(String assetId, int code, String msg, String detail) {
        // Failures for an asset other than the current selection are ignored, and submitPending is
        // left as it is.
        if (selectedAsset != null && TextUtils.equals(assetId, selectedAsset.assetId)) {
            ErrorProcessor.showError(this, code, msg, detail);
            submitPending = false;
            finishRefreshingIfIdle();
        }
    }

    @Override
    public void showRedemptionResult(String assetId, PurchaseRedemptionResult result, String originalInput) {
        // A result is applied only if it is non-null, is for the selected asset, and the amount
        // field still holds the input it was computed from. Anything stale is dropped, and
        // submitPending stays set.
        if (result != null && selectedAsset != null && TextUtils.equals(assetId, selectedAsset.assetId) && TextUtils.equals(mInputAmount.getText(), originalInput)) {
            submitPending = false;
            finishRefreshingIfIdle();

            if (isPurchase) {
                mBalanceIntoAccount.setText(result.dlvDate);
                mBlindSplitDate.setText(result.blindSpitDate);
                mPurchaseRate.setText(result.feeRate);
                mPurchaseCost.setText(result.feeAmt);
                mPreNetValue.setText(result.lastNv);
                mSplitStartQuantity.setText(result.splitStartQty);
                if (!TextUtils.isEmpty(result.startThreshold) && !TextUtils.isEmpty(result.levelGap)) {
                    // A levelGap of "1" means any amount above the threshold is accepted, so the
                    // hint shows only the threshold. For example, threshold 1000 with gap 100 uses
                    // the two-value hint.
                    if ("1".equals(result.levelGap)) {
                        mInputAmount.setHint(getResources().getString(R.string.hint_purchase_with_data_no_gap, result.startThreshold));
                    } else {
                        mInputAmount.setHint(getResources().getString(R.string.hint_purchase_with_data, result.startThreshold, result.levelGap));
                    }
                } else {
                    mInputAmount.setHint(R.string.hint_purchase);
                }
            } else {
                mFundIntoAccount.setText(result.dlvDate);
                mRedemptionRate.setText(result.feeRate);
                if (!TextUtils.isEmpty(result.startThreshold)) {
                    mInputAmount.setHint(getResources().getString(R.string.hint_redemption_with_data, result.startThreshold));
                } else {
                    mInputAmount.setHint(R.string.hint_redemption);
                }
            }
            // Stored last, and only for accepted results, so the quantity selectors round by the
            // gap that matches what is on screen.
            purchaseResult = result;
        }
    }

    @Override
    public void onPurchaseFailed(String errorAssetId, int code, String msg, String detail) {
        // Shown for any asset id. Neither pending flag is changed here.
        ErrorProcessor.showError(this, code, msg, detail);
    }

    @Override
    public void onRedeemDone(String assetId) {

    }

    /**
     * Delivered on the main thread. After a login, both pending flags are cleared and any disabled
     * submit button is re-enabled; the buttons are found by id because they are not bound fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        loadPending = false;
        submitPending = false;
        finishRefreshingIfIdle();
        View redemption = findViewById(R.id.purchase_redemption_redemption);
        if (null != redemption && !redemption.isEnabled()) {
            redemption.setEnabled(true);
        }
        View purchase = findViewById(R.id.purchase_redemption_purchase);
        if (null != purchase && !purchase.isEnabled()) {
            purchase.setEnabled(true);
        }
    }
}
