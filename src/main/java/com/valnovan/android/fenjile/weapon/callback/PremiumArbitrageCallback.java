/*
 * View contract that receives a premium arbitrage calculation result, or an error code, message
 * and data on failure.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.library.pac.model.PremiumArbitrageCalculatorResult;

public interface PremiumArbitrageCallback extends MvpView {
    void onResult(PremiumArbitrageCalculatorResult result);

    void onError(int resultCode, String resultMsg, String data);
}
