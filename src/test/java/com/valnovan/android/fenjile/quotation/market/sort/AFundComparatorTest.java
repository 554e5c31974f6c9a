/*
 * Checks that AFundComparator, keyed on PREMIUM, applies the direction only to the premium value,
 * while the SortItem group always ranks first. Sorting a group 1 fund (no quote) always puts it
 * after group 0 funds. The second test pins down the SortDirection cycle.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import static org.junit.Assert.assertEquals;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.model.SortItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AFundComparatorTest {

    private static SortAFund fund(String id, int group, double premium) {
        SortAFund f = new SortAFund();
        f.premiumRate = new SortItem();
        f.premiumRate.group = group;
        f.premiumRate.orderVal = premium;
        f.assetId = id;
        return f;
    }

    /**
     * Sorts a copy of the funds with the comparator and returns their ids in the new order, so the
     * assertions can compare plain string lists.
     */
    private static List<String> sorted(SortDirection direction, SortAFund... funds) {
        List<SortAFund> list = new ArrayList<>(Arrays.asList(funds));
        Collections.sort(list, new AFundComparator(AFundSortKey.PREMIUM, direction));
        List<String> ids = new ArrayList<>();
        for (SortAFund f : list) {
            ids.add(f.assetId);
        }
        return ids;
    }

    @Test
    public void directionReversesTheValueButNeverTheGroup() {
        SortAFund low = fund("low", 0, -2.5);
        SortAFund high = fund("high", 0, 3.1);
        SortAFund noQuote = fund("noQuote", 1, 9.9);
        // The inputs arrive out of order. UP puts -2.5 before 3.1, and noQuote stays last despite
        // its 9.9 because its group is 1; under DOWN it also stays last.
        assertEquals(Arrays.asList("low", "high", "noQuote"), sorted(SortDirection.UP, noQuote, high, low));
        assertEquals(Arrays.asList("high", "low", "noQuote"), sorted(SortDirection.DOWN, low, noQuote, high));
    }

    @Test
    public void directionCyclesDownUpDefault() {
        assertEquals(SortDirection.UP, SortDirection.DOWN.next());
        assertEquals(SortDirection.DEFAULT, SortDirection.UP.next());
        assertEquals(SortDirection.DOWN, SortDirection.DEFAULT.next());
        // DEFAULT reversed gives UP, not DOWN, while DEFAULT.next() gives DOWN.
        assertEquals(SortDirection.UP, SortDirection.DEFAULT.reversed());
    }
}
