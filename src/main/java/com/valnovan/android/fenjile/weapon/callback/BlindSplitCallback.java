/*
 * View contract that receives a blind split calculation result, or an error code, message and
 * data.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.library.bsc.model.BlindSplitCalculatorResult;

public interface BlindSplitCallback extends MvpView {
    void onResult(BlindSplitCalculatorResult result);

    void onError(int resultCode, String resultMsg, String data);
}
