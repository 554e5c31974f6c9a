/*
 * Closes the registration screen by finishing its host activity when a button of the dialog is
 * pressed.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.content.DialogInterface;

class RegisterFinishDialogListener implements DialogInterface.OnClickListener {
    final RegisterFragment fragment;

    RegisterFinishDialogListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button closes the screen.
        fragment.getActivity().finish();
    }
}
