/*
 * Loads the address of a strategy's result page through ArbitrageDetailPresenter and shows it in a
 * child WebViewFragment. newInstance stores the discount flag, the strategy transaction id and the
 * sub-transaction in arguments; initLayout reads them back and builds the presenter with the flag.
 * The load then runs with the strategy id and the sub-transaction's id. On success the page goes
 * into the web view, and on error the message is shown and the page switches to its error state.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.fragment.WebViewFragment;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.presenter.ArbitrageDetailPresenter;
import com.valnovan.android.fenjile.trade.view.MessageView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.Logger;

/**
 * Last step of a discount or premium arbitrage: the result page the server names for the
 * strategy, shown in a web view.
 */
public class ArbitrageResultFragment extends BaseFragment implements MessageView {

    private ArbitrageDetailPresenter presenter;
    private boolean discountArbitrage;
    private long stgTransId;
    private StrategyTransResult.SubTrans subTrans;

    /**
     * The values go into a Bundle so they survive the system recreating the fragment.
     */
    public static ArbitrageResultFragment newInstance(boolean discountArbitrage, long stgTransId, StrategyTransResult.SubTrans subTrans) {
        ArbitrageResultFragment fragment = new ArbitrageResultFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("extra_is_discount", discountArbitrage);
        arguments.putSerializable("extra_sub_trans", subTrans);
        arguments.putLong("extra_stg_trans_id", stgTransId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arbitrage_result;
    }

    @Override
    public void initLayout(View rootView) {
        if (getArguments() != null) {
            // Defaults when a key is absent: discount true and id -1.
            discountArbitrage = getArguments().getBoolean("extra_is_discount", true);
            subTrans = (StrategyTransResult.SubTrans) getArguments().getSerializable("extra_sub_trans");
            stgTransId = getArguments().getLong("extra_stg_trans_id", -1);
        }
        // A missing sub-transaction is logged and replaced by an empty one, so onLoadingStarted
        // can still read its id, whatever default that has, instead of throwing.
        if (subTrans == null) {
            Logger.error("ArbitrageResultFragment", "SubTrans IS EMPTY!");
            subTrans = new StrategyTransResult.SubTrans();
        }
        presenter = new ArbitrageDetailPresenter(discountArbitrage);
        presenter.setView(this);
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        presenter.loadArbitrageDetail(host, stgTransId, subTrans.subTransId);
    }

    /**
     * Shows the result page; a later load opens the new address in the same web view.
     */
    @Override
    public void showMessage(String resultUrl) {
        setLoadState(ViewStatus.SUCCESS);
        // The container is looked up by id. A WebViewFragment already there just loads the new
        // address; otherwise a new one is added.
        Fragment web = getChildFragmentManager().findFragmentById(R.id.arbitrage_result_container);
        if (web instanceof WebViewFragment) {
            ((WebViewFragment) web).loadUrl(resultUrl);
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.arbitrage_result_container, WebViewFragment.newInstance(resultUrl, false))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onError(int code, String title, String message) {
        ErrorProcessor.showError(host, code, title, message);
        setLoadState(ViewStatus.ERROR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check because the presenter is only created in initLayout.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
