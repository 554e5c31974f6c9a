/*
 * Binds the split/combine screen's views and click handlers onto a SplitCombineActivity and clears
 * those fields again on unbind. bind looks each view up by resource id from the source through
 * ButterKnife's Finder and casts it to the field's declared type. findRequiredView fails on a
 * missing id, and the quoted string names the field or method in that failure. Click listeners are
 * built with both this binder and the target. unbind must follow bind and nulls every field that
 * bind assigned.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.LinearListView;

public class SplitCombineActivity$$ViewBinder<T extends SplitCombineActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are filled first and click listeners attached afterwards. Every lookup is required,
     * so a layout that lacks any of these ids fails here rather than leaving a field null.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mScrollView = finder.<NestedScrollView>castView(finder.<View>findRequiredView(source, R.id.split_combine__scroll_container, "field 'mScrollView'"), R.id.split_combine__scroll_container, "field 'mScrollView'");
        target.mInputAsset = finder.<QuotationSearchTextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_input_asset, "field 'mInputAsset'"), R.id.split_combine_input_asset, "field 'mInputAsset'");
        // This is the only lookup without castView, because the field is declared as a plain View.
        target.mInputAssetLine = finder.<View>findRequiredView(source, R.id.split_combine_input_asset_line, "field 'mInputAssetLine'");
        target.mAmountLabel = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_amount_label, "field 'mAmountLabel'"), R.id.split_combine_amount_label, "field 'mAmountLabel'");
        // The same amount view is looked up again further down for mViewsNeedBlock, so that field
        // and the list share one view instance.
        target.mInputAmount = finder.<AppCompatEditText>castView(finder.<View>findRequiredView(source, R.id.split_combine_input_amount, "field 'mInputAmount'"), R.id.split_combine_input_amount, "field 'mInputAmount'");
        target.mAvailableLabel = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_available_label, "field 'mAvailableLabel'"), R.id.split_combine_available_label, "field 'mAvailableLabel'");
        target.mAvailableValue = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_available_value, "field 'mAvailableValue'"), R.id.split_combine_available_value, "field 'mAvailableValue'");
        target.mSplitAName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_split_a_name, "field 'mSplitAName'"), R.id.split_combine_split_a_name, "field 'mSplitAName'");
        target.mSplitBName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_split_b_name, "field 'mSplitBName'"), R.id.split_combine_split_b_name, "field 'mSplitBName'");
        target.mSplitAGet = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_split_a_get, "field 'mSplitAGet'"), R.id.split_combine_split_a_get, "field 'mSplitAGet'");
        target.mSplitBGet = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_split_b_get, "field 'mSplitBGet'"), R.id.split_combine_split_b_get, "field 'mSplitBGet'");
        target.mSplitBalanceIntoAccount = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_split_balance_into_account, "field 'mSplitBalanceIntoAccount'"), R.id.split_combine_split_balance_into_account, "field 'mSplitBalanceIntoAccount'");
        target.mCombineAName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_combine_a_name, "field 'mCombineAName'"), R.id.split_combine_combine_a_name, "field 'mCombineAName'");
        target.mCombineBName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_combine_b_name, "field 'mCombineBName'"), R.id.split_combine_combine_b_name, "field 'mCombineBName'");
        target.mCombineANeed = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_combine_a_need, "field 'mCombineANeed'"), R.id.split_combine_combine_a_need, "field 'mCombineANeed'");
        target.mCombineBNeed = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_combine_b_need, "field 'mCombineBNeed'"), R.id.split_combine_combine_b_need, "field 'mCombineBNeed'");
        target.mCombineBalanceIntoAccount = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_combine_balance_into_account, "field 'mCombineBalanceIntoAccount'"), R.id.split_combine_combine_balance_into_account, "field 'mCombineBalanceIntoAccount'");
        target.mAssetInfoSwitcher = finder.<ViewSwitcher>castView(finder.<View>findRequiredView(source, R.id.split_combine_asset_info_switcher, "field 'mAssetInfoSwitcher'"), R.id.split_combine_asset_info_switcher, "field 'mAssetInfoSwitcher'");
        target.mActionSwitcher = finder.<ViewSwitcher>castView(finder.<View>findRequiredView(source, R.id.split_combine_action_switcher, "field 'mActionSwitcher'"), R.id.split_combine_action_switcher, "field 'mActionSwitcher'");
        target.mBalanceTitle = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.split_combine_balance_title, "field 'mBalanceTitle'"), R.id.split_combine_balance_title, "field 'mBalanceTitle'");
        target.mListView = finder.<LinearListView>castView(finder.<View>findRequiredView(source, R.id.split_combine_list, "field 'mListView'"), R.id.split_combine_list, "field 'mListView'");
        target.mKeyboard = finder.<QNKeyboard>castView(finder.<View>findRequiredView(source, R.id.split_combine_keyboard, "field 'mKeyboard'"), R.id.split_combine_keyboard, "field 'mKeyboard'");
        // One local is reused for each clickable view, because only its listener is kept and the
        // view itself is not stored.
        View view;
        // All four quantity selectors use the description 'onClickQuantityQuarter' because the
        // activity's single @OnClick method covers all four ids and switches on the clicked view's
        // id.
        view = finder.findRequiredView(source, R.id.split_combine_quantity_selector_quarter, "method 'onClickQuantityQuarter'");
        ((View) view).setOnClickListener(new QuantityQuarterClickListener(this, target));
        view = finder.findRequiredView(source, R.id.split_combine_quantity_selector_one_third, "method 'onClickQuantityQuarter'");
        ((View) view).setOnClickListener(new QuantityThirdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.split_combine_quantity_selector_half, "method 'onClickQuantityQuarter'");
        ((View) view).setOnClickListener(new QuantityHalfClickListener(this, target));
        view = finder.findRequiredView(source, R.id.split_combine_quantity_selector_all, "method 'onClickQuantityQuarter'");
        ((View) view).setOnClickListener(new QuantityAllClickListener(this, target));
        // Listeners for both the split and the combine button are attached whatever the mode, so
        // both buttons must exist in the layout.
        view = finder.findRequiredView(source, R.id.split_combine_split, "method 'onSplit'");
        ((View) view).setOnClickListener(new SplitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.split_combine_combine, "method 'onCombine'");
        ((View) view).setOnClickListener(new CombineClickListener(this, target));
        // The list groups the amount input with the four quantity selectors. The activity disables
        // and re-enables these five views together through ButterKnife.apply while a split or
        // combine is being validated or confirmed.
        target.mViewsNeedBlock = ButterKnife.Finder.listOf(
                finder.<View>findRequiredView(source, R.id.split_combine_input_amount, "field 'mViewsNeedBlock'"), 
                finder.<View>findRequiredView(source, R.id.split_combine_quantity_selector_quarter, "field 'mViewsNeedBlock'"), 
                finder.<View>findRequiredView(source, R.id.split_combine_quantity_selector_one_third, "field 'mViewsNeedBlock'"), 
                finder.<View>findRequiredView(source, R.id.split_combine_quantity_selector_half, "field 'mViewsNeedBlock'"), 
                finder.<View>findRequiredView(source, R.id.split_combine_quantity_selector_all, "field 'mViewsNeedBlock'"));
    }

    /**
     * Only fields are cleared here, so the activity keeps no references to views after unbind.
     * Listeners already set on the views stay on them.
     */
    @Override public void unbind(T target) {
        target.mScrollView = null;
        target.mInputAsset = null;
        target.mInputAssetLine = null;
        target.mAmountLabel = null;
        target.mInputAmount = null;
        target.mAvailableLabel = null;
        target.mAvailableValue = null;
        target.mSplitAName = null;
        target.mSplitBName = null;
        target.mSplitAGet = null;
        target.mSplitBGet = null;
        target.mSplitBalanceIntoAccount = null;
        target.mCombineAName = null;
        target.mCombineBName = null;
        target.mCombineANeed = null;
        target.mCombineBNeed = null;
        target.mCombineBalanceIntoAccount = null;
        target.mAssetInfoSwitcher = null;
        target.mActionSwitcher = null;
        target.mBalanceTitle = null;
        target.mListView = null;
        target.mKeyboard = null;
        target.mViewsNeedBlock = null;
    }
}
