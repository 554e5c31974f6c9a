/*
 * Marks the calculator dirty after a user edit of the commission rate field; submitCalculation
 * sends that field whenever it is non-empty, so no edited flag is needed.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class CommissionRateWatcher extends SimpleTextWatcher
{
  final PremiumArbitrageCalculatorLayout layout;

  CommissionRateWatcher(PremiumArbitrageCalculatorLayout paramPremiumArbitrageCalculatorLayout)
  {
    this.layout = paramPremiumArbitrageCalculatorLayout;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Writes made by showResult are skipped.
    if (!layout.updatingFromResult)
      layout.dirty = true;
  }
}
