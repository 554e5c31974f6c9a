/*
 * A watcher for a CountInputLayout. After each edit it measures the text with
 * MoneyFormatUtils.getLength, shows the clear button in place of the counter when clearing is
 * enabled and text is present, and refreshes the counter.
 */
package com.valnovan.android.fenjile.common.widget;

import android.text.Editable;
import android.view.View;

import com.valnovan.android.utils.text.SimpleTextWatcher;
import com.valnovan.android.utils.MoneyFormatUtils;

class CountInputTextWatcher extends SimpleTextWatcher {
    final CountInputLayout layout;

    CountInputTextWatcher(CountInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable str) {
        int count = MoneyFormatUtils.getLength(str);
        if (layout.showClear && count > 0) {
            layout.clearView.setVisibility(View.VISIBLE);
            layout.countView.setVisibility(View.GONE);
        } else {
            layout.clearView.setVisibility(View.GONE);
            layout.countView.setVisibility(View.VISIBLE);
        }
        // The counter shows half the remaining length, rounded up. Example: maxLength 20 and count
        // 5 give (20-5+1)/2 = 8.
        layout.countView.setText(String.valueOf((layout.maxLength - count + 1) / 2));

    }
}
