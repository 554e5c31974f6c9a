/*
 * Stores the display-filter choices for each quotation list kind (A, B, index, stock, M, tradable
 * M) and period (one day, five days) as small bitmasks in the SP_DATA preference store, one key
 * per kind and period. Each setter starts from zero, ORs in one flag bit per true argument and
 * overwrites the stored int. Each getter reads that int back, passing a hard-coded default mask to
 * SpUtils.getInt. Callers decode a mask with the isFlagN helpers, and a bit's meaning depends on
 * which setter wrote that key. The class also has helpers that format and colour change values on
 * a TextView, arithmetic for chart grid bounds, and a lookup from a one-letter combine type to a
 * label.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import android.content.Context;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

public class QuotationFilters {
    /**
     * Each flag is a distinct power of two, so each takes one bit of the mask: flags combine with
     * | and are tested with &, and a mask of 0 means every option is off.
     */
    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;

    private static final String SP_DATA = "sp_data";

    private static final String KEY_QUOTATION_A_ONE_DAY_FILTER = "quotation_a_one_day_filter";
    private static final String KEY_QUOTATION_A_FIVE_DAY_FILTER = "quotation_a_five_day_filter";

    private static final String KEY_QUOTATION_B_ONE_DAY_FILTER = "quotation_b_one_day_filter";
    private static final String KEY_QUOTATION_B_FIVE_DAY_FILTER = "quotation_b_five_day_filter";

    private static final String KEY_QUOTATION_INDEX_ONE_DAY_FILTER = "quotation_index_one_day_filter";
    private static final String KEY_QUOTATION_INDEX_FIVE_DAY_FILTER = "quotation_index_five_day_filter";

    private static final String KEY_QUOTATION_STOCK_ONE_DAY_FILTER = "quotation_stock_one_day_filter";
    private static final String KEY_QUOTATION_STOCK_FIVE_DAY_FILTER = "quotation_stock_five_day_filter";

    private static final String KEY_QUOTATION_M_ONE_DAY_FILTER = "quotation_m_one_day_filter";
    private static final String KEY_QUOTATION_M_FIVE_DAY_FILTER = "quotation_m_five_day_filter";

    private static final String KEY_QUOTATION_M_TRADABLE_ONE_DAY_FILTER = "quotation_m_tradable_one_day_filter";
    private static final String KEY_QUOTATION_M_TRADABLE_FIVE_DAY_FILTER = "quotation_m_tradable_five_day_filter";

    public static int getAOneDayFilter(Context context) {
        // The default 11 is 1|2|8, so change, premium and dpMerge are all on. This is the same
        // value setAOneDayFilter(context, true, true, true) would store.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_A_ONE_DAY_FILTER, 11);
        return filter;
    }

    /**
     * In the A-class masks FLAG_1 is change, FLAG_8 is dpMerge and FLAG_2 is premium. For example,
     * change=true, dpMerge=false, premium=true stores 1|2 = 3.
     */
    public static void setAOneDayFilter(Context context, boolean change, boolean dpMerge, boolean premium) {
        int filter = change ? FLAG_1 : 0;
        filter = dpMerge ? filter | FLAG_8 : filter;
        filter = premium ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_A_ONE_DAY_FILTER, filter);
    }

    public static int getAFiveDayFilter(Context context) {
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_A_FIVE_DAY_FILTER, 11);
        return filter;
    }

    public static void setAFiveDayFilter(Context context, boolean change, boolean dpMerge, boolean premium) {
        int filter = change ? FLAG_1 : 0;
        filter = dpMerge ? filter | FLAG_8 : filter;
        filter = premium ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_A_FIVE_DAY_FILTER, filter);
    }

    public static int getBOneDayFilter(Context context) {
        // The default 29 is 1|4|8|16, so change, dp, dpMerge and premium are on. FLAG_2 is never
        // written by setBOneDayFilter, so it stays clear.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_B_ONE_DAY_FILTER, 29);
        return filter;
    }

    public static void setBOneDayFilter(Context context, boolean change, boolean dpMerge,
                                        boolean dp, boolean premium) {
        int filter = change ? FLAG_1 : 0;
        filter = dpMerge ? filter | FLAG_8 : filter;
        filter = dp ? filter | FLAG_4 : filter;
        // In this key premium is FLAG_16. In the B five-day key FLAG_16 means lever and premium is
        // FLAG_2, so code reading each key must test the flag its own setter used.
        filter = premium ? filter | FLAG_16 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_B_ONE_DAY_FILTER, filter);
    }

    public static int getBFiveDayFilter(Context context) {
        // The default 31 is 1|2|4|8|16, which turns on all five options that setBFiveDayFilter can
        // store.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_B_FIVE_DAY_FILTER, 31);
        return filter;
    }

    public static void setBFiveDayFilter(Context context, boolean change, boolean dpMerge, boolean dp, boolean lever,
                                         boolean premium) {
        int filter = change ? FLAG_1 : 0;
        filter = dpMerge ? filter | FLAG_8 : filter;
        filter = dp ? filter | FLAG_4 : filter;
        filter = lever ? filter | FLAG_16 : filter;
        filter = premium ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_B_FIVE_DAY_FILTER, filter);
    }

    public static int getIndexOneDayFilter(Context context) {
        // The default 3 is 1|2, so both change and diff are on.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_INDEX_ONE_DAY_FILTER, 3);
        return filter;
    }

    public static void setIndexOneDayFilter(Context context, boolean change, boolean diff) {
        int filter = change ? FLAG_1 : 0;
        filter = diff ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_INDEX_ONE_DAY_FILTER, filter);
    }

    public static int getIndexFiveDayFilter(Context context) {
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_INDEX_FIVE_DAY_FILTER, 3);
        return filter;
    }

    public static void setIndexFiveDayFilter(Context context, boolean change, boolean diff) {
        int filter = change ? FLAG_1 : 0;
        filter = diff ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_INDEX_FIVE_DAY_FILTER, filter);
    }

    public static int getStockOneDayFilter(Context context) {
        // The default 3 is 1|2, so both change and price are on.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_STOCK_ONE_DAY_FILTER, 3);
        return filter;
    }

    public static void setStockOneDayFilter(Context context, boolean change, boolean price) {
        int filter = change ? FLAG_1 : 0;
        filter = price ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_STOCK_ONE_DAY_FILTER, filter);
    }

    public static int getStockFiveDayFilter(Context context) {
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_STOCK_FIVE_DAY_FILTER, 3);
        return filter;
    }

    public static void setStockFiveDayFilter(Context context, boolean change, boolean price) {
        int filter = change ? FLAG_1 : 0;
        filter = price ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_STOCK_FIVE_DAY_FILTER, filter);
    }

    public static int getMOneDayFilter(Context context) {
        // The M setters write only FLAG_4 (premium), so this default means premium is shown, and
        // bits 1 and 2 are clear in every mask these setters store.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_M_ONE_DAY_FILTER, FLAG_4);
        return filter;
    }

    public static void setMOneDayFilter(Context context, boolean premium) {
        // The previous mask is overwritten, not merged: passing false stores 0 whatever was saved
        // before.
        int filter = premium ? FLAG_4 : 0;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_M_ONE_DAY_FILTER, filter);
    }

    public static int getMFiveDayFilter(Context context) {
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_M_FIVE_DAY_FILTER, FLAG_4);
        return filter;
    }

    public static void setMFiveDayFilter(Context context, boolean premium) {
        int filter = premium ? FLAG_4 : 0;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_M_FIVE_DAY_FILTER, filter);
    }

    public static int getMTradableOneDayFilter(Context context) {
        // The default 7 is 1|2|4, so change, mc and premium are all on.
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_M_TRADABLE_ONE_DAY_FILTER, 7);
        return filter;
    }

    public static void setMTradableOneDayFilter(Context context, boolean change, boolean premium, boolean mc) {
        int filter = change ? FLAG_1 : 0;
        filter = premium ? filter | FLAG_4 : filter;
        filter = mc ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_M_TRADABLE_ONE_DAY_FILTER, filter);
    }

    public static int getMTradableFiveDayFilter(Context context) {
        int filter = SpUtils.getInt(context, SP_DATA, KEY_QUOTATION_M_TRADABLE_FIVE_DAY_FILTER, 7);
        return filter;
    }

    /**
     * Uses the same bit layout as the one-day tradable key, except that FLAG_2 holds premiumOfSum
     * where the one-day setter stores mc.
     */
    public static void setMTradableFiveDayFilter(Context context, boolean change, boolean premium, boolean premiumOfSum) {
        int filter = change ? FLAG_1 : 0;
        filter = premium ? filter | FLAG_4 : filter;
        filter = premiumOfSum ? filter | FLAG_2 : filter;
        SpUtils.putInt(context, SP_DATA, KEY_QUOTATION_M_TRADABLE_FIVE_DAY_FILTER, filter);
    }

    /**
     * Each isFlag helper tests a single bit of any stored mask. For example, isFlag8(11) is true
     * because 11 & 8 = 8, and isFlag4(11) is false because 11 & 4 = 0.
     */
    public static boolean isFlag1(int filter) {
        return (filter & FLAG_1) != 0;
    }

    public static boolean isFlag2(int filter) {
        return (filter & FLAG_2) != 0;
    }

    public static boolean isFlag4(int filter) {
        return (filter & FLAG_4) != 0;
    }

    public static boolean isFlag8(int filter) {
        return (filter & FLAG_8) != 0;
    }

    public static boolean isFlag16(int filter) {
        return (filter & FLAG_16) != 0;
    }

    /**
     * Delegates with the fixed two-decimal pattern "0.00".
     */
    public static void setChangeText(TextView changeText, String originalText, boolean withRatioSign,
                                     boolean withColor) {
        setFormattedChangeText(changeText, originalText, "0.00", withRatioSign, withColor);
    }

    /**
     * The text and the colour are both derived from the same parsed double, so they agree on sign.
     * When withColor is false the view keeps whatever text colour it already had.
     */
    public static void setFormattedChangeText(TextView changeText, String originalText, String format,
                                              boolean withRatioSign, boolean withColor) {
        double value = NumberUtils.parseDouble(originalText);
        changeText.setText(NumberUtils.formatPercentOrNumber(value, format, true, withRatioSign));
        if (withColor) {
            changeText.setTextColor(NumberUtils.colorForChange(value));
        }
    }

    /**
     * With withAutoFormat the value goes through NumberUtils.formatAmount. Otherwise it is
     * formatted exactly as setChangeText would, with "0.00".
     */
    public static void setSignedChangeText(TextView changeText, String originalText, boolean withRatioSign,
                                           boolean withAutoFormat, boolean withColor) {
        double value = NumberUtils.parseDouble(originalText);
        changeText.setText(withAutoFormat
                ? NumberUtils.formatAmount(value, withRatioSign)
                : NumberUtils.formatPercentOrNumber(value, "0.00", true, withRatioSign));
        if (withColor) {
            changeText.setTextColor(NumberUtils.colorForChange(value));
        }
    }

    /**
     * The step is |high - low| / (gridLevelCount - 1), the spacing between grid lines, and the
     * result is high plus two thirds of one step. Example: high=10, low=4, count=4 gives step 2
     * and a result of about 11.33. gridLevelCount must be at least 2; with 1 the float division by
     * zero gives infinity or NaN.
     */
    public static float getGridUpperTwoThirds(float high, float low, int gridLevelCount) {
        return high + (Math.abs(high - low) / (gridLevelCount - 1)) * 2 / 3;
    }

    /**
     * Returns low minus one third of a grid step. With high=10, low=4, count=4 the step is 2, so
     * the result is 4 - 0.67 ≈ 3.33.
     */
    public static float getGridLowerOneThird(float high, float low, int gridLevelCount) {
        return low - (Math.abs(high - low) / (gridLevelCount - 1)) / 3;
    }

    /**
     * Returns high plus step / divider; the float step keeps the division fractional. With the
     * example above and divider=2 the result is 10 + 1 = 11.
     */
    public static float getGridUpperLevel(float high, float low, int gridLevelCount, int divider) {
        return high + (Math.abs(high - low) / (gridLevelCount - 1)) / divider;
    }

    /**
     * Returns low minus step / divider; with high=10, low=4, count=4 and divider=2 the result is 4
     * - 1 = 3. A divider of 0 makes the float result infinite or NaN.
     */
    public static float getGridLowerLevel(float high, float low, int gridLevelCount, int divider) {
        return low - ((high - low) / (gridLevelCount - 1)) / divider;
    }

    /**
     * Maps a one-letter combine type to a localized label and returns "--" for any other code. A
     * null type throws NullPointerException, because switch on a String dereferences it.
     */
    public static String getCombineLabel(String type) {
        switch (type) {
            case "S":
                return ResourceUtils.getString(R.string.fund_info_combine_s);
            case "B":
                return ResourceUtils.getString(R.string.fund_info_combine_b);
            case "P":
                return ResourceUtils.getString(R.string.fund_info_combine_p);
            default:
                return "--";
        }
    }
}
