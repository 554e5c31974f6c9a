package com.valnovan.android.fenjile.trade.fragment;

import android.content.DialogInterface;

/**
 * Closes the transfer page when no bank can take the transfer.
 */
class TransferAccountInFinishListener implements DialogInterface.OnClickListener {

    final TransferAccountInFragment fragment;

    TransferAccountInFinishListener(TransferAccountInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // host is null once the fragment is detached, and then the click does nothing.
        if (fragment.host != null) {
            fragment.host.finish();
        }
    }
}
