/*
 * Captures List<TradeMsg> as a Gson type for TradeMsgListLoader.parseMessages. The loader field is
 * stored but not read here.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.TradeMsg;

import java.util.List;

 class TradeMsgTypeToken extends TypeToken<List<TradeMsg>> {
    final TradeMsgListLoader loader;

    TradeMsgTypeToken(TradeMsgListLoader loader) {
        this.loader = loader;
    }
}
