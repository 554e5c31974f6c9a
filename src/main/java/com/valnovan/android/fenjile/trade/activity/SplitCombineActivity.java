/*
 * Screen that either splits or combines a holding, with the mode taken from the isSplit intent
 * extra. initLayout sets the labels, search type, switcher children and list adapter for that
 * mode, applies any asset and quantity passed in the intent, and loads balances through
 * TradeBalanceListPresenter. Choosing an asset looks up its available amount in the loaded
 * balances and posts message 1 to the handler. FundConvPresenter answers through
 * showSplitCombineResult or onSplitCombineFailed, and replies for another asset or an outdated
 * amount are dropped. The flags submitting and loadingBalances together decide when the refresh
 * indicator is finished.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.trade.adapter.CombineBalanceAdapter;
import com.valnovan.android.fenjile.trade.adapter.SplitBalanceAdapter;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.SplitCombineResult;
import com.valnovan.android.fenjile.trade.presenter.FundConvPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceListPresenter;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.trade.view.SplitCombineView;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.BaseListAdapter;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter callbacks below run with the views bound in initLayout, so they depend on
 * ButterKnife.bind having run first.
 */
public class SplitCombineActivity extends BaseActivity implements BalanceListView, SplitCombineView, QuotationSearchTextView.OnAssetSelectListener {

    @Bind(R.id.split_combine__scroll_container)
    NestedScrollView mScrollView;

    @Bind(R.id.split_combine_input_asset)
    QuotationSearchTextView mInputAsset;
    @Bind(R.id.split_combine_input_asset_line)
    View mInputAssetLine;
    @Bind(R.id.split_combine_amount_label) TextView mAmountLabel;
    @Bind(R.id.split_combine_input_amount)
    AppCompatEditText mInputAmount;
    @Bind(R.id.split_combine_available_label) TextView mAvailableLabel;
    @Bind(R.id.split_combine_available_value) TextView mAvailableValue;
    @Bind(R.id.split_combine_split_a_name) TextView mSplitAName;
    @Bind(R.id.split_combine_split_b_name) TextView mSplitBName;
    @Bind(R.id.split_combine_split_a_get) TextView mSplitAGet;
    @Bind(R.id.split_combine_split_b_get) TextView mSplitBGet;
    @Bind(R.id.split_combine_split_balance_into_account) TextView mSplitBalanceIntoAccount;
    @Bind(R.id.split_combine_combine_a_name) TextView mCombineAName;
    @Bind(R.id.split_combine_combine_b_name) TextView mCombineBName;
    @Bind(R.id.split_combine_combine_a_need) TextView mCombineANeed;
    @Bind(R.id.split_combine_combine_b_need) TextView mCombineBNeed;
    @Bind(R.id.split_combine_combine_balance_into_account) TextView mCombineBalanceIntoAccount;

    @Bind(R.id.split_combine_asset_info_switcher) ViewSwitcher mAssetInfoSwitcher;
    @Bind(R.id.split_combine_action_switcher) ViewSwitcher mActionSwitcher;

    @Bind(R.id.split_combine_balance_title) TextView mBalanceTitle;
    @Bind(R.id.split_combine_list) LinearListView mListView;

    @Bind(R.id.split_combine_keyboard) QNKeyboard mKeyboard;

    /**
     * These five views are disabled as a group when the split or combine button is pressed. The
     * same group is re-enabled right away if validation fails.
     */
    @Bind({ R.id.split_combine_input_amount,
            R.id.split_combine_quantity_selector_quarter, R.id.split_combine_quantity_selector_one_third,
            R.id.split_combine_quantity_selector_half, R.id.split_combine_quantity_selector_all })
    List<View> mViewsNeedBlock;

    /**
     * Read once from the intent in initLayout, defaulting to true. It selects the request
     * parameters, the balance field, the result views and the hints throughout the class.
     */
    boolean isSplit;
    BaseAsset selectedAsset;
    private List<Balance> balances;
    /**
     * True only while this class itself clears the amount text or switches the selected asset.
     * onAssetSelected reads it so that these changes do not post message 1 again.
     */
    boolean suppressAssetCallback = false;
    /**
     * Set when a balance load starts and cleared by any of the three balance callbacks or a
     * LoginEvent. It keeps the refresh indicator up in refreshLoadingState.
     */
    private boolean loadingBalances = false;

    BaseListAdapter<Balance> adapter;
    /**
     * The raw available-amount string from the matched balance, which may contain commas. The
     * quantity selector buttons parse it.
     */
    private String availableAmount;

    private TradeBalanceListPresenter balanceRequester;
    FundConvPresenter assetRequester;

    /**
     * The last result accepted for the current asset and amount. Its levelGap sets the step that
     * quantity buttons round down to, and resetSelection clears it.
     */
    private SplitCombineResult splitResult;
    boolean submitting = false;
    /**
     * Stays -1 unless the intent carries a positive strategy_id. A positive value locks the asset
     * input when an asset is also prefilled.
     */
    long strategyId = -1;

    /**
     * Message 1 is sent when an asset is chosen or a refresh starts with an asset selected.
     * Pending copies are removed before sending, or sending is skipped, so at most one is usually
     * queued.
     */
    Handler handler = new Handler(new SplitCombineHandlerCallback(this));

    public static void start(Context context, boolean split) {
        startWithAsset(context, split, null);
    }

    public static void startWithAsset(Context context, boolean split, BaseAsset prefilledAsset) {
        launch(context, null, split, prefilledAsset, -1, -1, -1);
    }

    /**
     * Extras are written only when present: asset fields only for a non-null asset, quantity only
     * when above 0, and strategy_id only when above 0. A resultCode other than -1 is passed as the
     * request code, going through the fragment when one is given and otherwise through an Activity
     * context. For example, launch(activity, null, true, asset, 0, -1, 5) calls
     * startActivityForResult(intent, 5) with no quantity extra.
     */
    public static void launch(Context context, Fragment fromFragment, boolean split, BaseAsset prefilledAsset, int prefilledQuantity, long strategyId, int resultCode) {
        Intent intent = new Intent(context, SplitCombineActivity.class);
        intent.putExtra("isSplit", split);
        if (prefilledAsset != null) {
            intent.putExtra("asset_id", prefilledAsset.assetId);
            intent.putExtra("asset_name", prefilledAsset.name);
            intent.putExtra("asset_status", prefilledAsset.status);
            intent.putExtra("asset_type", prefilledAsset.type);
            intent.putExtra("asset_trade_market", prefilledAsset.trdMkt);
        }
        if (prefilledQuantity > 0)
            intent.putExtra("quantity", prefilledQuantity);
        if (strategyId > 0)
            intent.putExtra("strategy_id", strategyId);
        if (fromFragment != null && resultCode != -1)
            fromFragment.startActivityForResult(intent, resultCode);
        else if (context instanceof Activity && resultCode != -1)
            ((Activity)context).startActivityForResult(intent, resultCode);
        else
            context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_combine;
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

    /**
     * isSplit is read before binding because every later branch depends on it. In split mode both
     * switchers show child 0 and the list uses SplitBalanceAdapter. In combine mode they show
     * child 1 and the list uses CombineBalanceAdapter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initLayout(View view) {
        isSplit = getIntent().getBooleanExtra("isSplit", true);
        ButterKnife.bind(this);
        
        strategyId = getIntent().getLongExtra("strategy_id", -1);
        if (isSplit) {
            setTitle(R.string.split);
            mInputAsset.setHint(R.string.input_m_code);
            mInputAsset.setSearchType("C");
            mInputAsset.setRequireMInfo(false);
            mAmountLabel.setText(R.string.label_split_amount);
            mInputAmount.setHint(R.string.hint_split_amount);
            mAvailableLabel.setText(R.string.funds_available_to_split);

            mBalanceTitle.setText(R.string.split_balance_title);
            mAssetInfoSwitcher.setDisplayedChild(0);
            mActionSwitcher.setDisplayedChild(0);
            adapter = new SplitBalanceAdapter(this, null);
            mListView.setOnItemClickListener(new SplitItemClickListener(this));
        } else {
            setTitle(R.string.combine);
            mInputAsset.setHint(R.string.hint_split_input_asset);
            mInputAsset.setSearchType("D");
            mInputAsset.setRequireMInfo(true);
            mInputAsset.setPreferMStk(true);
            mAmountLabel.setText(R.string.label_combine_amount);
            mInputAmount.setHint(R.string.hint_combine_amount);
            mBalanceTitle.setText(R.string.combine_balance_title);
            mAvailableLabel.setText(R.string.funds_available_to_combine);
            mAssetInfoSwitcher.setDisplayedChild(1);
            mActionSwitcher.setDisplayedChild(1);
            adapter = new CombineBalanceAdapter(this, null);
            mListView.setOnItemClickListener(new CombineItemClickListener(this));
        }
        mListView.setAdapter(adapter);

        ResourceUtils.disableSoftInput(mInputAsset);
        ResourceUtils.disableSoftInput(mInputAmount);

        mInputAsset.setOnSelectAssetListener(this);

        balanceRequester = new TradeBalanceListPresenter();
        // The cast selects this activity's BalanceListView role for the balance presenter.
        balanceRequester.setView((BalanceListView) this);

        assetRequester = new FundConvPresenter();
        assetRequester.setView(this);

        // The watcher is attached before the prefilled quantity is written, so that write reaches
        // the watcher like typed input.
        mInputAmount.addTextChangedListener(new SplitInputWatcher(this));

        String assetId = getIntent().getStringExtra("asset_id");
        String assetName = getIntent().getStringExtra("asset_name");

        // A prefilled asset is applied only when both its id and name are non-empty. With a
        // positive strategyId the asset input is also made read-only and its underline hidden,
        // keeping the passed asset fixed.
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(assetName)) {
            if (strategyId > 0) {
                mInputAsset.setEditable(false);
                mInputAssetLine.setVisibility(View.INVISIBLE);
            }
            mAvailableValue.requestFocus();
            mAvailableValue.requestFocusFromTouch();
            BaseAsset asset = new BaseAsset();
            asset.assetId = assetId;
            asset.name = assetName;
            asset.status = getIntent().getIntExtra("asset_status", 0);
            asset.type = getIntent().getIntExtra("asset_type", 0);
            asset.trdMkt = getIntent().getStringExtra("asset_trade_market");
            intentAsset = asset;
            mInputAsset.selectAsset(asset);
        }

        // The quantity is written after the asset. If selecting the asset reaches onAssetSelected,
        // its resetSelection clears the amount, which would wipe a quantity written earlier.
        int prefilledQuantity = getIntent().getIntExtra("quantity", -1);
        if (prefilledQuantity > 0)
            mInputAmount.setText(String.valueOf(prefilledQuantity));

        // This first load runs regardless of a prefilled asset. showBalanceList later fills the
        // available amount if an asset is selected by then.
        loadBalances();

        mKeyboard.post(new SplitFocusRunnable(this));
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Back first hides a visible custom keyboard and consumes the press. Only a second press goes
     * to the base behaviour.
     */
    @Override
    public boolean interceptsBack() {
        if (mKeyboard != null && mKeyboard.getVisibility() == View.VISIBLE) {
            mKeyboard.setVisibility(View.GONE);
            return true;
        }
        return super.interceptsBack();
    }

    /**
     * The asset rebuilt from intent extras in initLayout; it stays null when no complete asset was
     * passed.
     */
    BaseAsset intentAsset;

    @Override
    protected void onDestroy() {
        // Both presenters are detached from this view on destroy.
        super.onDestroy();

        if (balanceRequester != null)
            balanceRequester.detachView();
        if(assetRequester != null)
            assetRequester.detachView();
    }

    @Override
    public void onLoadingStarted() {

        // A pull-to-refresh reloads balances and, with an asset selected, posts message 1 unless
        // one is already pending.
        loadBalances();
        if (selectedAsset != null && !handler.hasMessages(1))
            handler.sendEmptyMessage(1);
    }

    final void loadBalances() {
        loadingBalances = true;
        // The two modes pass different filter arguments. Split passes null and "Y", and combine
        // passes "B" and "N".
        balanceRequester.loadBalanceList(this, isSplit ? null : "B", isSplit ? "Y" : "N");
    }

    /**
     * Chooses among three labels. A non-empty amount is formatted into the share-amount string. An
     * empty amount shows "--" when no asset is selected and a formatted "0" otherwise.
     */
    private void setAvailableAmount(String amount) {
        availableAmount = amount;
        if (!TextUtils.isEmpty(amount))
            mAvailableValue.setText(getResources().getString(R.string.share_amount_with_value, amount));
        else if (selectedAsset == null)
            mAvailableValue.setText("--");
        else
            mAvailableValue.setText(getResources().getString(R.string.share_amount_with_value, "0"));
    }

    /**
     * The refresh indicator stays up until both the submit and the balance load have finished.
     */
    private void refreshLoadingState() {
        if (!submitting && !loadingBalances)
            finishRefreshing();
    }

    @OnClick({R.id.split_combine_quantity_selector_quarter, R.id.split_combine_quantity_selector_one_third,
            R.id.split_combine_quantity_selector_half, R.id.split_combine_quantity_selector_all})
    void onClickQuantityQuarter(View v) {
        // Buttons do nothing until an available amount is known and parses above zero. Commas are
        // stripped first and the double is truncated, so "1,234.5" becomes 1234.
        if (!TextUtils.isEmpty(availableAmount)) {
            int available = (int) NumberUtils.parseDoubleOrDefault(availableAmount.replaceAll(",", ""), 0D);
            if (available > 0) {
                // The step is the last result's levelGap, or 1 when it is missing, unparsable or
                // not positive.
                int levelGap = 0;
                if (splitResult != null && !TextUtils.isEmpty(splitResult.levelGap))
                    levelGap = NumberUtils.parseIntOrDefault(splitResult.levelGap, 0);
                if (levelGap <= 0)
                    levelGap = 1;
                // Integer division rounds each fraction down to a multiple of the step. With
                // available 1234 and step 100, a quarter gives 1234/4=308, then 308/100=3, so 300.
                // All gives 12×100=1200.
                int quantity = 0;
                switch (v.getId()) {
                    case R.id.split_combine_quantity_selector_quarter:
                        quantity = levelGap * ((available / 4) / levelGap);
                        break;
                    case R.id.split_combine_quantity_selector_one_third:
                        quantity = levelGap * ((available / 3) / levelGap);
                        break;
                    case R.id.split_combine_quantity_selector_half:
                        quantity = levelGap * ((available / 2) / levelGap);
                        break;
                    case R.id.split_combine_quantity_selector_all:
                        quantity = levelGap * (available / levelGap);
                        break;
                }
                // A zero result, for example available 50 with step 100, leaves the current text
                // unchanged.
                if (quantity > 0)
                    mInputAmount.setText(String.valueOf(quantity));
            }
        }
    }

    @OnClick(R.id.split_combine_split)
    void onSplit(View v) {

        // Inputs are blocked before validating. Each failure branch below re-enables them, while
        // the dialog path leaves them blocked for the dialog's listeners to handle.
        ButterKnife.apply(mViewsNeedBlock, AppUtils.DISABLE_ACTION);
        String amount = mInputAmount.getText().toString();
        // Unparsable text defaults to -1, so "abc" fails the positive check below just as empty or
        // zero input does.
        double value = NumberUtils.parseDoubleOrDefault(amount, -1D);
        // A missing asset takes priority over a bad amount, so only the asset input shakes when
        // both are wrong.
        if (selectedAsset == null || TextUtils.getTrimmedLength(amount) <= 0 || Double.compare(value, 0) <= 0) {
            if (selectedAsset == null) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAsset, ResourceUtils.dpToPx(5.0F), 1000L);
            } else if (TextUtils.getTrimmedLength(amount) <= 0 || Double.compare(value, 0) <= 0) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAmount, ResourceUtils.dpToPx(5.0F), 1000L);
            }
        } else
            TradeDialogs.showSplitCombineDialog(this, selectedAsset, isSplit,
                    amount,
                    new SplitConfirmClickListener(this, v, value),
                    new SplitUnblockDismissListener(this)
            );
    }

    /**
     * Same checks and flow as onSplit. It differs only in using the default shake arguments and
     * the combine listener classes.
     */
    @OnClick(R.id.split_combine_combine)
    void onCombine(View v) {

        ButterKnife.apply(mViewsNeedBlock, AppUtils.DISABLE_ACTION);
        String amount = mInputAmount.getText().toString();
        double value = NumberUtils.parseDoubleOrDefault(amount, -1D);
        if (selectedAsset == null || TextUtils.getTrimmedLength(amount) <= 0 || Double.compare(value, 0) <= 0) {
            if (selectedAsset == null) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAsset);
            } else if (TextUtils.getTrimmedLength(amount) <= 0 || Double.compare(value, 0) <= 0) {
                ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
                AppUtils.shakeView(mInputAmount);
            }
        } else
            TradeDialogs.showSplitCombineDialog(this, selectedAsset, isSplit,
                    amount,
                    new CombineConfirmClickListener(this, v, value),
                    new CombineUnblockDismissListener(this)
            );
    }

    @Override
    public void onAssetSelected(BaseAsset asset) {
        // The flag is captured before resetSelection, because resetSelection sets it and then
        // clears it to false itself, so reading it afterwards would always see false.
        boolean suppress = suppressAssetCallback;

        resetSelection();

        // A null asset leaves the selection cleared with no balance lookup and no message posted.
        selectedAsset = asset;

        if (asset != null) {

            boolean founded = false;
            if (!CollectionUtils.isEmpty(balances)) {
                for (Balance balance : balances) {
                    // A balance matches when either its stk or its mStk has the chosen assetId.
                    // The first match wins, supplying splitBal in split mode and mergeBal in
                    // combine mode.
                    if ((balance.stk != null && TextUtils.equals(balance.stk.assetId, asset.assetId)) ||
                            (balance.mStk != null && TextUtils.equals(balance.mStk.assetId, asset.assetId))) {
                        founded = true;
                        if (isSplit)
                            setAvailableAmount(balance.splitBal);
                        else
                            setAvailableAmount(balance.mergeBal);
                        break;
                    }
                }
            }
            if (!founded)
                setAvailableAmount(null);

            // Any pending message 1 is removed before one is sent, so choosing assets quickly
            // queues only one.
            if (!suppress) {
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }
        }
        // Focus moves to the available-amount label whether or not an asset was chosen.
        mAvailableValue.requestFocus();
        mAvailableValue.requestFocusFromTouch();
        finishRefreshing();
    }

    @Override
    public void onAssetCleared() {

        resetSelection();

        finishRefreshing();
    }

    private void resetSelection() {
        selectedAsset = null;
        splitResult = null;
        // Pending asset requests are cancelled so that answers for the old asset are not waited
        // on. showSplitCombineResult also rejects them by assetId.
        assetRequester.cancelRequests();
        mInputAmount.setHint(isSplit ? R.string.hint_split_amount : R.string.hint_combine_amount);
        handler.removeMessages(1);
        setAvailableAmount(null);

        // The amount is cleared with the flag set so that this change counts as internal rather
        // than user input.
        suppressAssetCallback = true;
        mInputAmount.setText(null);
        suppressAssetCallback = false;

        // Only the result views of the current mode are cleared, since the other mode's views stay
        // hidden behind the switcher.
        if (isSplit) {
            mSplitAName.setText(null);
            mSplitBName.setText(null);
            mSplitAGet.setText(null);
            mSplitBGet.setText(null);
            mSplitBalanceIntoAccount.setText(null);
        } else {
            mCombineAName.setText(null);
            mCombineBName.setText(null);
            mCombineANeed.setText(null);
            mCombineBNeed.setText(null);
            mCombineBalanceIntoAccount.setText(null);
        }
    }

    @Override
    public void onSplitCombineFailed(String assetId, int errorCode, String errorMsg, String errorTitle) {
        // A failure for an asset other than the selected one, or arriving with no selection, is
        // ignored, including its submitting reset.
        if (selectedAsset == null || !TextUtils.equals(assetId, selectedAsset.assetId))
            return;

        submitting = false;
        refreshLoadingState();
        ErrorProcessor.showError(this, errorCode, errorMsg, errorTitle);
    }

    @Override
    public void showSplitCombineResult(String assetId, SplitCombineResult result, String amount) {
        // Results are dropped unless they match both the selected asset and the current amount
        // text. For example, a reply for "1000" that arrives after the user typed "10000" is
        // discarded.
        if (result == null || selectedAsset == null || !TextUtils.equals(assetId, selectedAsset.assetId) ||
                !TextUtils.equals(mInputAmount.getText(), amount))
            return;

        submitting = false;
        refreshLoadingState();

        if (isSplit) {
            if (result.aStk != null) {
                mSplitAName.setText(result.aStk.name);
            }
            if (result.bStk != null) {
                mSplitBName.setText(result.bStk.name);
            }
            mSplitAGet.setText(TextUtils.isEmpty(result.aQty) ? null : result.aQty);
            mSplitBGet.setText(TextUtils.isEmpty(result.bQty) ? null : result.bQty);
            mSplitBalanceIntoAccount.setText(result.dlvDate);
            // The detailed hint needs both startThreshold and levelGap; if either is missing the
            // plain hint for the mode is shown.
            if (!TextUtils.isEmpty(result.startThreshold) && !TextUtils.isEmpty(result.levelGap))
                mInputAmount.setHint(getResources().getString(R.string.hint_split_amount_with_data, result.startThreshold, result.levelGap));
            else
                mInputAmount.setHint(R.string.hint_split_amount);
        } else {
            if (result.aStk != null) {
                mCombineAName.setText(result.aStk.name);
            }
            if (result.bStk != null) {
                mCombineBName.setText(result.bStk.name);
            }
            mCombineANeed.setText(TextUtils.isEmpty(result.aQty) ? null : result.aQty);
            mCombineBNeed.setText(TextUtils.isEmpty(result.bQty) ? null : result.bQty);
            mCombineBalanceIntoAccount.setText(result.dlvDate);
            if (!TextUtils.isEmpty(result.startThreshold) && !TextUtils.isEmpty(result.levelGap))
                mInputAmount.setHint(getResources().getString(R.string.hint_combine_amount_with_data, result.startThreshold, result.levelGap));
            else
                mInputAmount.setHint(R.string.hint_combine_amount);
        }

        splitResult = result;

        // When the result names a complete mStk different from the selection, the selection
        // switches to it. The flag is set during the switch so that onAssetSelected, if it runs,
        // does not post message 1 again.
        if (result.mStk != null && !TextUtils.isEmpty(result.mStk.assetId)
                && !TextUtils.isEmpty(result.mStk.name)
                && !TextUtils.equals(selectedAsset.assetId, result.mStk.assetId)) {
            selectedAsset = result.mStk;
            suppressAssetCallback = true;
            mInputAsset.selectAssetAndNotify(result.mStk, false);
            suppressAssetCallback = false;
        }
    }

    @Override
    public void showLoading() {
        // Starting a fresh load clears the list, hides its title and forgets the stored available
        // amount. The available-amount label keeps its text until showBalanceList updates it.
        loadingBalances = false;
        refreshLoadingState();
        balances = null;
        if (adapter != null)
            adapter.setData(null);
        mBalanceTitle.setVisibility(View.GONE);
        availableAmount = null;
    }

    @Override
    public void showBalanceList(List<Balance> balances) {
        loadingBalances = false;
        refreshLoadingState();
        this.balances = balances;
        if (adapter != null)
            adapter.setData(balances);
        mBalanceTitle.setVisibility(View.VISIBLE);

        // Only the first balance matching the selected asset is used. If that balance has no
        // amount for the current mode, or nothing matches, the method returns without changing the
        // available amount.
        if (selectedAsset != null && !CollectionUtils.isEmpty(balances)) {
            // only the first balance matching the selected asset is considered
            for (Balance balance : balances) {
                if ((balance.stk != null && TextUtils.equals(balance.stk.assetId, selectedAsset.assetId)) ||
                        (balance.mStk != null && TextUtils.equals(balance.mStk.assetId, selectedAsset.assetId))) {

                    if (isSplit && !TextUtils.isEmpty(balance.splitBal)) {
                        setAvailableAmount(balance.splitBal);
                        return;
                    }

                    if (!isSplit && !TextUtils.isEmpty(balance.mergeBal)) {
                        setAvailableAmount(balance.mergeBal);
                    }
                    return;
                }
            }
            return;
        }

        // Reached only when no asset is selected or the list is empty, and shows "--" or "0"
        // through setAvailableAmount.
        setAvailableAmount(null);
    }

    @Override
    public void onBalanceListError(int errorCode, String errorMessage, String joyfulMessage) {
        // The error is shown before the loading flag is cleared. The balance list and available
        // amount are left as they were.
        ErrorProcessor.showError(this, errorCode, errorMessage, joyfulMessage);
        loadingBalances = false;
        refreshLoadingState();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A LoginEvent clears both loading flags, ends the refresh, and re-enables whichever
        // action buttons are disabled. It does not re-enable the mViewsNeedBlock group.
        loadingBalances = false;
        submitting = false;
        finishRefreshing();
        View button = findViewById(R.id.split_combine_split);
        if (button != null && !button.isEnabled())
            button.setEnabled(true);
        button = findViewById(R.id.split_combine_combine);
        if (button != null && !button.isEnabled())
            button.setEnabled(true);
    }
}
