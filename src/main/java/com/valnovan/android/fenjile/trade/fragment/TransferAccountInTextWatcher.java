/*
 * Runs after each edit of the transfer-in amount field, cuts any digits past the second decimal,
 * and moves the cursor to the end.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

/**
 * Keeps the transfer amount to at most two decimals, yuan and fen.
 */
class TransferAccountInTextWatcher extends SimpleTextWatcher {

    final TransferAccountInFragment fragment;

    TransferAccountInTextWatcher(TransferAccountInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int index = text.lastIndexOf('.');
        // Example: "12.345" has its last '.' at 2, and 6 - 1 - 2 = 3 > 2, so it is cut to
        // subSequence(0, 5) = "12.34". Setting the text calls this watcher again, which now counts
        // 2 and stops.
        if (index >= 0 && (text.length() - 1 - index) > 2) {
            fragment.mTransferAccountInput.setText(s.subSequence(0, index + 3));
            fragment.mTransferAccountInput.setSelection(fragment.mTransferAccountInput.getText().length());
        }
    }
}
