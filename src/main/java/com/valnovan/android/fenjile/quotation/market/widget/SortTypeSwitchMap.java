package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.quotation.market.sort.SortField;

/**
 * Maps SortField ordinals to switch case indices.
 */
class SortTypeSwitchMap
{

    /**
     * Sized to all SortField values; ordinals not set below stay 0, meaning no case.
     */
    static final int[] SWITCH_MAP = new int[SortField.values().length];

    static
    {
        // NoSuchFieldError is caught so a missing constant only leaves its slot at 0 instead of
        // failing class loading.
        try {
            SWITCH_MAP[SortField.PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortField.CHANGE_PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortField.WEIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortField.VOLUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortField.TURNOVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
