/*
 * Theme filter entry with a numeric id and a display name.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class BaseTheme {
    /**
     * Sentinel for the "all" filter with id -1, whose name is read from resources when the class
     * loads.
     */
    public static final BaseTheme ALL = new BaseTheme(-1, ResourceUtils.getString(R.string.filter_all));
    public long id;
    public String name;

    public BaseTheme() {
    }

    public BaseTheme(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
