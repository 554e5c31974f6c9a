package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.trade.presenter.FundTransStatusPresenter;
import com.valnovan.android.fenjile.trade.view.AmountView;

/**
 * Shared result handling of the transfer-in and transfer-out pages: a transfer the broker
 * accepted is followed by a status query, and every outcome closes the loading dialog and gives
 * the transfer button back.
 */
public abstract class TransferAccountBaseFragment extends BaseFragment implements AmountView {

    private FundTransStatusPresenter statusPresenter;

    public abstract boolean isTransferIn();

    /**
     * Turns the page's transfer button on (true) or off (false).
     */
    public abstract void setTransferEnabled(boolean enabled);

    /**
     * The transfer was accepted under this serial number; its final status is asked for next.
     */
    public void showMessage2(String serialNo) {
        // Acceptance only closes the loading dialog. The transfer button stays off until a final
        // outcome arrives.
        hideLoading();
        // The status presenter is created on the first accepted transfer and reused for later
        // ones.
        if (statusPresenter == null) {
            statusPresenter = new FundTransStatusPresenter();
            statusPresenter.setView(this);
        }
        statusPresenter.queryStatus(getContext(), serialNo);
    }

    /**
     * A failed request closes the loading dialog and gives the transfer button back before the
     * error shows.
     */
    public void showError(int code, String title, String message) {
        hideLoading();
        setTransferEnabled(true);
        ErrorProcessor.showError(getContext(), code, title, message);
    }

    /**
     * The transfer succeeded; amount is the money now available in the account.
     */
    @Override
    public void showAmount(double amount) {
        setTransferEnabled(true);
        new DialogBuilder(getContext())
                .setMessage(R.string.transfer_account_success)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /**
     * No final status yet: the transfer stays submitted and shows up in the transfer history.
     */
    @Override
    public void resetState() {
        setTransferEnabled(true);
        new DialogBuilder(getContext())
                .setMessage(R.string.transfer_account_sent)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /**
     * The transfer failed for the reason given.
     */
    @Override
    public void showMessage(String message) {
        setTransferEnabled(true);
        new DialogBuilder(getContext())
                .setTitle(R.string.transfer_account_fail)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }
}
