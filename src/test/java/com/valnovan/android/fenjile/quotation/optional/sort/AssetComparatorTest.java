/*
 * Checks AssetComparator on the CHANGE field in all three directions. sorted sorts a copy of the
 * assets and returns their ids in the new order.
 */
package com.valnovan.android.fenjile.quotation.optional.sort;

import static org.junit.Assert.assertEquals;

import com.valnovan.android.fenjile.common.model.SortItem;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The watchlist's order: by default the user's own order (the server's displayNo, largest first),
 * else by the chosen column in the chosen direction, funds without a quote always last.
 */
public class AssetComparatorTest {

    /**
     * Only displayNo and the change SortItem's group and value are set, which is all the
     * comparator is given here.
     */
    private static OptionalAsset asset(String id, int displayNo, int group, double change) {
        OptionalAsset a = new OptionalAsset();
        a.assetId = id;
        a.displayNo = displayNo;
        a.changePct = new SortItem();
        a.changePct.group = group;
        a.changePct.orderVal = change;
        return a;
    }

    private static List<String> sorted(AssetSortField field, SortDirection direction, OptionalAsset... assets) {
        List<OptionalAsset> list = new ArrayList<>(Arrays.asList(assets));
        Collections.sort(list, new AssetComparator(field, direction));
        List<String> ids = new ArrayList<>();
        for (OptionalAsset a : list) {
            ids.add(a.assetId);
        }
        return ids;
    }

    @Test
    public void defaultKeepsTheUsersOrderAndAColumnSortsBothWays() {
        OptionalAsset top = asset("top", 3, 0, -1.2);
        OptionalAsset middle = asset("middle", 2, 0, 4.5);
        // suspended has the highest change, 9.9, but also group 1 and the lowest displayNo, so it
        // ends up last in every direction.
        OptionalAsset suspended = asset("suspended", 1, 1, 9.9);

        // DEFAULT ignores the change and orders by displayNo, largest first: 3, 2, 1.
        assertEquals(Arrays.asList("top", "middle", "suspended"),
                sorted(AssetSortField.CHANGE, SortDirection.DEFAULT, suspended, middle, top));
        // DOWN puts 4.5 before -1.2, and the group 1 asset stays last.
        assertEquals(Arrays.asList("middle", "top", "suspended"),
                sorted(AssetSortField.CHANGE, SortDirection.DOWN, top, suspended, middle));
        // UP puts -1.2 before 4.5; here this matches the displayNo order, so only the group keeps
        // suspended last.
        assertEquals(Arrays.asList("top", "middle", "suspended"),
                sorted(AssetSortField.CHANGE, SortDirection.UP, suspended, middle, top));
    }
}
