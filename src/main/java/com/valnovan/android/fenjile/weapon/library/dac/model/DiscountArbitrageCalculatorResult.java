/*
 * Plain data holder for a discount arbitrage calculation, read by
 * DiscountArbitrageCalculatorLayout.bindResult; numbers are kept as Strings and parsed or shown
 * as-is there.
 */
package com.valnovan.android.fenjile.weapon.library.dac.model;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import java.util.List;

public class DiscountArbitrageCalculatorResult {

    /**
     * Conversion section: commission, combined quantity and the two child assets; bindResult reads
     * all of it only when conv is non-null.
     */
    public static class Conv {

        public String commissionRate;
        public String commission;
        public String combineQty;

        public ChildStk bStk;
        public ChildStk aStk;

    }

    public static class ChildStk extends WeaponBaseAsset {
        public String qtyRequired;
        public String holdQty;
        public String ask1;
    }

    /**
     * Top summary; when present the layout switches its top view to the result side.
     */
    public static class Stk extends WeaponBaseAsset {
        public String convPrice;
        public String convStartQty;
        public String amtRequired;
        public String convQty;
        public String futureProfit;
    }

    public static class Redeem {
        public String feeRate;
        public String fee;
        public String mNvChgPct;
        public String mNv;
    }

    public Conv conv;
    public Stk stk;
    public Redeem redeem;
    /**
     * The layout uses at most the first three entries as dates in its step titles; missing entries
     * become empty strings.
     */
    public List<String> tradeDays;

}
