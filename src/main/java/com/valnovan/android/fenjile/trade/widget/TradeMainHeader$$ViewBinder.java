/*
 * Binds a TradeMainHeader's four balance text views, its TabLayout and the FrameLayout that holds
 * the tabs for ButterKnife. bind fills each field from source, and unbind nulls all six.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class TradeMainHeader$$ViewBinder<T extends TradeMainHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails at bind time with the
    // quoted field description; castView then gives the field's declared type.
    view = finder.findRequiredView(source, R.id.trade_main_total_asset, "field 'mTradeMainTotalAsset'");
    target.mTradeMainTotalAsset = finder.castView(view, R.id.trade_main_total_asset, "field 'mTradeMainTotalAsset'");
    view = finder.findRequiredView(source, R.id.trade_main_available_money, "field 'mTradeMainAvailableMoney'");
    target.mTradeMainAvailableMoney = finder.castView(view, R.id.trade_main_available_money, "field 'mTradeMainAvailableMoney'");
    view = finder.findRequiredView(source, R.id.trade_main_asset_market_value, "field 'mTradeMainAssetMarketValue'");
    target.mTradeMainAssetMarketValue = finder.castView(view, R.id.trade_main_asset_market_value, "field 'mTradeMainAssetMarketValue'");
    view = finder.findRequiredView(source, R.id.trade_main_balance_income, "field 'mTradeMainBalanceIncome'");
    target.mTradeMainBalanceIncome = finder.castView(view, R.id.trade_main_balance_income, "field 'mTradeMainBalanceIncome'");
    view = finder.findRequiredView(source, R.id.trade_main_tab, "field 'mTradeMainTab'");
    target.mTradeMainTab = finder.castView(view, R.id.trade_main_tab, "field 'mTradeMainTab'");
    view = finder.findRequiredView(source, R.id.trade_main_tab_holder, "field 'mTradeMainTabHolder'");
    target.mTradeMainTabHolder = finder.castView(view, R.id.trade_main_tab_holder, "field 'mTradeMainTabHolder'");
  }

  /**
   * Unbinding clears only the references; the tab layout stays in whatever parent it was moved to.
   */
  @Override public void unbind(T target) {
    target.mTradeMainTotalAsset = null;
    target.mTradeMainAvailableMoney = null;
    target.mTradeMainAssetMarketValue = null;
    target.mTradeMainBalanceIncome = null;
    target.mTradeMainTab = null;
    target.mTradeMainTabHolder = null;
  }
}
