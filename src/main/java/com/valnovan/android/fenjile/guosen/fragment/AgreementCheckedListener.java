/*
 * Keeps the fragment's login button enabled only while the agreement checkbox is checked, by
 * copying each checked-state change onto the button.
 */
package com.valnovan.android.fenjile.guosen.fragment;

import android.widget.CompoundButton;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
  AgreementCheckedListener(final GSLoginFragment fragment) {
    this.fragment = fragment;
  }
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    fragment.mTradeLogin.setEnabled(isChecked);
  }
  final GSLoginFragment fragment;
}
