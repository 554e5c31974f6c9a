/*
 * Search hit asset whose option flag is stored as 1 or 0, with boolean accessors.
 */
package com.valnovan.android.fenjile.common.model;

import java.io.Serializable;

public class SearchAsset extends BaseAsset implements Serializable {
    public int isOption; // 是否期权，0表示否，1表示是

    /**
     * Only the stored value 1 counts as an option; any other value reads false.
     */
    public boolean isOption() {
        return isOption == 1;
    }

    public void setOption(boolean isOption) {
        this.isOption = isOption ? 1 : 0;
    }
}
