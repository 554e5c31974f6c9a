package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.trade.widget.PwdDialog;

/**
 * Passes the password typed to the action that asked for it: 0 and 1 query the bank balance,
 * 2 and 3 transfer in; 0 and 2 asked for the bank password, 1 and 3 for the fund password.
 */
class TransferAccountInPasswordListener implements PwdDialog.OnPasswordListener {

    final TransferAccountInFragment fragment;
    final int dialogType;

    TransferAccountInPasswordListener(TransferAccountInFragment fragment, int dialogType) {
        this.fragment = fragment;
        this.dialogType = dialogType;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Exactly one of the two passwords is set and the other is passed as null. Any other type
        // does nothing.
        switch (dialogType) {
            case 0:
                TransferAccountInFragment.queryBalance(fragment, password, null);
                break;
            case 1:
                TransferAccountInFragment.queryBalance(fragment, null, password);
                break;
            case 2:
                TransferAccountInFragment.transferIn(fragment, password, null);
                break;
            case 3:
                TransferAccountInFragment.transferIn(fragment, null, password);
                break;
        }
    }
}
