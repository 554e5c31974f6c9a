package com.valnovan.android.fenjile.quotation.market.widget;

import com.valnovan.android.fenjile.quotation.market.sort.SortType;

/**
 * Maps SortType ordinals to switch case indices.
 */
class SortTypeSwitchMap
{

    /**
     * Sized to all SortType values; ordinals not set below stay 0, meaning no case.
     */
    static final int[] SWITCH_MAP = new int[SortType.values().length];

    static
    {
        // NoSuchFieldError is caught so a missing constant only leaves its slot at 0 instead of
        // failing class loading.
        try {
            SWITCH_MAP[SortType.PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortType.CHANGE_PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortType.WEIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortType.VOLUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SortType.TURNOVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
