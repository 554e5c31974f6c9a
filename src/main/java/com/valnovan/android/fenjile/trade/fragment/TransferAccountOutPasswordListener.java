package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.trade.widget.PwdDialog;

/**
 * Passes the password typed to the transfer out: type 0 asked for the bank password, 1 for the
 * fund password.
 */
class TransferAccountOutPasswordListener implements PwdDialog.OnPasswordListener {

    final TransferAccountOutFragment fragment;
    final int dialogType;

    TransferAccountOutPasswordListener(TransferAccountOutFragment fragment, int dialogType) {
        this.fragment = fragment;
        this.dialogType = dialogType;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Exactly one of the two passwords is set and the other is passed as null. Any other type
        // does nothing.
        switch (dialogType) {
            case 0:
                TransferAccountOutFragment.transferOut(fragment, password, null);
                break;
            case 1:
                TransferAccountOutFragment.transferOut(fragment, null, password);
                break;
        }
    }
}
