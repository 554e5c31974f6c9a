/*
 * Chart periods, each paired with a fixed bar count that getBarCount returns. All three K periods
 * use 60.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum TradingPeriod {
    ONE_DAY(242), FIVE_DAY(305), K_DAY(60), K_MONTH(60), K_WEEK(60);

    private int barCount;

    TradingPeriod(int barCount) {
        this.barCount = barCount;
    }

    public int getBarCount() {
        return barCount;
    }
}
