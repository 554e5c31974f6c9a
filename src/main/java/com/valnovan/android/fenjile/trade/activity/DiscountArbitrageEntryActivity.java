/*
 * Runs the discount arbitrage entry screen, where the user picks an asset and a quantity and
 * submits a strategy order. initLayout binds the views, makes this activity the view of three
 * presenters, configures the asset search box and applies any asset and quantity passed in the
 * launching intent. Presenter results come back through the view callbacks: showCalcResult and
 * showBalanceSum fill the figures, setOperateEnabled gates the next step button, and
 * showStrategyResult opens DiscountArbitrageActivity for the created transaction. onLoadingStarted
 * also runs on each TradeUtils event and reloads the balance, plus the calculation when the asset
 * field is set.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.trade.model.DiscountArbitrageCalcResult;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.presenter.MaxQtyPresenter;
import com.valnovan.android.fenjile.trade.presenter.CreateStrategyTransPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceSumPresenter;
import com.valnovan.android.fenjile.trade.util.TradeUtils;
import com.valnovan.android.fenjile.trade.view.ArbitrageStatusView;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.trade.view.StrategyTransView;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.fenjile.utils.TextSpans;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 折价套利申报界面
 */
public class DiscountArbitrageEntryActivity extends BaseActivity implements BalanceSumView,
		StrategyTransView, ArbitrageStatusView {
	@Bind(R.id.discount_asset_input)
	QuotationSearchTextView mAssetInput;
	@Bind(R.id.discount_qty_input)
	AppCompatEditText mQtyInput;
	@Bind(R.id.discount_fund_bal)
	TextView mFundBal;
	@Bind(R.id.discount_max_shares)
	TextView mMaxShares;
	@Bind(R.id.discount_a_qty)
	TextView mAQty;
	@Bind(R.id.discount_b_qty)
	TextView mBQty;
	@Bind(R.id.discount_warning)
	TextView mWarning;
	@Bind(R.id.discount_next_step)
	Button mNextStep;
	@Bind(R.id.discount_child_fund_layout)
	View mChildFundLayout;

	/**
	 * Opens the screen with no asset and a quantity of -1, so no extras are written.
	 */
	public static void start(Context context) {
		DiscountArbitrageEntryActivity.start(context, null, -1);
	}

	/**
	 * Asset extras are written only for a non-null asset, and the quantity only when it is
	 * positive. initLayout reads a missing quantity as 0 and then leaves the input empty.
	 */
	public static void start(Context context, BaseAsset assetId, int quantity) {
		Intent intent = new Intent(context, DiscountArbitrageEntryActivity.class);
		if (assetId != null) {
			intent.putExtra("asset_id", assetId.assetId);
			intent.putExtra("asset_name", assetId.name);
			intent.putExtra("asset_status", assetId.status);
			intent.putExtra("asset_type", assetId.type);
		}
		if (quantity > 0) {
			intent.putExtra("quantity", quantity);
		}
		context.startActivity(intent);
	}

	MaxQtyPresenter calcPresenter;
	CreateStrategyTransPresenter orderPresenter;
	TradeBalanceSumPresenter arbitragePresenter;
	/**
	 * 当前选中证券
	 */
	BaseAsset asset;

	@Override
	public int getLayoutId() {
		return R.layout.activity_discount_arbitrage_entry;
	}

	@Override
	public void initLayout(View contentView) {
		ButterKnife.bind(this);
		setLoadState(ViewStatus.SUCCESS);
		navBar.setRightText(R.string.menu_transfer_account_in);
		calcPresenter = new MaxQtyPresenter();
		calcPresenter.setView(this);
		orderPresenter = new CreateStrategyTransPresenter();
		orderPresenter.setView(this);
		arbitragePresenter = new TradeBalanceSumPresenter();
		arbitragePresenter.setView((BalanceSumView) this);
		mAssetInput.setSearchType("D");
		mAssetInput.setRequireMInfo(true);
		mAssetInput.setPreferMStk(true);
		mAssetInput.setOnSelectAssetListener(new DiscountArbitrageAssetSelectListener(this));
		mQtyInput.addTextChangedListener(new DiscountArbitrageQtyTextWatcher(this));
		// The asset field is still null at this point, because the intent's asset below goes into
		// a local variable and only reaches the search box.
		calcPresenter.updateInputState(asset, mQtyInput);
		arbitragePresenter.loadBalanceSum(activity);
		String id = getIntent().getStringExtra("asset_id");
		String name = getIntent().getStringExtra("asset_name");
		// Both id and name must be non-empty; a missing status or type defaults to 0.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
			// This local shadows the asset field, and the selection is handed to mAssetInput
			// rather than stored here.
			BaseAsset asset = new BaseAsset();
			asset.assetId = id;
			asset.name = name;
			asset.status = getIntent().getIntExtra("asset_status", 0);
			asset.type = getIntent().getIntExtra("asset_type", 0);
			mAssetInput.selectAsset(asset);
		}
		// The quantity is set after the text watcher was attached above, so the watcher also sees
		// this prefilled value.
		int qty = getIntent().getIntExtra("quantity", 0);
		if (qty > 0) {
			mQtyInput.setText(String.valueOf(qty));
		}
	}

	/**
	 * The calculation needs a selected asset and is skipped without one, while the balance sum is
	 * always reloaded.
	 */
	@Override
	public void onLoadingStarted() {
		if (asset != null) {
			calcPresenter.loadArbitrageCalc(activity, asset.assetId);
		}
		arbitragePresenter.loadBalanceSum(activity);
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	final void resetViews() {
		mMaxShares.setText(R.string.default_number_value);
		mAQty.setText(R.string.default_number_value);
		mBQty.setText(R.string.default_number_value);
		mWarning.setText("");
		mWarning.setVisibility(View.GONE);
		mChildFundLayout.setVisibility(View.GONE);
	}

	/**
	 * Each presenter is detached here; the null checks cover destruction before initLayout created
	 * them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (calcPresenter != null)
			calcPresenter.detachView();
		if (orderPresenter != null)
			orderPresenter.detachView();
		if (arbitragePresenter != null)
			arbitragePresenter.detachView();
	}

	@Override
	public void onError(int code, String title, String info) {
		finishRefreshing();
		ErrorProcessor.showError(activity, code, title, info);
	}

	/**
	 * The child fund block stays hidden only when both aBal and bBal are empty; if either is set,
	 * both views are filled. The quantity hint is replaced only by a non-empty qtyDesc, so
	 * otherwise the earlier hint remains, and the warning line shows only for a non-empty hint.
	 */
	@Override
	public void showCalcResult(DiscountArbitrageCalcResult result) {
		finishRefreshing();
		// showBalanceSum also writes mFundBal, so whichever response arrives last sets the text.
		mFundBal.setText(TextSpans.defaultIfEmpty(result.avlAmt));
		mMaxShares.setText(getString(R.string.arbitrage_qty_format, NumberUtils.format2Decimals(result.maxAbtQty)));
		if (TextUtils.isEmpty(result.aBal) && TextUtils.isEmpty(result.bBal)) {
			mChildFundLayout.setVisibility(View.GONE);
		} else {
			mChildFundLayout.setVisibility(View.VISIBLE);
			mAQty.setText(TextSpans.defaultIfEmpty(result.aBal));
			mBQty.setText(TextSpans.defaultIfEmpty(result.bBal));
		}
		if (!TextUtils.isEmpty(result.qtyDesc)) {
			mQtyInput.setHint(result.qtyDesc);
		}
		if (TextUtils.isEmpty(result.hint)) {
			mWarning.setVisibility(View.GONE);
		} else {
			mWarning.setVisibility(View.VISIBLE);
			mWarning.setText(result.hint);
		}
	}

	@Override
	public void setOperateEnabled(boolean enabled) {
		mNextStep.setEnabled(enabled);
	}

	/**
	 * The number is written into the quantity input and the cursor is moved to its end. For
	 * example, 1200 gives a text length of 4 and a selection of 4.
	 */
	@Override
	public void showTransId(long transId) {
		mQtyInput.setText(String.valueOf(transId));
		mQtyInput.setSelection(mQtyInput.getText().length());
	}

	@Override
	public void onStrategyError(int code, String title, String info) {
		ErrorProcessor.showError(activity, code, title, info);
	}

	@Override
	public void showStrategyResult(StrategyTransResult result) {
		DiscountArbitrageActivity.start(activity, result.stgTransId);
	}

	@Override
	public void onBalanceSumError(int code, String title, String info) {
		finishRefreshing();
		ErrorProcessor.showError(activity, code, title, info);
	}

	@Override
	public void showBalanceSum(BalanceSum balanceSum) {
		finishRefreshing();
		// avlBal is formatted with the 0.00 pattern before it fills the yuan format string.
		mFundBal.setText(getString(R.string.arbitrage_yuan_format, NumberUtils.formatNumber(balanceSum.avlBal, "0.00",
				false, false, true)));
	}

	@OnClick({ R.id.discount_next_step, R.id.discount_max_shares })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.discount_max_shares :
				calcPresenter.showMaxQty();
				break;
			case R.id.discount_next_step :
				// Nothing is submitted until an asset is selected. The quantity goes to the
				// presenter as raw text and is not checked here.
				if (asset != null) {
					orderPresenter.buyStrategy(activity, asset.assetId, mQtyInput.getText().toString());
				}
				break;
		}
	}

	/**
	 * Handles the right nav text set in initLayout by opening TransferAccountActivity.
	 */
	@Override
	public void onRightTextClick(TextView textView) {
		TransferAccountActivity.start(this, 0);
	}

	@Override
	public boolean requiresGuosenLogin() {
		return true;
	}

	/**
	 * Any posted TradeUtils event triggers the full reload in onLoadingStarted.
	 */
	@Subscribe
	public void onEventMainThread(TradeUtils type) {
		onLoadingStarted();
	}
}
