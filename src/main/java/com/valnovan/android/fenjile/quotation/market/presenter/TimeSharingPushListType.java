/*
 * Captures the generic type List<TimeSharingPushModel> for Gson, so TimeSharingPushListener can
 * parse code 32 payloads into a typed list of chart points.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingPushModel;

import java.util.List;

class TimeSharingPushListType extends TypeToken<List<TimeSharingPushModel>> {

    final TimeSharingPushListener listener;

    TimeSharingPushListType(TimeSharingPushListener listener) {
        this.listener = listener;
    }
}
