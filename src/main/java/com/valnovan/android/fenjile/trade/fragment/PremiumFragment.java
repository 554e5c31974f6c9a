/*
 * Fragment that shows the premium-arbitrage detail of one sub-transaction and lets the user act on
 * it. newInstance stores the market flag, strategy transaction id and SubTrans in the arguments,
 * and initLayout reads them back. initLayout then inflates the top rows, shows either the Shanghai
 * or the Shenzhen set according to that flag, and enters the loading state. onLoadingStarted asks
 * PremiumDetailPresenter for the detail, and the presenter calls back through the
 * PremiumDetailView methods to fill rows, orders and the note and to report success or error. A
 * successful result from a launched screen reloads the page.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.trade.adapter.OrderAdapter;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.presenter.PremiumDetailPresenter;
import com.valnovan.android.fenjile.trade.view.PremiumDetailView;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.trade.widget.StrategyTradeItemView;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ArithmeticUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class PremiumFragment extends BaseFragment
		implements PremiumDetailView, TradeNoticeView {
	@Bind(R.id.strategy_trade_top_stub)
	ViewStub mTopStub;
	@Bind(R.id.strategy_trade_note)
	TextView mNote;
	@Bind(R.id.strategy_trade_related_order_layout)
	View mOrderLayout;
	@Bind(R.id.strategy_trade_related_order_list)
	LinearListView mOrderList;

	/**
	 * Rows from the inflated top stub. They are null until setupTopViews runs, and every show*
	 * callback dereferences them.
	 */
	private StrategyTradeItemView shSubscribeItem;
	private StrategyTradeItemView shTradeSubscribeItem;
	private StrategyTradeItemView szSubscribeItem;
	private StrategyTradeItemView szSubscribeMergeItem;
	private StrategyTradeItemView shSplitItem;
	private StrategyTradeItemView szSplitItem;
	private View splitDivider;

	/**
	 * Sell rows are not switched by market in setupTopViews; only showTradeA, showTradeB and
	 * showTradeRef change their visibility.
	 */
	private StrategyTradeItemView sellAItem;
	private StrategyTradeItemView sellBItem;
	private StrategyTradeItemView sellMergeItem;


	private PremiumDetailPresenter presenter;
	OrderAdapter orderAdapter;

	/**
	 * Chooses between the Shenzhen rows (true) and the Shanghai rows (false), and decides whether
	 * request code 22 shows the finish dialog.
	 */
	private boolean isSzMarket = false;

	/**
	 * Read from the arguments in initLayout, defaulting to -1 when the key is absent, and passed
	 * unchanged to the presenter.
	 */
	long stgTransId;
	private StrategyTransResult.SubTrans subTrans;

	/**
	 * The three argument keys must match the ones initLayout reads, or the defaults (false, -1,
	 * null) are used.
	 */
	public static PremiumFragment newInstance(boolean isSzMarket,long stgTransId,StrategyTransResult.SubTrans subTrans){
		PremiumFragment fragment = new PremiumFragment();
		Bundle args = new Bundle();
		args.putBoolean("extra_is_sz_market",isSzMarket);
		args.putSerializable("extra_sub_trans",subTrans);
		args.putLong("extra_stg_trans_id", stgTransId);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_arbitrage;
	}

	@Override
	public void initLayout(View mMainView) {
		ButterKnife.bind(this, mMainView);
		presenter = new PremiumDetailPresenter();
		presenter.setView(this);
		// Without arguments, the fields keep their defaults and the null SubTrans is handled just
		// below.
		if(getArguments() != null){
			isSzMarket = getArguments().getBoolean("extra_is_sz_market",false);
			subTrans = (StrategyTransResult.SubTrans) getArguments().getSerializable("extra_sub_trans");
			stgTransId = getArguments().getLong("extra_stg_trans_id", -1);
		}
		// After this block subTrans is never null, so setupTopViews and onLoadingStarted can read
		// its fields without checks.
		if(subTrans==null){
			Logger.error("DiscountFragment","SubTrans IS EMPTY!");
			subTrans = new StrategyTransResult.SubTrans();
		}
		// setupTopViews needs isSzMarket and subTrans already read from the arguments. The loading
		// state is set last, after every view it may touch exists.
		setupTopViews();
		setupOrderList();
		setLoadState(ViewStatus.LOADING);
	}

	@Override
	public void onLoadingStarted() {
		presenter.loadPremiumDetail(host,isSzMarket,stgTransId,subTrans.subTransId);
	}

	/**
	 * A ViewStub can be inflated only once, so this must run once per created view, before any
	 * show* callback.
	 */
	private void setupTopViews() {
		mTopStub.setLayoutResource(R.layout.layout_premium_arbitrage_common);
		View topView = mTopStub.inflate();
		shSubscribeItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sh_subscribe_item);
		shTradeSubscribeItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sh_trade_subscribe_item);
		szSubscribeItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sz_subscribe_item);
		szSubscribeMergeItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sz_subscribe_merge_item);
		shSplitItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sh_split_item);
		szSplitItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sz_split_item);
		splitDivider = topView.findViewById(R.id.premium_arbitrage_split_divider);

		sellAItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sell_a_item);
		sellBItem= (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sell_b_item);
		sellMergeItem = (StrategyTradeItemView) topView.findViewById(R.id.premium_arbitrage_sell_merge_item);

		// Only the subscribe and split rows depend on the market. For example, isSzMarket true
		// hides the three Shanghai rows and the split divider and shows the three Shenzhen rows.
		if(isSzMarket){
			shSplitItem.setVisibility(View.GONE);
			shSubscribeItem.setVisibility(View.GONE);
			shTradeSubscribeItem.setVisibility(View.GONE);
			splitDivider.setVisibility(View.GONE);

			szSplitItem.setVisibility(View.VISIBLE);
			szSubscribeItem.setVisibility(View.VISIBLE);
			szSubscribeMergeItem.setVisibility(View.VISIBLE);
		}else{
			szSplitItem.setVisibility(View.GONE);
			szSubscribeItem.setVisibility(View.GONE);
			szSubscribeMergeItem.setVisibility(View.GONE);

			shSplitItem.setVisibility(View.VISIBLE);
			shSubscribeItem.setVisibility(View.VISIBLE);
			shTradeSubscribeItem.setVisibility(View.VISIBLE);

		}
		// Buttons are enabled only when isOperateEnable equals exactly "Y". A null value, "y" or
		// any other string disables all nine action buttons.
		boolean enabled = TextUtils.equals(subTrans.isOperateEnable, "Y");
		shSubscribeItem.setActionBtnEnabled(enabled);
		shTradeSubscribeItem.setActionBtnEnabled(enabled);
		szSubscribeItem.setActionBtnEnabled(enabled);
		szSubscribeMergeItem.setActionBtnEnabled(enabled);
		shSplitItem.setActionBtnEnabled(enabled);
		szSplitItem.setActionBtnEnabled(enabled);
		sellAItem.setActionBtnEnabled(enabled);
		sellBItem.setActionBtnEnabled(enabled);
		sellMergeItem.setActionBtnEnabled(enabled);
	}

	private void setupOrderList(){
		// The adapter starts without data. showOrders supplies the list later.
		orderAdapter = new OrderAdapter(host, null);
		mOrderList.setAdapter(orderAdapter);
		mOrderList.setOnItemClickListener(new PremiumMenuItemListener(this));
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void onPremiumDetailError(int code, String desc, String detail) {
		ErrorProcessor.showError(host, code, desc, detail);
		finishRefreshing();
		if(refreshHelper.contentView.status!=ViewStatus.SUCCESS){
			setLoadState(ViewStatus.ERROR);
		}
	}

	@Override
	public void showSuccess() {
		setLoadState(ViewStatus.SUCCESS);
	}

	@Override
	public void showSubscribeA(boolean show, PremiumTransDetail.Subscribe subscribeA) {
		if(show){
			shSubscribeItem.setVisibility(View.VISIBLE);
			shTradeSubscribeItem.setVisibility(View.VISIBLE);
			shSubscribeItem.mSecondDesc.setTextColor(ResourceUtils.getColor(R.color.colorSecondary));
			shSubscribeItem.setData(subscribeA.stk,
					subscribeA.stk.name,
					AssetUtils.getCodePrefix(subscribeA.stk.assetId),
					subscribeA.subsStartThreshold,
					getString(R.string.premium_arbitrage_subscribe_start),
					subscribeA.splitStartThreshold,
					getString(R.string.premium_arbitrage_split_start),
					getString(R.string.premium_arbitrage_subscribe),
					new PremiumSubscribeClickListener(PremiumFragment.this,subscribeA));

			String combinePremium = NumberUtils.formatPercentOrNumber(subscribeA.combinePremium, "0.00", true, true);
			// The merged-premium row gets no stock, no button text and a null listener, so it
			// carries no action.
			shTradeSubscribeItem.setData(null,
					"",
					"",
					subscribeA.estmNv,
					getString(R.string.strategy_trade_estimate_val),
					combinePremium,
					getString(R.string.strategy_trade_merger_premium),
					"",
					null);

			setPremiumColor(shTradeSubscribeItem.mSecondDesc, subscribeA.combinePremium);
		}else{
			shSubscribeItem.setVisibility(View.GONE);
			shTradeSubscribeItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Colors a premium by sign: for example 0.05 gives upRed, -0.02 gives downGreen, and 0 or
	 * -999999.99 (both compared approximately) keep textColorPrimary.
	 */
	private void setPremiumColor(TextView textView, double premium){
		int colorRes = R.color.textColorPrimary;
		if(!ArithmeticUtils.approximatelyEqual(premium, -999999.99) && !ArithmeticUtils.approximatelyEqual(premium, 0)){
			if(ArithmeticUtils.isPositive(premium)){
				colorRes = R.color.upRed;
			} else if (ArithmeticUtils.isNegative(premium)){
				colorRes = R.color.downGreen;
			}
		}
		textView.setTextColor(ResourceUtils.getColor(colorRes));
	}

	@Override
	public void showSplitA(boolean show, PremiumTransDetail.Split splitA) {
		if(show){
			shSplitItem.setVisibility(View.VISIBLE);
			splitDivider.setVisibility(View.VISIBLE);
			shSplitItem.setData(splitA.stk,
					splitA.stk.name,
					AssetUtils.getCodePrefix(splitA.stk.assetId),
					splitA.splitBal,
					getString(R.string.premium_arbitrage_split_qty),
					"",
					"",
					getString(R.string.premium_arbitrage_split),
					new PremiumSplitClickListener(this,splitA));

		}else{
			shSplitItem.setVisibility(View.GONE);
			splitDivider.setVisibility(View.GONE);
		}
	}


	@Override
	public void showSubscribeB(boolean show, PremiumTransDetail.Subscribe subscribeB) {
		if(show) {
			szSubscribeItem.setVisibility(View.VISIBLE);
			szSubscribeMergeItem.setVisibility(View.VISIBLE);
			szSubscribeItem.setData(subscribeB.stk,
					subscribeB.stk.name,
					AssetUtils.getCodePrefix(subscribeB.stk.assetId),
					subscribeB.subsStartThreshold,
					getString(R.string.premium_arbitrage_subscribe_start),
					subscribeB.splitStartThreshold,
					getString(R.string.premium_arbitrage_split_start),
					getString(R.string.premium_arbitrage_subscribe),
					new PremiumSubscribeSecondClickListener(this,subscribeB));

			String combinePremium = NumberUtils.formatPercentOrNumber(subscribeB.combinePremium, "0.00", true, true);
			szSubscribeMergeItem.setData(null,
					"",
					"",
					subscribeB.estmNv,
					getString(R.string.strategy_trade_estimate_val),
					combinePremium,
					getString(R.string.strategy_trade_merger_premium),
					"",
					null);

			setPremiumColor(szSubscribeMergeItem.mSecondDesc, subscribeB.combinePremium);
		}else{
			szSubscribeItem.setVisibility(View.GONE);
			szSubscribeMergeItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSplitB(boolean show, PremiumTransDetail.Split splitB) {
		if(show){
			szSplitItem.setVisibility(View.VISIBLE);
			szSplitItem.setData(splitB.stk,
					splitB.stk.name,
					AssetUtils.getCodePrefix(splitB.stk.assetId),
					splitB.splitBal,
					getString(R.string.premium_arbitrage_split_qty),
					splitB.subscribeNv,
					getString(R.string.premium_arbitrage_subscribe_value),
					getString(R.string.premium_arbitrage_split),
					new PremiumSplitSecondClickListener(this,splitB));
		}else{
			szSplitItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void showTradeA(boolean show, PremiumTransDetail.Trade tradeA) {
		bindTradeItem(sellAItem, show, tradeA);
	}

	@Override
	public void showTradeB(boolean show, PremiumTransDetail.Trade tradeB) {
		bindTradeItem(sellBItem, show, tradeB);
	}

	@Override
	public void showTradeRef(boolean show, PremiumTransDetail.TradeRef tradeRef) {
		if(show){
			sellMergeItem.setVisibility(View.VISIBLE);

			String combinePremium = NumberUtils.formatPercentOrNumber(tradeRef.combinePremium, "0.00", true, true);
			sellMergeItem.setData(tradeRef.stk,
					tradeRef.stk.name,
					AssetUtils.getCodePrefix(tradeRef.stk.assetId),
					tradeRef.subsribeNv,
					getString(R.string.premium_arbitrage_subscribe_value),
					combinePremium,
					getString(R.string.strategy_trade_merger_premium),
					"",
					null);

			setPremiumColor(sellMergeItem.mSecondDesc, tradeRef.combinePremium);
		}else{
			sellMergeItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideOrders() {
		mOrderLayout.setVisibility(View.GONE);
	}

	@Override
	public void showOrders(List<Order> orders) {
		mOrderLayout.setVisibility(View.VISIBLE);
		orderAdapter.setData(orders);
	}

	@Override
	public void showNote(boolean show, String note) {
		if(show){
			mNote.setVisibility(View.VISIBLE);
			mNote.setText(note);
		}else{
			mNote.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared by showTradeA and showTradeB. The price label and button text come from the model
	 * rather than from string resources.
	 */
	private void bindTradeItem(StrategyTradeItemView itemView, boolean show, PremiumTransDetail.Trade tradeRef) {
		if (show) {
			itemView.setVisibility(View.VISIBLE);
			itemView.setData(tradeRef.stk,
					tradeRef.stk.name,
					AssetUtils.getCodePrefix(tradeRef.stk.assetId),
					tradeRef.posBal,
					getString(R.string.strategy_trade_qty),
					tradeRef.price,
					tradeRef.priceDesc,
					tradeRef.actionDesc,
					new PremiumTradeClickListener(this,tradeRef));
		} else {
			itemView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode){
				case 20:
					reloadPage();
					showFinishDialog();
					break;
				case 21:
					reloadPage();
					break;
				case 22:
					reloadPage();
					if(isSzMarket){
						showFinishDialog();
					}
					break;
				default:
					break;
			}
		}
	}


	private void showFinishDialog(){
		new DialogBuilder(host).setTitle(R.string.strategy_trade_finish_title)
				.setMessage(R.string.strategy_trade_finish_msg)
				.setPositiveButton(R.string.btn_ok, null).show();
	}

	/**
	 * Unlike onPremiumDetailError, this only shows the error and leaves the refresh and load state
	 * as they are.
	 */
	@Override
	public void onError(int code, String desc, String detail) {
		ErrorProcessor.showError(host, code, desc, detail);
	}

	@Override
	public void showNotice(String notice) {
		new DialogBuilder(host).setMessage(notice).setPositiveButton(R.string.btn_ok, null)
				.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(presenter != null){
			presenter.detachView();
		}
	}

}
