/*
 * Handles a pick in the account-type list dialog. It shows the chosen label, maps the position to
 * the presenter's type code and saves it under trade_account_type so the next init restores it.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.utils.SpUtils;

class AccountTypeListener implements DialogInterface.OnClickListener {
    final BindPresenter presenter;
    final CharSequence[] options;


    AccountTypeListener(BindPresenter presenter, CharSequence[] options) {
        this.presenter = presenter;

        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions 0, 1 and 2 map to the codes in the order BindPresenter.showAccountType reads
        // them back. A wider in-range position saves accountType unchanged.
        if (which >= 0 && which < options.length) {
            if (presenter.view != null) {
                presenter.view.showAccountType(options[which]);
            }
            switch (which) {
                case 0:
                    presenter.accountType = "Z";
                    break;
                case 1:
                    presenter.accountType = "0";
                    break;
                case 2:
                    presenter.accountType = "1";
                    break;
            }
            SpUtils.putString(App.getInstance(), "sp_data", "trade_account_type", presenter.accountType);
        }
    }
}
