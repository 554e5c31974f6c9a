/*
 * Sends the login when the custom keyboard's done key is pressed. It first lets the default
 * handling run, then reads the fragment's account and password text and sends them with the app's
 * client info to the presenter, the same arguments the login button sends.
 */
package com.valnovan.android.fenjile.guosen.fragment;

import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

class KeyboardListener extends DefaultKeyboardListener {
  KeyboardListener(final GSLoginFragment fragment) {
    this.fragment = fragment;
  }
  public void onDone(QNKeyboard keyboard, View editText) {
    super.onDone(keyboard, editText);
    fragment.presenter.submitLogin(fragment.getContext(), fragment.mTradeAccount.getText().toString(), fragment.mTradeAccountPwd.getText().toString(), App.getInstance().getClientInfo());
  }
  final GSLoginFragment fragment;
}
