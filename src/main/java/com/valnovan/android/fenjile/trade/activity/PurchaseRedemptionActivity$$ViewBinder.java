/*
 * Binds the purchase/redemption screen's views onto PurchaseRedemptionActivity fields, attaches
 * the screen's click listeners, and clears those fields again on unbind. bind looks up each view
 * by resource id in the given source and casts it to the field's declared type. If a view is
 * missing or has the wrong type, it fails with an error that quotes the field or method name.
 * unbind nulls the same fields so the activity no longer holds the views.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valnovan.android.fenjile.R;

/**
 * The bound T lets this binder serve PurchaseRedemptionActivity or any subclass, since every
 * assignment goes through target.
 */
public class PurchaseRedemptionActivity$$ViewBinder<T extends PurchaseRedemptionActivity> implements ViewBinder<T> {
  /**
   * Views are looked up in field order, and the first missing required id stops binding, so the
   * fields after it stay unassigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and castView throws when the
    // view is not of the field's type; both errors name the quoted description.
    view = finder.findRequiredView(source, R.id.purchase_redemption_scroll_container, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.purchase_redemption_scroll_container, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_input_asset, "field 'mInputAsset'");
    target.mInputAsset = finder.castView(view, R.id.purchase_redemption_input_asset, "field 'mInputAsset'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_input_asset_line, "field 'mInputAssetLine'");
    // No castView here, because mInputAssetLine is declared as a plain View and the found view is
    // assigned directly.
    target.mInputAssetLine = view;
    view = finder.findRequiredView(source, R.id.purchase_redemption_amount_label, "field 'mAmountLabel'");
    target.mAmountLabel = finder.castView(view, R.id.purchase_redemption_amount_label, "field 'mAmountLabel'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_input_amount, "field 'mInputAmount'");
    target.mInputAmount = finder.castView(view, R.id.purchase_redemption_input_amount, "field 'mInputAmount'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_available_label, "field 'mAvailableLabel'");
    target.mAvailableLabel = finder.castView(view, R.id.purchase_redemption_available_label, "field 'mAvailableLabel'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_available_value, "field 'mAvailableValue'");
    target.mAvailableValue = finder.castView(view, R.id.purchase_redemption_available_value, "field 'mAvailableValue'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_balance_into_account, "field 'mBalanceIntoAccount'");
    target.mBalanceIntoAccount = finder.castView(view, R.id.purchase_redemption_balance_into_account, "field 'mBalanceIntoAccount'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_blind_split_date, "field 'mBlindSplitDate'");
    target.mBlindSplitDate = finder.castView(view, R.id.purchase_redemption_blind_split_date, "field 'mBlindSplitDate'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_purchase_rate, "field 'mPurchaseRate'");
    target.mPurchaseRate = finder.castView(view, R.id.purchase_redemption_purchase_rate, "field 'mPurchaseRate'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_purchase_cost, "field 'mPurchaseCost'");
    target.mPurchaseCost = finder.castView(view, R.id.purchase_redemption_purchase_cost, "field 'mPurchaseCost'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_pre_net_value, "field 'mPreNetValue'");
    target.mPreNetValue = finder.castView(view, R.id.purchase_redemption_pre_net_value, "field 'mPreNetValue'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_split_start_quantity, "field 'mSplitStartQuantity'");
    target.mSplitStartQuantity = finder.castView(view, R.id.purchase_redemption_split_start_quantity, "field 'mSplitStartQuantity'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_fund_into_account, "field 'mFundIntoAccount'");
    target.mFundIntoAccount = finder.castView(view, R.id.purchase_redemption_fund_into_account, "field 'mFundIntoAccount'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_redemption_rate, "field 'mRedemptionRate'");
    target.mRedemptionRate = finder.castView(view, R.id.purchase_redemption_redemption_rate, "field 'mRedemptionRate'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_asset_info_switcher, "field 'mAssetInfoSwitcher'");
    target.mAssetInfoSwitcher = finder.castView(view, R.id.purchase_redemption_asset_info_switcher, "field 'mAssetInfoSwitcher'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_action_switcher, "field 'mActionSwitcher'");
    target.mActionSwitcher = finder.castView(view, R.id.purchase_redemption_action_switcher, "field 'mActionSwitcher'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.purchase_redemption_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_balance_title, "field 'mBalanceTitle'");
    target.mBalanceTitle = finder.castView(view, R.id.purchase_redemption_balance_title, "field 'mBalanceTitle'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_risk_prompt, "field 'mRiskPrompt'");
    target.mRiskPrompt = finder.castView(view, R.id.purchase_redemption_risk_prompt, "field 'mRiskPrompt'");
    view = finder.findRequiredView(source, R.id.purchase_redemption_keyboard, "field 'mKeyboard'");
    target.mKeyboard = finder.castView(view, R.id.purchase_redemption_keyboard, "field 'mKeyboard'");
    // All four quantity selectors name onClickQuantityQuarter in their error text, matching the
    // one @OnClick method that covers these ids. Each selector still gets its own listener object,
    // built from this binder and the target.
    view = finder.findRequiredView(source, R.id.purchase_redemption_quantity_selector_quarter, "method 'onClickQuantityQuarter'");
    view.setOnClickListener(new PurchaseRedemptionQuarterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.purchase_redemption_quantity_selector_one_third, "method 'onClickQuantityQuarter'");
    view.setOnClickListener(new PurchaseRedemptionOneThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.purchase_redemption_quantity_selector_half, "method 'onClickQuantityQuarter'");
    view.setOnClickListener(new PurchaseRedemptionHalfClickListener(this, target));
    view = finder.findRequiredView(source, R.id.purchase_redemption_quantity_selector_all, "method 'onClickQuantityQuarter'");
    view.setOnClickListener(new PurchaseRedemptionAllClickListener(this, target));
    // Both submit buttons are required whichever mode the activity is in, so the layout must
    // always contain both.
    view = finder.findRequiredView(source, R.id.purchase_redemption_purchase, "method 'onPurchase'");
    view.setOnClickListener(new PurchaseRedemptionPurchaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.purchase_redemption_redemption, "method 'onRedemption'");
    view.setOnClickListener(new PurchaseRedemptionRedeemClickListener(this, target));
    // The amount field and the four selectors are looked up a second time to fill mViewsNeedBlock,
    // in that order. The two submit buttons are not in this list, so disabling the list leaves
    // them clickable.
    target.mViewsNeedBlock = Finder.listOf(finder.<View>findRequiredView(source, R.id.purchase_redemption_input_amount, "field 'mViewsNeedBlock'"), finder.<View>findRequiredView(source, R.id.purchase_redemption_quantity_selector_quarter, "field 'mViewsNeedBlock'"), finder.<View>findRequiredView(source, R.id.purchase_redemption_quantity_selector_one_third, "field 'mViewsNeedBlock'"), finder.<View>findRequiredView(source, R.id.purchase_redemption_quantity_selector_half, "field 'mViewsNeedBlock'"), finder.<View>findRequiredView(source, R.id.purchase_redemption_quantity_selector_all, "field 'mViewsNeedBlock'"));
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mInputAsset = null;
    target.mInputAssetLine = null;
    target.mAmountLabel = null;
    target.mInputAmount = null;
    target.mAvailableLabel = null;
    target.mAvailableValue = null;
    target.mBalanceIntoAccount = null;
    target.mBlindSplitDate = null;
    target.mPurchaseRate = null;
    target.mPurchaseCost = null;
    target.mPreNetValue = null;
    target.mSplitStartQuantity = null;
    target.mFundIntoAccount = null;
    target.mRedemptionRate = null;
    target.mAssetInfoSwitcher = null;
    target.mActionSwitcher = null;
    target.mListView = null;
    target.mBalanceTitle = null;
    target.mRiskPrompt = null;
    target.mKeyboard = null;
    target.mViewsNeedBlock = null;
  }
}
