/*
 * Fragment that shows the detail of one sub-transaction. It reads the market flag, strategy
 * transaction id and sub-transaction from its arguments, inflates a block of trade rows, and lets
 * a DiscountDetailPresenter load the data. The presenter answers through the DiscountDetailView
 * methods, each of which shows or hides one row and attaches a click listener built from that
 * row's data; TradeNoticeView callbacks show errors and notices as dialogs. initLayout must run
 * before any callback, because it binds the views, creates the adapter and inflates the stub that
 * supplies every row field. Successful results in onActivityResult reload the page.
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
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.presenter.DiscountDetailPresenter;
import com.valnovan.android.fenjile.trade.view.DiscountDetailView;
import com.valnovan.android.fenjile.trade.view.TradeNoticeView;
import com.valnovan.android.fenjile.trade.widget.StrategyTradeItemView;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.Logger;

import java.util.List;

public class DiscountFragment extends BaseFragment implements DiscountDetailView, TradeNoticeView {

    @Bind(R.id.strategy_trade_top_stub)
    ViewStub mTopStub;

    @Bind(R.id.strategy_trade_note)
    TextView mNote;

    @Bind(R.id.strategy_trade_related_order_list)
    LinearListView mOrderList;

    @Bind(R.id.strategy_trade_related_order_layout)
    View mOrderLayout;

    /**
     * Rows inside the inflated top layout; they stay null until initTopViews runs.
     */
    StrategyTradeItemView buyAItem;
    StrategyTradeItemView buyBItem;
    StrategyTradeItemView mergeItem;
    StrategyTradeItemView shRedeemItem;
    StrategyTradeItemView szRedeemItem;
    StrategyTradeItemView szRedeemCostItem;
    /**
     * Shown and hidden together with the B buy row only; see showBuyB.
     */
    View buyDivider;

    /**
     * Selects whether the sz redeem and cost rows or the sh redeem row are visible, and whether
     * request 12 also shows a finish dialog.
     */
    private boolean isSzMarket = false;
    /**
     * Strategy transaction id from the arguments; -1 when the argument is missing.
     */
    long stgTransId;
    /**
     * Not null once initLayout has run, because a missing argument is replaced by an empty
     * SubTrans.
     */
    private StrategyTransResult.SubTrans subTrans;

    private DiscountDetailPresenter presenter;

    /**
     * These argument keys must match the ones initLayout reads; if a key differs, the fragment
     * falls back to false, -1 and an empty SubTrans.
     */
    public static DiscountFragment newInstance(boolean isSzMarket, long stgTransId, StrategyTransResult.SubTrans subTrans) {
        DiscountFragment fragment = new DiscountFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("extra_is_sz_market", isSzMarket);
        arguments.putSerializable("extra_sub_trans", subTrans);
        arguments.putLong("extra_stg_trans_id", stgTransId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_arbitrage;
    }

    @Override
    public void initLayout(View rootView) {
        // Binding comes first because initTopViews and setupOrderList use the bound views.
        ButterKnife.bind(this, rootView);
        presenter = new DiscountDetailPresenter();
        presenter.setView(this);
        // The arguments are read before initTopViews, which depends on isSzMarket and subTrans.
        if (getArguments() != null) {
            isSzMarket = getArguments().getBoolean("extra_is_sz_market", false);
            subTrans = (StrategyTransResult.SubTrans) getArguments().getSerializable("extra_sub_trans");
            stgTransId = getArguments().getLong("extra_stg_trans_id", -1);
        }
        // The empty fallback keeps later reads of subTrans fields, in initTopViews and
        // onLoadingStarted, from hitting a null object.
        if (subTrans == null) {
            Logger.error("DiscountFragment", "SubTrans IS EMPTY!");
            subTrans = new StrategyTransResult.SubTrans();
        }
        initTopViews();
        setupOrderList();
        // Starts in LOADING; showSuccess or onDetailError later moves the state to SUCCESS or
        // ERROR.
        setLoadState(ViewStatus.LOADING);
    }

    private void setupOrderList() {
        // The adapter starts with no data; showOrders fills it later.
        orderAdapter = new OrderAdapter(host,null);
        mOrderList.setAdapter(orderAdapter);
        mOrderList.setOnItemClickListener(new OrderItemClickListener(this));
    }

    /**
     * Created in setupOrderList; showOrders depends on it already existing.
     */
    OrderAdapter orderAdapter;

    @Override
    public void onLoadingStarted() {
        // Requests the detail for this sub-transaction; the presenter replies through the show and
        // error callbacks below.
        presenter.loadDiscountDetail(host, isSzMarket, stgTransId, subTrans.subTransId);
    }

    private void initTopViews() {
        // A ViewStub can be inflated only once, so this method must not run twice for the same
        // view.
        mTopStub.setLayoutResource(R.layout.layout_discount_arbitrage_common);
        View topView = mTopStub.inflate();
        buyAItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_buy_a_item);
        buyBItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_buy_b_item);
        mergeItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_merge_item);
        shRedeemItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_sh_redeem_item);
        szRedeemItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_sz_redeem_item);
        szRedeemCostItem = (StrategyTradeItemView) topView.findViewById(R.id.discount_arbitrage_sz_redeem_cost_item);
        buyDivider = topView.findViewById(R.id.discount_arbitrage_buy_divider);

        // Only one redeem variant is shown: on sz the redeem row plus its cost row, otherwise the
        // single sh row.
        if (isSzMarket) {
            shRedeemItem.setVisibility(View.GONE);
            szRedeemItem.setVisibility(View.VISIBLE);
            szRedeemCostItem.setVisibility(View.VISIBLE);
        } else {
            shRedeemItem.setVisibility(View.VISIBLE);
            szRedeemItem.setVisibility(View.GONE);
            szRedeemCostItem.setVisibility(View.GONE);
        }

        // Only the exact string "Y" enables actions; null, "y" or any other value disables all six
        // buttons.
        boolean isOperateEnable = TextUtils.equals(subTrans.isOperateEnable, "Y");
        buyAItem.setActionBtnEnabled(isOperateEnable);
        buyBItem.setActionBtnEnabled(isOperateEnable);
        mergeItem.setActionBtnEnabled(isOperateEnable);
        shRedeemItem.setActionBtnEnabled(isOperateEnable);
        szRedeemItem.setActionBtnEnabled(isOperateEnable);
        szRedeemCostItem.setActionBtnEnabled(isOperateEnable);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onDetailError(int resultCode, String errorTitle, String errorMsg) {
        ErrorProcessor.showError(host, resultCode, errorTitle, errorMsg);
        hideLoading();
        // If a refresh fails after content has already loaded, that content stays on screen; the
        // ERROR state is set only when no load has succeeded yet.
        if (refreshHelper.contentView.status != ViewStatus.SUCCESS) {
            setLoadState(ViewStatus.ERROR);
        }
    }

    @Override
    public void showSuccess() {
        // After this, onDetailError no longer switches the screen to ERROR.
        setLoadState(ViewStatus.SUCCESS);
    }

    @Override
    public void showBuyA(boolean isVisible, final DiscountTransDetail.DetailTrade trade) {
        bindTradeItem(buyAItem, isVisible, trade);
    }

    @Override
    public void showBuyB(boolean isVisible, DiscountTransDetail.DetailTrade trade) {
        bindTradeItem(buyBItem, isVisible, trade);
        // The divider follows the B row alone, so it is hidden whenever B is hidden, even if A is
        // shown.
        buyDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMerge(boolean isVisible, final DiscountTransDetail.DetailMerge merge) {
        // merge and merge.stk are dereferenced only when isVisible is true, so they must be
        // non-null in that case.
        if (isVisible) {
            mergeItem.setVisibility(View.VISIBLE);
            // The quantity is formatted with NumberUtils.formatGrouped, while combinePremium is
            // passed on unchanged.
            mergeItem.setData(merge.stk, merge.stk.name, AssetUtils.getCodePrefix(merge.stk.assetId), NumberUtils.formatGrouped(merge.scheduledMergeQty),
                    getString(R.string.strategy_trade_combine_qty), merge.combinePremium,
                    getString(R.string.strategy_trade_combine_cost),
                    getString(R.string.strategy_trade_merge), new DiscountMergeClickListener(this, merge));
        } else {
            mergeItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShRedeem(boolean isVisible, final DiscountTransDetail.DetailRedeem redeem) {
        if (isVisible) {
            shRedeemItem.setVisibility(View.VISIBLE);
            // The sh row carries no stock: a null stock and empty name and code prefix, with only
            // posQty and estmNv shown.
            shRedeemItem.setData(null, "", "", redeem.posQty, getString(R.string.strategy_trade_qty),
                    redeem.estmNv, getString(R.string.strategy_trade_estimate_val),
                    getString(R.string.strategy_trade_redeem), new DiscountRedeemClickListener(this, redeem));
        } else {
            shRedeemItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSzRedeem(boolean isVisible, final DiscountTransDetail.DetailRedeem redeem) {
        if (isVisible) {
            szRedeemItem.setVisibility(View.VISIBLE);
            // The redeem row and its cost row are always shown and hidden together.
            szRedeemCostItem.setVisibility(View.VISIBLE);
            szRedeemItem.setData(redeem.stk, redeem.stk.name, AssetUtils.getCodePrefix(redeem.stk.assetId), redeem.posQty, getString(R.string.strategy_trade_qty),
                    redeem.estmNv,
                    getString(R.string.strategy_trade_estimate_val),
                    getString(R.string.strategy_trade_redeem),
                    new DiscountRedeemSecondClickListener(this, redeem));
            // The cost row carries only combinePremium and its label; it gets empty action text
            // and no listener.
            szRedeemCostItem.setData(null, "", "", "", "",
                    redeem.combinePremium, getString(R.string.strategy_trade_combine_cost), "", null);
        } else {
            szRedeemItem.setVisibility(View.GONE);
            szRedeemCostItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideOrders() {
        // Hides the whole layout that contains the order list, not only the list itself.
        mOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(List<Order> orders) {
        mOrderLayout.setVisibility(View.VISIBLE);
        // The layout is made visible first, then the orders are handed to the adapter set up in
        // setupOrderList.
        orderAdapter.setData(orders);
    }

    @Override
    public void showNote(boolean isVisible, String note) {
        if (isVisible) {
            mNote.setVisibility(View.VISIBLE);
            mNote.setText(note);
        } else {
            mNote.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the A and B rows. trade and trade.stk must be non-null whenever isVisible is true.
     */
    private void bindTradeItem(StrategyTradeItemView buyItem, boolean isVisible, final DiscountTransDetail.DetailTrade trade) {
        if (isVisible) {
            buyItem.setVisibility(View.VISIBLE);
            buyItem.setData(trade.stk, trade.stk.name, AssetUtils.getCodePrefix(trade.stk.assetId), trade.posBal,
                    getString(R.string.strategy_trade_qty),
                    trade.buyAvgPrc, getString(R.string.discount_arbitrage_buy_avg),
                    trade.actionDesc, new DiscountTradeClickListener(this, trade));
        } else {
            buyItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 10, 11 and 12, leave the page
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    reloadPage();
                    break;
                case 11:
                    reloadPage();
                    break;
                // Request 12 reloads like the others and, on the sz market only, also shows a
                // finish dialog with an OK button.
                case 12:
                    reloadPage();
                    if (isSzMarket) {
                        new DialogBuilder(host)
                                .setTitle(R.string.strategy_trade_finish_title)
                                .setMessage(R.string.strategy_trade_finish_msg)
                                .setPositiveButton(R.string.btn_ok, null)
                                .show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int resultCode, String errorTitle, String errorMsg) {
        // Unlike onDetailError, this shows the error without changing the loading state.
        ErrorProcessor.showError(host, resultCode, errorTitle, errorMsg);
    }

    @Override
    public void showNotice(String content) {
        // The notice text is shown as given, in a dialog with an OK button that has no click
        // listener.
        new DialogBuilder(host).setMessage(content).setPositiveButton(R.string.btn_ok, null).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initLayout never ran, hence the check; detachView undoes the
        // setView call made in initLayout.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
