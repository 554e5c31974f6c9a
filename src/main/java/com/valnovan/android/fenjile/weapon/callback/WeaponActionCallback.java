/*
 * View contract with loading control for actions that end in a plain message or an error.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface WeaponActionCallback extends MvpView, LoadingView {
    void onError(int resultCode, String resultMsg, String data);

    void onMessage(String message);
}
