/*
 * Serves the help widget by panel B's rational-price checkbox: a text tap shows panel B's
 * rational-price help string, parsed as HTML, in an alert, and an icon tap toggles the rational
 * checkbox.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.utils.AppUtils;

class PanelBRationalHelpListener implements HelpTextView.HelpListener {
     final QuotationChartFragment.ChartPanelB parent;

    PanelBRationalHelpListener(QuotationChartFragment.ChartPanelB parent) {
        this.parent = parent;
    }

    @Override
    public void onHelpTextClick(View helpView) {
        // Nothing is shown unless the view's context resolves to a BaseActivity, because showAlert
        // is called on that class.
        if (AppUtils.getActivity(helpView.getContext()) instanceof BaseActivity)
            ((BaseActivity) AppUtils.getActivity(helpView.getContext()))
                    .showAlert(HtmlUtils.fromHtml(helpView.getResources().getString(R.string.help_b_price_rational)));
    }

    @Override
    public void onHelpIconClick(View helpView) {
        parent.rationalCheck.toggle();
    }

}
