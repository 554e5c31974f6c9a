/*
 * Binds the premium arbitrage entry screen's asset search field, warning label and next-step
 * button to the activity's fields by resource id. For each one, findRequiredView locates the view
 * and castView converts it to the field's widget type. The button's click listener is built from
 * this binder and the target, and unbind clears the same three fields so the activity keeps no
 * view references.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;

public class PremiumArbitrageEntryActivity$$ViewBinder<T extends PremiumArbitrageEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.premium_asset_input, "field 'premiumAssetInput'");
        target.premiumAssetInput = (QuotationSearchTextView) finder.castView(view, R.id.premium_asset_input, "field 'premiumAssetInput'");
        view = finder.findRequiredView(source, R.id.premium_warning, "field 'premiumWarning'");
        target.premiumWarning = (TextView) finder.castView(view, R.id.premium_warning, "field 'premiumWarning'");
        view = finder.findRequiredView(source, R.id.premium_next_step, "field 'premiumNextStep' and method 'onClick'");
        target.premiumNextStep = (Button) finder.castView(view, R.id.premium_next_step, "field 'premiumNextStep'");
        // The listener goes on the view found for premium_next_step, whose description names the
        // activity's onClick method as well as the field.
        view.setOnClickListener(new PremiumArbitrageEntryClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.premiumAssetInput = null;
        target.premiumWarning = null;
        target.premiumNextStep = null;
    }
}
