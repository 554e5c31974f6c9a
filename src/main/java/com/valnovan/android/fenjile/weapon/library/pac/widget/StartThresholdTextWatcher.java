/*
 * Watches the asset-count field, which is counted in units of 10,000, and warns when the typed
 * amount is below the start threshold in the layout's current result. User edits mark the layout
 * dirty and are cut to two decimals. The warning popup is anchored under the field, and a delayed
 * MSG_DISMISS_ENTRY_TIPS message hides it after 1.5 seconds. When no threshold is known, any open
 * popup is closed.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.text.Editable;
import android.text.TextUtils;

import com.valnovan.android.fenjile.weapon.library.pac.R;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.text.SimpleTextWatcher;

class StartThresholdTextWatcher extends SimpleTextWatcher {
    final PremiumArbitrageCalculatorLayout layout;

    StartThresholdTextWatcher(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        if (!layout.updatingFromResult) {
            layout.dirty = true;
            String s = arg0.toString();
            int index = s.lastIndexOf('.');
            // keep at most two decimal places
            if (index >= 0 && (s.length() - 1 - index) > 2) {
                layout.assetCountInput.setText(arg0.subSequence(0, index + 3));
                layout.assetCountInput.setSelection(layout.assetCountInput.getText().length());
            }
            // Without a result, its stk or a non-empty startThreshold, no comparison can be made,
            // so the else branch hides any open popup.
            if (layout.result != null && layout.result.stk != null && !TextUtils.isEmpty(layout.result.stk.startThreshold)) {
                double inputValue = WeaponUtils.asDouble(layout.assetCountInput.getText().toString(), 0D);
                double value = WeaponUtils.asDouble(layout.result.stk.startThreshold, 0D);
                // the input is in units of 10,000
                double doubleValue = value / 10000D;
                if (Double.compare(inputValue, doubleValue) < 0) {
                    // A threshold of 5000 is shown as the plain integer 5000. A threshold of 25000
                    // gives 2.5 and uses pattern "0.00", while 30000 gives 3.0, a whole number, so
                    // pattern "0" shows 3.
                    if (value < 10000) {
                        layout.entryTipsPopup.updateText(layout.getResources().getString(R.string.pac_input_lt_start, (int) value));
                    } else {
                        layout.entryTipsPopup.updateText(layout.getResources().getString(R.string.pac_input_lt_start_10k, WeaponUtils.getDoubleValueString(doubleValue, Double.compare(doubleValue, (int) doubleValue) == 0 ? "0" : "0.00", false, false, false)));
                    }
                    if (!layout.entryTipsPopup.isShowing()) {
                        layout.entryTipsPopup.showAsDropDown(layout.assetCountInput);
                    }
                    // Removing the pending message first restarts the 1.5-second timer on each new
                    // warning, so an older message cannot close the popup early.
                    layout.tipsHandler.removeMessages(PremiumArbitrageCalculatorLayout.MSG_DISMISS_ENTRY_TIPS);
                    layout.tipsHandler.sendEmptyMessageDelayed(PremiumArbitrageCalculatorLayout.MSG_DISMISS_ENTRY_TIPS, 1500);
                }
            } else {
                if (layout.entryTipsPopup.isShowing()) {
                    layout.entryTipsPopup.dismiss();
                }
            }
        }
    }
}
