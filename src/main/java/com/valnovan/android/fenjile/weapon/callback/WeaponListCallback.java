/*
 * View contract that receives a weapon list, or a list error with code, message and data.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.model.WeaponList;

public interface WeaponListCallback extends MvpView {
    void onResult(WeaponList list);

    void onListError(int resultCode, String resultMsg, String data);
}
