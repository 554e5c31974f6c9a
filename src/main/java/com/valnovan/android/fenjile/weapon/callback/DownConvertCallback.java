/*
 * View contract that receives a down-convert calculation result, or an error code, message and
 * data.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.library.dcc.model.DownConvertCalculatorResult;

public interface DownConvertCallback extends MvpView {
    void onResult(DownConvertCalculatorResult result);

    void onError(int resultCode, String resultMsg, String data);
}
