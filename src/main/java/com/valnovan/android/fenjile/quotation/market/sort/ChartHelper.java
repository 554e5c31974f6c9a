/*
 * Supports the history charts in two ways. It saves and loads, in the sp_data preferences, a
 * three-bit mask of which series each chart shows. It also computes padded axis bounds and five
 * axis label strings. The save methods pack three booleans into the mask and the load methods
 * return it, to be tested with the isBit methods.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import android.content.Context;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartHelper {
    
    /**
     * Reads the mask that saveMonthFilter writes, passing 1 as the fallback, which sets only the
     * first bit.
     */
    public static int loadMonthFilter(Context context) {
        return SpUtils.getInt(context, "sp_data", "history_chart_m_filter", 1);
    }
    
    /**
     * Bit 1 is premium, bit 2 is change and bit 4 is the third series. For example, premium plus
     * pRate gives 1|4 = 5, for which isBitTwoSet is false. The a and b filters use the same
     * layout.
     */
    public static void saveMonthFilter(Context context, boolean premium, boolean change, boolean pRate) {
        int f = 0;
        if (premium) {
            f |= 1;
        }
        if (change) {
            f |= 0x02;
        }
        if (pRate) {
            f |= 0x04;
        }
        SpUtils.putInt(context, "sp_data", "history_chart_m_filter", f);
    }
    
    public static int loadAShareFilter(Context context) {
        return SpUtils.getInt(context, "sp_data", "history_chart_a_filter", 2);
    }
    
    public static void saveAShareFilter(Context context, boolean premium, boolean change, boolean iYield) {
        int f = 0;
        if (premium) {
            f |= 1;
        }
        if (change) {
            f |= 0x02;
        }
        if (iYield) {
            f |= 0x04;
        }
        SpUtils.putInt(context, "sp_data", "history_chart_a_filter", f);
    }
    
    public static int loadBShareFilter(Context context) {
        return SpUtils.getInt(context, "sp_data", "history_chart_b_filter", 4);
    }
    
    public static void saveBShareFilter(Context context, boolean premium, boolean change, boolean lever) {
        int f = 0;
        if (premium) {
            f |= 1;
        }
        if (change) {
            f |= 0x02;
        }
        if (lever) {
            f |= 0x04;
        }
        SpUtils.putInt(context, "sp_data", "history_chart_b_filter", f);
    }
    
    public static boolean isBitOneSet(int filter) {
        return (filter & 1) != 0;
    }

    public static boolean isBitTwoSet(int filter) {
        return (filter & 2) != 0;
    }

    public static boolean isBitFourSet(int filter) {
        return (filter & 4) != 0;
    }

    public static List<String> buildAxisLabels(float maxY, float maxY2, String string) {
        return buildAxisLabelsWithZeroing(maxY, maxY2, string, false);
    }
    
    /**
     * Returns five labels from top to bottom. Without zeroing they are evenly spaced: maxY 10 and
     * maxY2 -2 give 10, 7, 4, 1, -2. With bothSidesZero, a range lying on one side of zero is
     * stretched to reach 0.
     */
    public static List<String> buildAxisLabelsWithZeroing(
            float maxY, float maxY2, String string, boolean bothSidesZero) {
        float lowerMid = 0f;
        List<String> list = new ArrayList<String>(5);
        if (bothSidesZero) {
            if (maxY > 0 && maxY2 > 0) {
                // no negative values: lower bound becomes 0
                maxY2 = 0;
            } else if (maxY < 0 && maxY2 < 0) {
                // no positive values: upper bound becomes 0
                maxY = 0;
            }
        }
        float range = maxY - maxY2;
        float upperMid = maxY - range / 4f;
        float middle = maxY - range / 4f * 2f;
        float defaultLowerMid = maxY - range / 4f * 3f;
        float top;
        // For a range straddling zero, 0 becomes one of the labels. If maxY is at least three
        // times |maxY2|, steps of maxY/3 are used, so 9 and -1 give 9, 6, 3, 0, -3. The reverse
        // ratio uses steps of |maxY2|/3, so 1 and -9 give 3, 0, -3, -6, -9. Otherwise the labels
        // are symmetric around the larger side, so 2 and -4 give 4, 2, 0, -2, -4.
        if (bothSidesZero && maxY > 0 && maxY2 < 0) {
            // values on both sides of zero: put zero on one of the grid lines
            top = Math.abs(maxY2);
            if (maxY / top >= 3f) {
                float step = maxY / 3f;
                upperMid = maxY - step;
                middle = upperMid - step;
                maxY2 = -step;
                top = maxY;
            } else if (top / maxY >= 3f) {
                top /= 3f;
                middle = -top;
                upperMid = 0f;
                lowerMid = middle - top;
            } else if (top > maxY) {
                upperMid = top / 2f;
                middle = 0f;
                lowerMid = maxY2 / 2f;
            } else {
                upperMid = maxY / 2f;
                maxY2 = -maxY;
                top = maxY;
                lowerMid = -upperMid;
                middle = 0f;
            }
        } else {
            lowerMid = defaultLowerMid;
            top = maxY;
        }

        list.add(NumberUtils.formatPercentOrNumber(top, string, false, false));
        list.add(NumberUtils.formatPercentOrNumber(upperMid, string, false, false));
        list.add(NumberUtils.formatPercentOrNumber(middle, string, false, false));
        list.add(NumberUtils.formatPercentOrNumber(lowerMid, string, false, false));
        list.add(NumberUtils.formatPercentOrNumber(maxY2, string, false, false));
        return list;
    }
    
    public static List<String> buildAxisLabelsLong(
            long maxY, long minY) {
        // Integer division truncates delta, so the bottom gap can be larger: 1000 and 3 give
        // labels 1000, 751, 502, 253, 3, with locale grouping.
        long delta = (maxY - minY) / 4;
        List<String> list = new ArrayList<String>(5);
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(true);
        list.add(f.format(maxY));
        list.add(f.format(maxY - delta));
        list.add(f.format(maxY - delta * 2));
        list.add(f.format(maxY - delta * 3));
        list.add(f.format(minY));
        return list;
    }

    /**
     * Pads the top by two ninths of the range, so 10 and 1 give 12. Equal values get a fixed 10,
     * so the range never stays empty.
     */
    public static float expandUpper(float fmax, float fmin) {
        if (Float.compare(fmax, fmin) == 0) {
            // expand the range for all-same value
            return fmax + 10f;
        }
        return fmax + (fmax - fmin) / 3f * 2f / 3f;
    }

    public static long expandUpperLong(long fmax, long fmin) {
        if (fmax == fmin) {
            return fmax + 10;
        }
        // The integer division runs left to right, so range 9 adds 2 while range 4 adds nothing.
        return fmax + (fmax - fmin) / 3 * 2 / 3;
    }
    
    public static float expandLower(float fmax, float fmin) {
        if (Float.compare(fmax, fmin) == 0) {
            return fmin - 10f;
        }
        // Pads the bottom by one ninth of the range, so 10 and 1 give 0.
        return fmin - (fmax - fmin) / 3f * 1.0f / 3f;
    }
    
    public static long expandLowerLong(long fmax, long fmin) {
        if (fmax == fmin) {
            // Only this equal-values branch is clamped at 0.
            return (Math.max(fmin - 10, 0));
        }
        return fmin - (fmax - fmin) / 3 / 3;
    }
}
