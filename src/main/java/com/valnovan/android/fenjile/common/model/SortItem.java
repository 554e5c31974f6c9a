/*
 * One sortable cell: a group, a numeric order value, display text and color. Rows are ranked by
 * group first, then by orderVal in the chosen direction.
 */
package com.valnovan.android.fenjile.common.model;

import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;

import java.io.Serializable;

public class SortItem implements Serializable {

    public static final SortItem EMPTY = new SortItem();

    public int group; // 分组，先按分组排序

    public double orderVal; // 排序值
    public String showVal = "--"; // 显示值
    public String color = "#666666"; // 显示颜色

    /**
     * Groups always sort ascending; only the orderVal comparison flips for SortDirection.DOWN.
     * Group 1 vs 2 gives a negative result either way, while equal groups with values 5 vs 3 give
     * positive going up and negative going down.
     */
    public int compare(SortItem item, SortDirection direction) {
        int compare = Double.compare(group, item.group);
        if (compare == 0) {
            compare = Double.compare(orderVal, item.orderVal);
            if (direction == SortDirection.DOWN) compare = -compare;
        }
        return compare;
    }
}
