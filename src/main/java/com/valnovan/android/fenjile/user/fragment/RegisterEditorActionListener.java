/*
 * Submits the registration form when the keyboard's done action is pressed in a bound text field.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valnovan.android.utils.ResourceUtils;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterFragment fragment;

    RegisterEditorActionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            // The keyboard is hidden before submitting so it does not cover what the submit shows.
            ResourceUtils.hideSoftInput(fragment.getActivity());
            fragment.submitRegister();
            return true;
        }
        // Returning false leaves every other action to the default handling.
        return false;
    }
}
