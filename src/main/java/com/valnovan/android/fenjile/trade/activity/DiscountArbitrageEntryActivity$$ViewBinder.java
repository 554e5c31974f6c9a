/*
 * Connects the discount arbitrage entry screen's layout views to the activity's fields. bind looks
 * up each required view by id in source through ButterKnife's Finder, casts it to the field's type
 * and stores it on target, so a missing id or a wrong view type fails at bind time with the given
 * field description. The max shares and next step views also get click listeners built from this
 * binder and the target. unbind sets the same nine fields back to null.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;

public class DiscountArbitrageEntryActivity$$ViewBinder<T extends DiscountArbitrageEntryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        target.mAssetInput = (QuotationSearchTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_asset_input, "field 'mAssetInput'"), R.id.discount_asset_input,
                "field 'mAssetInput'");
        target.mQtyInput = (AppCompatEditText) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_qty_input, "field 'mQtyInput'"), R.id.discount_qty_input,
                "field 'mQtyInput'");
        target.mFundBal = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_fund_bal, "field 'mFundBal'"), R.id.discount_fund_bal,
                "field 'mFundBal'");
        // This view is looked up once and used for both the field and the listener, which is why
        // its description names the field and the onClick method together.
        View view = (View) finder.findRequiredView(source, R.id.discount_max_shares,
                "field 'mMaxShares' and method 'onClick'");
        target.mMaxShares = (TextView) finder.castView(view, R.id.discount_max_shares, "field 'mMaxShares'");
        view.setOnClickListener(new DiscountArbitrageEntryClickListener(this, target));
        target.mAQty = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_a_qty, "field 'mAQty'"), R.id.discount_a_qty,
                "field 'mAQty'");
        target.mBQty = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_b_qty, "field 'mBQty'"), R.id.discount_b_qty,
                "field 'mBQty'");
        target.mWarning = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discount_warning, "field 'mWarning'"), R.id.discount_warning,
                "field 'mWarning'");
        View view1 = (View) finder.findRequiredView(source, R.id.discount_next_step,
                "field 'mNextStep' and method 'onClick'");
        target.mNextStep = (Button) finder.castView(view1, R.id.discount_next_step, "field 'mNextStep'");
        // The next step button gets a different listener class from the max shares view, and both
        // are built from this binder and the target.
        view1.setOnClickListener(new DiscountArbitrageEntryBinderClickListener(this, target));
        // Stored as a plain View, so no cast is needed.
        target.mChildFundLayout = (View) finder.findRequiredView(
                source, R.id.discount_child_fund_layout, "field 'mChildFundLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mAssetInput = null;
        target.mQtyInput = null;
        target.mFundBal = null;
        target.mMaxShares = null;
        target.mAQty = null;
        target.mBQty = null;
        target.mWarning = null;
        target.mNextStep = null;
        target.mChildFundLayout = null;
    }
}
