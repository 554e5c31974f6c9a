/*
 * Contract a presenter uses to deliver a list of fund detail rules to the screen, or to report a
 * failure by code, message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.FundDetailRule;

import java.util.List;

public interface FundDetailRuleView extends MvpView{
    void showDetailRules(List<FundDetailRule> rules);
    void onError(int code,String msg ,String timestamp);
}
