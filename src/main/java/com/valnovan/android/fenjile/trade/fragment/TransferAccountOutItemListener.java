/*
 * Forwards a pick in the bank list dialog to TransferAccountOutFragment.selectBank, passing the
 * adapter's bank at the picked index.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.trade.adapter.BankSpinnerAdapter;

/**
 * Shows the bank picked from the bank list.
 */
class TransferAccountOutItemListener implements DialogInterface.OnClickListener {

    final TransferAccountOutFragment fragment;
    final BankSpinnerAdapter adapter;

    TransferAccountOutItemListener(TransferAccountOutFragment fragment, BankSpinnerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null entry at that index is ignored, and selectBank is not called.
        if (adapter.getItem(which) != null) {
            TransferAccountOutFragment.selectBank(fragment, adapter.getItem(which));
        }
    }
}
