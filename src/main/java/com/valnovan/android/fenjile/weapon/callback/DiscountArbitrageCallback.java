/*
 * View contract that receives a discount arbitrage calculation result, or an error code, message
 * and data on failure.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.library.dac.model.DiscountArbitrageCalculatorResult;

public interface DiscountArbitrageCallback extends MvpView {
    void onResult(DiscountArbitrageCalculatorResult result);

    void onError(int resultCode, String resultMsg, String data);
}
