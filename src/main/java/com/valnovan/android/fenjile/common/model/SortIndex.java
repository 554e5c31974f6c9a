/*
 * Sortable index row with a percent change SortItem and a trace type mapped to an icon.
 */
package com.valnovan.android.fenjile.common.model;

import com.valnovan.android.fenjile.R;

public class SortIndex extends BaseAsset {
    /**
     * Shared empty row used as the default idx in fund rows.
     */
    public static final SortIndex EMPTY = new SortIndex();

    public SortItem changePct = SortItem.EMPTY;
    public int traceType; // 0:普通 1:主动型  2:参考型

    /**
     * Types 1 and 2 give their icons; 0 or any other value returns 0.
     */
    public int getIndexIconRes() {
        switch (traceType) {
            case 1: // 主动型
                return R.drawable.ic_index_active;
            case 2: // 参考型
                return R.drawable.ic_index_reference;
            default:
                return 0;
        }
    }

}
