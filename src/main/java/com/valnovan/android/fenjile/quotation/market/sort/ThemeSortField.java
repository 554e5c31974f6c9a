/*
 * Keys a theme list can be sorted by; ThemeComparator maps each one to a figure.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum ThemeSortField {
    THEME_CHANGE, FUND_B_CHANGE, FUND_B_LEVER, FUND_B_PREMIUM, FUND_B_MERGED_PREMIUM, FUND_B_TURNOVER
}
