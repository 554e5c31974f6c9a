/*
 * Gson TypeToken capturing List<SortStock>, used to parse the stks field in
 * IndexComponentCallback.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortStock;

import java.util.List;

class SortStockListType extends TypeToken<List<SortStock>> {

    final IndexComponentCallback owner;

    SortStockListType(IndexComponentCallback owner) {
        this.owner = owner;
    }
}
