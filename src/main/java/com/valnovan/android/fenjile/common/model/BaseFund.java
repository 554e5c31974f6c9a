/*
 * Adds a premium/discount state to an asset and maps it to an up or down drawable.
 */
package com.valnovan.android.fenjile.common.model;

import com.valnovan.android.fenjile.R;

public class BaseFund extends BaseAsset {
    public int convertState; // 折溢价状态

    public int getConvertStateRes() {
        // Odd states 1, 3 and 5 give the up icon, even states 2, 4 and 6 the down icon; 0 or any
        // other value returns 0.
        switch (convertState) {
            case 1:
            case 3:
            case 5:
                return R.drawable.ic_up_conver;
            case 2:
            case 4:
            case 6:
                return R.drawable.ic_down_conver;
            default:
                return 0;
        }
    }
}
