/*
 * After each user edit of the A-side future price field, flags that value to be sent and marks the
 * calculator dirty.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class AFuturePriceWatcher extends SimpleTextWatcher
{
  final PremiumArbitrageCalculatorLayout layout;

  AFuturePriceWatcher(PremiumArbitrageCalculatorLayout paramPremiumArbitrageCalculatorLayout)
  {
    this.layout = paramPremiumArbitrageCalculatorLayout;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Text written by showResult is not a user edit, so it is ignored here.
    if (!layout.updatingFromResult)
    {
      layout.aFuturePriceEdited = true;
      layout.dirty = true;
    }
  }
}
