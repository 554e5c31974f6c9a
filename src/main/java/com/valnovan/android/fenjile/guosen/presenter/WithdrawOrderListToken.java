/*
 * Gson type token that keeps the generic type List<GSWithdrawOrderResult> at runtime, so
 * withdraw-order query responses can be deserialized.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrderResult;

import java.util.List;

class WithdrawOrderListToken extends TypeToken<List<GSWithdrawOrderResult>> {
    final WithdrawOrderQueryCallback parent;

    WithdrawOrderListToken(WithdrawOrderQueryCallback parent) {
        this.parent = parent;
    }
}
