/*
 * Filter option that names a fund group and the ids it covers. getIdsFromList flattens the ids of
 * several options into one list, and equals and hashCode both use name plus the JSON text of
 * param.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FundCrop {
    /**
     * "All" option with null param, whose name is read from resources when the class loads.
     */
    public static final FundCrop ALL = new FundCrop(ResourceUtils.getString(R.string.filter_all), null);
    public String name = "";
    public List<Long> param;
    public String hotForFilterDisp = "";

    public FundCrop(String name, List<Long> param) {
        this.name = name;
        this.param = param;
    }

    public boolean isHot() {
        return TextUtils.equals(this.hotForFilterDisp, "Y");
    }

    /**
     * Returns null for a null or empty list, else a new list with all ids in order, skipping empty
     * params and keeping duplicates: [1,2] and [2] give [1,2,2].
     */
    public static List<Long> getIdsFromList(List<FundCrop> cropList) {
        List<Long> ids = null;
        if (!CollectionUtils.isEmpty(cropList)) {
            ids = new ArrayList<>();
            for (FundCrop fundCrop : cropList) {
                if (!CollectionUtils.isEmpty(fundCrop.param)) {
                    ids.addAll(fundCrop.param);
                }
            }
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FundCrop)) return false;
        FundCrop fundCrop = (FundCrop) o;
        // Lists are compared as JSON text, so the same ids in a different order do not match.
        return TextUtils.equals(name, fundCrop.name) && TextUtils.equals(JsonUtils.toJson(param), JsonUtils.toJson(fundCrop.param));
    }

    @Override
    public int hashCode() {
        // Uses the same name and JSON text as equals, so equal options hash alike.
        return (name + JsonUtils.toJson(param)).hashCode();
    }
}
