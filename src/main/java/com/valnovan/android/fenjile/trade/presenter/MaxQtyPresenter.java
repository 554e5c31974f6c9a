/*
 * Adds input checks and a max-quantity display on top of DiscountArbitragePresenter. It reads the
 * inherited view and result, and it acts only when the view is an ArbitrageStatusView.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.view.ArbitrageStatusView;
import com.valnovan.android.utils.ArithmeticUtils;

public class MaxQtyPresenter extends DiscountArbitragePresenter {

    /**
     * The operation stays disabled when asset is null or the input text is empty. Otherwise it is
     * enabled only when the text compares greater than "0": "0" and "0.00" disable it, "1" enables
     * it. inputView itself must not be null.
     */
    public void updateInputState(BaseAsset asset, EditText inputView) {
        if (view instanceof ArbitrageStatusView) {
            if (asset == null || TextUtils.isEmpty(inputView.getText().toString())) {
                ((ArbitrageStatusView) view).setOperateEnabled(false);
            } else {
                //判断是否大于0
                if (ArithmeticUtils.greaterThan(inputView.getText().toString(), "0")) {
                    ((ArbitrageStatusView) view).setOperateEnabled(true);
                } else {
                    ((ArbitrageStatusView) view).setOperateEnabled(false);
                }
            }
        }
    }

    /**
     * Does nothing until result is set; then result.maxAbtQty is passed to the view's showTransId.
     */
    public void showMaxQty() {
        if (view instanceof ArbitrageStatusView && result != null) {
            ((ArbitrageStatusView) view).showTransId(result.maxAbtQty);
        }
    }
}
