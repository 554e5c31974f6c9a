/*
 * Connects the five-level quote widget's fields to its layout. It binds two limit rows, each as a
 * container and a value text, and four lists of five text views for sell and buy prices and
 * volumes. bind requires every id, and unbind nulls all eight fields.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class FiveBidView$$ViewBinder<T extends FiveBidView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_five_bid_limit_up_layout, "field 'mLimitUpLayout'");
    // The layout fields are typed as plain View, so the found view is stored without castView.
    target.mLimitUpLayout = view;
    view = finder.findRequiredView(source, R.id.view_five_bid_limit_up_value, "field 'mLimitUp'");
    target.mLimitUp = finder.<TextView>castView(view, R.id.view_five_bid_limit_up_value, "field 'mLimitUp'");
    view = finder.findRequiredView(source, R.id.view_five_bid_limit_down_layout, "field 'mLimitDownLayout'");
    target.mLimitDownLayout = view;
    view = finder.findRequiredView(source, R.id.view_five_bid_limit_down_value, "field 'mLimitDown'");
    target.mLimitDown = finder.<TextView>castView(view, R.id.view_five_bid_limit_down_value, "field 'mLimitDown'");
    // List order follows the ids as listed: index 0 is level 5 and index 4 is level 1. FiveBidView
    // therefore writes the first entry of its data into the level-5 view. The order is the same as
    // the @Bind array in FiveBidView.
    target.mSellPrice = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_5_price, "field 'mSellPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_4_price, "field 'mSellPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_3_price, "field 'mSellPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_2_price, "field 'mSellPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_1_price, "field 'mSellPrice'")
    );
    // Sell volumes use the same level-5-first order, so index i here sits beside the price at
    // index i in mSellPrice.
    target.mSellTurnover = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_5_turnover, "field 'mSellTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_4_turnover, "field 'mSellTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_3_turnover, "field 'mSellTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_2_turnover, "field 'mSellTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_sell_1_turnover, "field 'mSellTurnover'")
    );
    // Buy prices likewise run from level 5 at index 0 to level 1 at index 4.
    target.mBuyPrice = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_5_price, "field 'mBuyPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_4_price, "field 'mBuyPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_3_price, "field 'mBuyPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_2_price, "field 'mBuyPrice'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_1_price, "field 'mBuyPrice'")
    );
    // Buy volumes follow that order too, pairing index i with mBuyPrice at index i.
    target.mBuyTurnover = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_5_turnover, "field 'mBuyTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_4_turnover, "field 'mBuyTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_3_turnover, "field 'mBuyTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_2_turnover, "field 'mBuyTurnover'"), 
      finder.<TextView>findRequiredView(source, R.id.view_five_bid_buy_1_turnover, "field 'mBuyTurnover'")
    );
  }

  /**
   * After this every list and view field is null, so updateBidAsk or setShowLimit would fail until
   * the target is bound again.
   */
  @Override public void unbind(T target) {
    target.mLimitUpLayout = null;
    target.mLimitUp = null;
    target.mLimitDownLayout = null;
    target.mLimitDown = null;
    target.mSellPrice = null;
    target.mSellTurnover = null;
    target.mBuyPrice = null;
    target.mBuyTurnover = null;
  }
}
