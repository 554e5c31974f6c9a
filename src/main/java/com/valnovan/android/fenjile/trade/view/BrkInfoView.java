/*
 * Presenter callbacks that deliver the BrkInfo list, report a failure with code, title and
 * message, or signal loading.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.BrkInfo;

import java.util.List;

public interface BrkInfoView extends MvpView {
    void showBrokers(List<BrkInfo> brkInfos);

    void onError(int resultCode, String errorTitle, String errorMsg);
    void showLoading();
}
