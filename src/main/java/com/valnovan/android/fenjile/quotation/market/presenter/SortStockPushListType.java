/*
 * Gson TypeToken capturing List<SortStock>, used to parse pushed component payloads in
 * IndexComponentPushListener.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortStock;

import java.util.List;

class SortStockPushListType extends TypeToken<List<SortStock>> {

    final IndexComponentPushListener owner;

    SortStockPushListType(IndexComponentPushListener owner) {
        this.owner = owner;
    }
}
