/*
 * Orders themes either by the theme's own change percentage or by a figure of its stk fund. Each
 * comparison, including how the direction is applied, is handed to that figure's compare(other,
 * sortOrder) method.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.quotation.market.model.Theme;

import java.util.Comparator;

public class ThemeComparator implements Comparator<Theme> {

    private ThemeSortField themeSortField;
    private SortDirection sortOrder;

    public ThemeComparator(ThemeSortField themeSortField, SortDirection sortOrder) {
        this.themeSortField = themeSortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Theme t1, Theme t2) {
        // A null themeSortField throws NullPointerException. Each case reads t1.stk and t2.stk, so
        // a theme with a null stk fails only in the FUND_B cases.
        switch (themeSortField) {
            case THEME_CHANGE:
                return t1.changePct.compare(t2.changePct, sortOrder);
            case FUND_B_CHANGE:
                return t1.stk.changePct.compare(t2.stk.changePct, sortOrder);
            case FUND_B_LEVER:
                return t1.stk.priceLever.compare(t2.stk.priceLever, sortOrder);
            case FUND_B_PREMIUM:
                return t1.stk.premiumRate.compare(t2.stk.premiumRate, sortOrder);
            case FUND_B_MERGED_PREMIUM:
                return t1.stk.combinePrem.compare(t2.stk.combinePrem, sortOrder);
            case FUND_B_TURNOVER:
                return t1.stk.turnover.compare(t2.stk.turnover, sortOrder);
        }
        // Every ThemeSortField constant has a case above, so this line is reached only by a
        // constant added without a matching case, which makes such themes compare as equal.
        return 0;
    }

}
