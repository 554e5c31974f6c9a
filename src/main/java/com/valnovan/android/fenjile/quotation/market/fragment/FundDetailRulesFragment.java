/*
 * Shows the rules of one asset as a list. newInstance stores the asset id in the arguments, and
 * initLayout reads it back, creates the rule request and switches to the loading state.
 * onLoadingStarted then asks the request for the rules. The request reports back through
 * showDetailRules, which fills the list and sets the success state, or through onError, which sets
 * the error state. onDetach drops the request's link to this view.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.adapter.FundDetailRuleAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.FundDetailRuleView;
import com.valnovan.android.fenjile.quotation.market.model.FundDetailRule;
import com.valnovan.android.fenjile.quotation.market.presenter.FundDetailRuleRequest;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class FundDetailRulesFragment extends BaseFragment implements FundDetailRuleView {

    public static FundDetailRulesFragment newInstance(String assetId) {
        FundDetailRulesFragment rulesFragment = new FundDetailRulesFragment();
        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        rulesFragment.setArguments(args);
        return rulesFragment;
    }

    /**
     * Created in initLayout, and onLoadingStarted calls it without a null check, so loading must
     * not start before initLayout has run.
     */
    FundDetailRuleRequest rulesPresenter;

    LinearListView ruleListView;

    FundDetailRuleAdapter ruleAdapter;

    @Override
    public boolean isCompact() {
        return true;
    }

    String assetId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_fund_detail_rules;
    }

    @Override
    public void initLayout(View rootLayout) {
        rulesPresenter = new FundDetailRuleRequest();
        rulesPresenter.setView(this);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives an empty id; with no arguments at all, assetId stays null.
            assetId = args.getString("asset_id", "");
        }

        ruleListView = (LinearListView) rootLayout.findViewById(R.id.fund_detail_rules_list);
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        // Unlike the fund lists, this passes getActivity() to the request, not getContext().
        rulesPresenter.fetchRules(getActivity(), assetId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that happens before initLayout ran.
        if (rulesPresenter != null) {
            rulesPresenter.detachView();
        }
    }

    @Override
    public void showDetailRules(List<FundDetailRule> rules) {
        // A new adapter is built for every result, replacing the previous list contents.
        ruleAdapter = new FundDetailRuleAdapter(getActivity(), rules);
        ruleListView.setAdapter(ruleAdapter);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int code, String me, String url) {
        setLoadState(StateProvider.ViewStatus.ERROR);
    }
}
