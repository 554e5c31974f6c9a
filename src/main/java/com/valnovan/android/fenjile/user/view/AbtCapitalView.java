package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Saving the arbitrage capital (AbtCapitalApi); the saved value is the one that was sent.
 */
public interface AbtCapitalView extends MvpView, LoadingView {
    /**
     * abtCapital is a String, the same value that was sent.
     */
    void onAbtCapSaved(String abtCapital);

    void onAbtCapFailed(int code, String title, String message);
}
