/*
 * View contract that receives weapon detail info, or a detail error with code, message and data.
 */
package com.valnovan.android.fenjile.weapon.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.weapon.model.WeaponDetailInfo;

public interface WeaponDetailCallback extends MvpView {
    void onResult(WeaponDetailInfo info);

    void onDetailError(int resultCode, String resultMsg, String data);
}
