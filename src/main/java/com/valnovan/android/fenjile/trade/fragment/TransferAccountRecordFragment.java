/*
 * Shows the user's fund transfer records in a list loaded by FundTransRecordPresenter, which
 * reports back through the TransferRecordView callbacks. initLayout creates the presenter and an
 * adapter with no data and sets a loading state, and onLoadingStarted asks the presenter for
 * records. Each callback ends refreshing and moves the page to SUCCESS, EMPTY or ERROR.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.adapter.TransferRecordAdapter;
import com.valnovan.android.fenjile.trade.model.TransferRecord;
import com.valnovan.android.fenjile.trade.presenter.FundTransRecordPresenter;
import com.valnovan.android.fenjile.trade.view.TransferRecordView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class TransferAccountRecordFragment extends BaseFragment implements TransferRecordView {

    @Bind(R.id.record_list)
    ListView mRecordList;

    private TransferRecordAdapter recordAdapter;
    private FundTransRecordPresenter recordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_account_record;
    }

    @Override
    public void initLayout(View parentView) {
        ButterKnife.bind(this, parentView);
        // The presenter gets this fragment as its view before onLoadingStarted calls it, because
        // its results come back through these callbacks.
        recordPresenter = new FundTransRecordPresenter();
        recordPresenter.setView(this);

        setLoadState(StateProvider.ViewStatus.LOADING);
        recordAdapter = new TransferRecordAdapter(getContext(), null);
        mRecordList.setAdapter(recordAdapter);
        // Supplies the empty-list message resource; showSuccess later moves the page to the EMPTY
        // state.
        showMessageRes(R.string.list_transfer_record_empty);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // super runs first so the base class handles its loading start before the request goes
        // out.
        recordPresenter.loadFundTransRecord(getContext());
    }

    @Override
    public void showTransferRecords(List<TransferRecord> records) {
        recordAdapter.setData(records);
        finishRefreshing();
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void showSuccess() {
        finishRefreshing();
        // Clearing the adapter keeps rows from an earlier load off the empty page.
        recordAdapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int code, String msg, String details) {
        finishRefreshing();
        // The ERROR state is set before the error is shown, so the page behind the message already
        // reflects the failure.
        setLoadState(StateProvider.ViewStatus.ERROR);
        ErrorProcessor.showError(getContext(), code, msg, details);
    }

    @Override
    public void onResume() {
        // The records reload each time the page comes back.
        super.onResume();
        reloadPage();
    }


}
