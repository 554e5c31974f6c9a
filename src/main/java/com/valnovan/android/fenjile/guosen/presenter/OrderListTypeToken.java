/*
 * Hands Gson the full type List<GSOrderResult> as a subclass, so OrderResponseHandler keeps the
 * element type despite erasure.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<GSOrderResult>> {
    final OrderResponseHandler parent;

    OrderListTypeToken(OrderResponseHandler parent) {
        this.parent = parent;
    }
}
