/*
 * Connects TradeLayout to the views of its inflated layout. bind looks up each view id under
 * source, stores the view in the matching TradeLayout field, and attaches click listeners that
 * forward to TradeLayout's handler methods; unbind clears the fields again. ButterKnife.bind(this)
 * in TradeLayout.initViews drives bind, so the layout must already be inflated into the target
 * when it runs. The label, price and turnover views of each order book level share one handler.
 * The price and quantity inputs are also gathered into the mViewsNeedBlock list that disables
 * input.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

/**
 * The type parameter lets subclasses of TradeLayout use this binder. Every write goes to
 * package-visible or public fields and methods of TradeLayout, so the binder has to sit in the
 * same package.
 */
public class TradeLayout$$ViewBinder<T extends com.valnovan.android.fenjile.trade.widget.TradeLayout>
        implements ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent. A layout missing any
   * of these ids therefore fails at that lookup and leaves every later field unset. One local view
   * is reused for each lookup, so each listener must be attached before view is reassigned.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // castView casts to the declared field type, here the asset search view. If the layout holds a
    // view of another class under this id, binding fails here with the same description instead of
    // failing later on first use.
    view = finder.findRequiredView(source, R.id.trade_input_asset, "field 'mInputAsset'");
    target.mInputAsset = finder.castView(view, R.id.trade_input_asset, "field 'mInputAsset'");
    // Stored as a plain View, so no cast is needed; TradeLayout only changes its visibility.
    view = finder.findRequiredView(source, R.id.trade_input_asset_line, "field 'mAssetLine'");
    target.mAssetLine = view;
    // The price and quantity edit fields and their add and minus buttons are bound for field
    // access only. TradeLayout attaches their text watchers and click listeners itself in
    // bindPriceListeners and bindQuantityListeners.
    view = finder.findRequiredView(source, R.id.trade_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.trade_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.trade_price_add, "field 'mPriceAdd'");
    target.mPriceAdd = finder.castView(view, R.id.trade_price_add, "field 'mPriceAdd'");
    view = finder.findRequiredView(source, R.id.trade_price_minus, "field 'mPriceMinus'");
    target.mPriceMinus = finder.castView(view, R.id.trade_price_minus, "field 'mPriceMinus'");
    view = finder.findRequiredView(source, R.id.trade_price_note, "field 'mPriceNote'");
    target.mPriceNote = finder.castView(view, R.id.trade_price_note, "field 'mPriceNote'");
    view = finder.findRequiredView(source, R.id.trade_quantity, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.trade_quantity, "field 'mQuantity'");
    view = finder.findRequiredView(source, R.id.trade_quantity_add, "field 'mQuantityAdd'");
    target.mQuantityAdd = finder.castView(view, R.id.trade_quantity_add, "field 'mQuantityAdd'");
    view = finder.findRequiredView(source, R.id.trade_quantity_minus, "field 'mQuantityMinus'");
    target.mQuantityMinus = finder.castView(view, R.id.trade_quantity_minus, "field 'mQuantityMinus'");
    view = finder.findRequiredView(source, R.id.trade_quantity_note, "field 'mQuantityNote'");
    target.mQuantityNote = finder.castView(view, R.id.trade_quantity_note, "field 'mQuantityNote'");
    // mTradeAction gets no listener here. setBuyMode and setSellMode install a confirm-buy or
    // confirm-sell listener each time the side changes.
    view = finder.findRequiredView(source, R.id.trade_action, "field 'mTradeAction'");
    target.mTradeAction = finder.castView(view, R.id.trade_action, "field 'mTradeAction'");
    // From here on, each order book value view is both a field and a click target, which is why
    // the description names both the field and the method. The listener goes on the same view that
    // was just cast into the field.
    view = finder.findRequiredView(source, R.id.trade_five_bid_limit_up_value, "field 'mFiveBidLimitUpValue' and method 'onClickLimitUp'");
    target.mFiveBidLimitUpValue = finder.castView(view, R.id.trade_five_bid_limit_up_value, "field 'mFiveBidLimitUpValue'");
    // DebouncingOnClickListener forwards to doClick but drops a click that arrives before the main
    // thread has finished with the previous one. Rapid taps on these cells therefore do not set
    // the price twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLimitUp(p0);
        }
      });
    // The price cell and the turnover cell of a level call the same handler, so tapping either one
    // copies that level's price. For sell_5, onClickSell5 reads ask price index 4.
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_5_price, "field 'mFiveBidSell5Price' and method 'onClickSell5'");
    target.mFiveBidSell5Price = finder.castView(view, R.id.trade_five_bid_sell_5_price, "field 'mFiveBidSell5Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell5(p0);
        }
      });
    // The turnover cell routes to the same handler as its price cell. The handler ignores which
    // view was tapped.
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_5_turnover, "field 'mFiveBidSell5Turnover' and method 'onClickSell5'");
    target.mFiveBidSell5Turnover = finder.castView(view, R.id.trade_five_bid_sell_5_turnover, "field 'mFiveBidSell5Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell5(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_4_price, "field 'mFiveBidSell4Price' and method 'onClickSell4'");
    target.mFiveBidSell4Price = finder.castView(view, R.id.trade_five_bid_sell_4_price, "field 'mFiveBidSell4Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_4_turnover, "field 'mFiveBidSell4Turnover' and method 'onClickSell4'");
    target.mFiveBidSell4Turnover = finder.castView(view, R.id.trade_five_bid_sell_4_turnover, "field 'mFiveBidSell4Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_3_price, "field 'mFiveBidSell3Price' and method 'onClickSell3'");
    target.mFiveBidSell3Price = finder.castView(view, R.id.trade_five_bid_sell_3_price, "field 'mFiveBidSell3Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_3_turnover, "field 'mFiveBidSell3Turnover' and method 'onClickSell3'");
    target.mFiveBidSell3Turnover = finder.castView(view, R.id.trade_five_bid_sell_3_turnover, "field 'mFiveBidSell3Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_2_price, "field 'mFiveBidSell2Price' and method 'onClickSell2'");
    target.mFiveBidSell2Price = finder.castView(view, R.id.trade_five_bid_sell_2_price, "field 'mFiveBidSell2Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_2_turnover, "field 'mFiveBidSell2Turnover' and method 'onClickSell2'");
    target.mFiveBidSell2Turnover = finder.castView(view, R.id.trade_five_bid_sell_2_turnover, "field 'mFiveBidSell2Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_1_price, "field 'mFiveBidSell1Price' and method 'onClickSell1'");
    target.mFiveBidSell1Price = finder.castView(view, R.id.trade_five_bid_sell_1_price, "field 'mFiveBidSell1Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_1_turnover, "field 'mFiveBidSell1Turnover' and method 'onClickSell1'");
    target.mFiveBidSell1Turnover = finder.castView(view, R.id.trade_five_bid_sell_1_turnover, "field 'mFiveBidSell1Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell1(p0);
        }
      });
    // Buy rows use reversed method numbers. The buy_5 views call onClickBuy1, which reads bid
    // price index 4. That is the same index updateFiveBid writes into the buy_5 price cell, so the
    // copied price matches the tapped row.
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_5_price, "field 'mFiveBidBuy5Price' and method 'onClickBuy1'");
    target.mFiveBidBuy5Price = finder.castView(view, R.id.trade_five_bid_buy_5_price, "field 'mFiveBidBuy5Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_5_turnover, "field 'mFiveBidBuy5Turnover' and method 'onClickBuy1'");
    target.mFiveBidBuy5Turnover = finder.castView(view, R.id.trade_five_bid_buy_5_turnover, "field 'mFiveBidBuy5Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_4_price, "field 'mFiveBidBuy4Price' and method 'onClickBuy2'");
    target.mFiveBidBuy4Price = finder.castView(view, R.id.trade_five_bid_buy_4_price, "field 'mFiveBidBuy4Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_4_turnover, "field 'mFiveBidBuy4Turnover' and method 'onClickBuy2'");
    target.mFiveBidBuy4Turnover = finder.castView(view, R.id.trade_five_bid_buy_4_turnover, "field 'mFiveBidBuy4Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_3_price, "field 'mFiveBidBuy3Price' and method 'onClickBuy3'");
    target.mFiveBidBuy3Price = finder.castView(view, R.id.trade_five_bid_buy_3_price, "field 'mFiveBidBuy3Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_3_turnover, "field 'mFiveBidBuy3Turnover' and method 'onClickBuy3'");
    target.mFiveBidBuy3Turnover = finder.castView(view, R.id.trade_five_bid_buy_3_turnover, "field 'mFiveBidBuy3Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy3(p0);
        }
      });
    // The buy_2 views call onClickBuy4, which reads bid price index 1, the value shown in the
    // buy_2 price cell.
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_2_price, "field 'mFiveBidBuy2Price' and method 'onClickBuy4'");
    target.mFiveBidBuy2Price = finder.castView(view, R.id.trade_five_bid_buy_2_price, "field 'mFiveBidBuy2Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_2_turnover, "field 'mFiveBidBuy2Turnover' and method 'onClickBuy4'");
    target.mFiveBidBuy2Turnover = finder.castView(view, R.id.trade_five_bid_buy_2_turnover, "field 'mFiveBidBuy2Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy4(p0);
        }
      });
    // The buy_1 views call onClickBuy5, which reads bid price index 0, the first bid and the one
    // shown in the buy_1 row.
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_1_price, "field 'mFiveBidBuy1Price' and method 'onClickBuy5'");
    target.mFiveBidBuy1Price = finder.castView(view, R.id.trade_five_bid_buy_1_price, "field 'mFiveBidBuy1Price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy5(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_1_turnover, "field 'mFiveBidBuy1Turnover' and method 'onClickBuy5'");
    target.mFiveBidBuy1Turnover = finder.castView(view, R.id.trade_five_bid_buy_1_turnover, "field 'mFiveBidBuy1Turnover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy5(p0);
        }
      });
    // The limit-down value works like the limit-up cell. Each copies its limit price from the
    // current FiveBid into the price input through setPriceValue, which ignores "--" and zero.
    view = finder.findRequiredView(source, R.id.trade_five_bid_limit_down_value, "field 'mFiveBidLimitDownValue' and method 'onClickLimitDown'");
    target.mFiveBidLimitDownValue = finder.castView(view, R.id.trade_five_bid_limit_down_value, "field 'mFiveBidLimitDownValue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLimitDown(p0);
        }
      });
    // The prompt, risk prompt and tab bar are fields only. TradeLayout sets the prompt's click
    // listener in showRelatedHint and the tab listener in initTabs.
    view = finder.findRequiredView(source, R.id.trade_prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.trade_prompt, "field 'mPrompt'");
    view = finder.findRequiredView(source, R.id.trade_risk_prompt, "field 'mRiskPrompt'");
    target.mRiskPrompt = finder.castView(view, R.id.trade_risk_prompt, "field 'mRiskPrompt'");
    view = finder.findRequiredView(source, R.id.trade_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.trade_tab, "field 'mTab'");
    // The four quantity selector buttons have no field and all call onClickQuantitySelector. That
    // method tells them apart by view id, so each button must keep its own id.
    view = finder.findRequiredView(source, R.id.trade_quantity_selector_quarter, "method 'onClickQuantitySelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickQuantitySelector(p0);
        }
      });
    // This button uses the same handler as the quarter selector. The switch in
    // onClickQuantitySelector picks the fraction from this view's id.
    view = finder.findRequiredView(source, R.id.trade_quantity_selector_one_third, "method 'onClickQuantitySelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickQuantitySelector(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_quantity_selector_half, "method 'onClickQuantitySelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickQuantitySelector(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_quantity_selector_all, "method 'onClickQuantitySelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickQuantitySelector(p0);
        }
      });
    // The level labels get listeners but no field, so tapping a row's label acts like tapping its
    // price or turnover cell.
    view = finder.findRequiredView(source, R.id.trade_five_bid_limit_up_label, "method 'onClickLimitUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLimitUp(p0);
        }
      });
    // The limit-down label calls the same handler as the limit-down value cell.
    view = finder.findRequiredView(source, R.id.trade_five_bid_limit_down_label, "method 'onClickLimitDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLimitDown(p0);
        }
      });
    // Sell labels reach the handler with the same number as their row, from sell_5 down to sell_1,
    // unlike the buy side.
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_5_label, "method 'onClickSell5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell5(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_4_label, "method 'onClickSell4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_3_label, "method 'onClickSell3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_2_label, "method 'onClickSell2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_sell_1_label, "method 'onClickSell1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSell1(p0);
        }
      });
    // The buy_5 label calls onClickBuy1, keeping the same reversed numbering as its price and
    // turnover cells.
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_5_label, "method 'onClickBuy1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_4_label, "method 'onClickBuy2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_3_label, "method 'onClickBuy3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_2_label, "method 'onClickBuy4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trade_five_bid_buy_1_label, "method 'onClickBuy5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy5(p0);
        }
      });
    // Looks up ten views already bound above and collects them: the price and quantity inputs,
    // their step buttons and the four quantity selectors. blockInputs and unblockInputs enable or
    // disable this list as a whole.
    target.mViewsNeedBlock = Finder.listOf(
        finder.<View>findRequiredView(source, R.id.trade_price, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_price_minus, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_price_add, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_add, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_minus, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_selector_quarter, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_selector_one_third, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_selector_half, "field 'mViewsNeedBlock'"), 
        finder.<View>findRequiredView(source, R.id.trade_quantity_selector_all, "field 'mViewsNeedBlock'"));
  }

  /**
   * unbind only nulls the fields. The click listeners attached in bind stay on the views and still
   * hold a reference to the target.
   */
  @Override public void unbind(T target) {
    target.mInputAsset = null;
    target.mAssetLine = null;
    target.mPrice = null;
    target.mPriceAdd = null;
    target.mPriceMinus = null;
    target.mPriceNote = null;
    target.mQuantity = null;
    target.mQuantityAdd = null;
    target.mQuantityMinus = null;
    target.mQuantityNote = null;
    target.mTradeAction = null;
    target.mFiveBidLimitUpValue = null;
    target.mFiveBidSell5Price = null;
    target.mFiveBidSell5Turnover = null;
    target.mFiveBidSell4Price = null;
    target.mFiveBidSell4Turnover = null;
    target.mFiveBidSell3Price = null;
    target.mFiveBidSell3Turnover = null;
    target.mFiveBidSell2Price = null;
    target.mFiveBidSell2Turnover = null;
    target.mFiveBidSell1Price = null;
    target.mFiveBidSell1Turnover = null;
    target.mFiveBidBuy5Price = null;
    target.mFiveBidBuy5Turnover = null;
    target.mFiveBidBuy4Price = null;
    target.mFiveBidBuy4Turnover = null;
    target.mFiveBidBuy3Price = null;
    target.mFiveBidBuy3Turnover = null;
    target.mFiveBidBuy2Price = null;
    target.mFiveBidBuy2Turnover = null;
    target.mFiveBidBuy1Price = null;
    target.mFiveBidBuy1Turnover = null;
    target.mFiveBidLimitDownValue = null;
    target.mPrompt = null;
    target.mRiskPrompt = null;
    target.mTab = null;
    // The list is cleared together with every other bound field, so bind must run again before
    // blockInputs or unblockInputs is used.
    target.mViewsNeedBlock = null;
  }
}
