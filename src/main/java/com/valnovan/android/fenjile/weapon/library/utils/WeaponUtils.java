/*
 * Static helpers for asset codes, for parsing numbers with fallbacks, for formatting numbers for
 * display and for wrapping request parameters in a JSON envelope. The formatters turn the
 * DEFAULT_DOUBLE marker into DEFAULT_STRING.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

import android.text.TextUtils;

import com.valnovan.android.utils.ArithmeticUtils;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class WeaponUtils {
    private static final String TAG = "Utils";

    public static final String DEFAULT_STRING = "--";
    
    /**
     * Marks a missing number; the formatters compare against it approximately and return
     * DEFAULT_STRING.
     */
    public static final double DEFAULT_DOUBLE = -999999.99;
    
    public static final int TIP_POPUP_DISMISS_DELAY = 1500;
    
    /**
     * Returns the text before the first '.', e.g. "600000.XY" gives "600000"; leading dots are
     * skipped, and an id made only of dots gives DEFAULT_STRING, as do null and empty input.
     */
    public static String getAssetCode(String assetId) {
		if (TextUtils.isEmpty(assetId)) {
			return DEFAULT_STRING;
		}
		else {
			StringTokenizer stk = new StringTokenizer(assetId, ".");
			if (stk.hasMoreElements()) {
				return stk.nextToken();
			}
			else {
				return DEFAULT_STRING;
			}
		}
	}
    
    /**
     * Case-sensitive match against exactly these two codes; null returns false.
     */
    public static boolean isSH(String exchangeCode) {
		return "HA".equals(exchangeCode) || "HB".equals(exchangeCode);
	}
	
	public static int asInt(String s, int defaultValue) {
		int result;
		try {
			// Null, empty or non-numeric text throws inside parseInt and yields defaultValue.
			result = Integer.parseInt(s);
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}
	
	public static double asDouble(String s, double defaultValue) {
		double value = defaultValue;
		// Empty text and the "--" placeholder skip parsing and return defaultValue, which is also
		// kept when parsing fails.
		if (!TextUtils.isEmpty(s) && !WeaponUtils.DEFAULT_STRING.equals(s))  {
			try {
				value = Double.parseDouble(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

    public static String getDoubleValueString(double value , String format, boolean isPercent, boolean showSign, boolean useGroup) {
        String result = null;
        if (ArithmeticUtils.approximatelyEqual(value, DEFAULT_DOUBLE)) {
            result = DEFAULT_STRING;
        }
        else {
        	String prefix = "";
            // The "+" is only added for values that ArithmeticUtils.isPositive accepts; negatives
            // keep their own "-" from DecimalFormat.
            if (showSign && ArithmeticUtils.isPositive(value)) {
                prefix = "+";
            }
            DecimalFormat format1 = new DecimalFormat(format);
            // Grouping is only switched on here, never off, so a pattern that already groups still
            // groups.
            if (useGroup) {
            	format1.setGroupingUsed(true);
            }
            if (isPercent) {
                // With pattern "0.00", 0.1234 is scaled to 12.34 and gives "12.34%", or "+12.34%"
                // with showSign.
                result = prefix + format1.format(ArithmeticUtils.multiply2(value, 100.0)) + "%";
            }
            else {
                result = prefix + format1.format(value);
            }
        }
        return result;
    }

    public static String formatPercent(double value, boolean forceSign, boolean percentSign) {
        String result = null;
        if (ArithmeticUtils.approximatelyEqual(value, DEFAULT_DOUBLE)) {
            result = DEFAULT_STRING;
        }
        else {
        	String prefix = "";
            if (forceSign && ArithmeticUtils.isPositive(value)) {
                prefix = "+";
            }
            DecimalFormat format = new DecimalFormat("0.00");
            // Always two decimals: -0.05 gives "-5.00", with "%" appended only when percentSign is
            // set.
            result = prefix + format.format(ArithmeticUtils.multiply2(value, 100.0)) + (percentSign ? "%" : "");
        }
        return result;
    }

    public static String formatMillesimal(double value, boolean forceSign, boolean percentSign) {
        String result = null;
        if (ArithmeticUtils.approximatelyEqual(value, DEFAULT_DOUBLE)) {
            result = DEFAULT_STRING;
        }
        else {
        	String prefix = "";
            if (forceSign && ArithmeticUtils.isPositive(value)) {
                prefix = "+";
            }
            DecimalFormat format = new DecimalFormat("0.00");
            // Scales by 1000, so 0.0123 gives "12.30"; the sign appended is the per-mille sign.
            result = prefix + format.format(ArithmeticUtils.multiply2(value, 1000.0)) + (percentSign ? "\u2030" : "");
        }
        return result;
    }

    public static String getCommaValueForInt(long value) {
		String val1 = String.valueOf(value);
		StringBuilder builder = new StringBuilder();
		for (int index = val1.length() - 1; index >= 0; index--) {
			// A comma goes before every third digit counted from the right: 1234567 gives
			// "1,234,567", and -1234 gives "-1,234".
			if ((val1.length() - 1 - index) % 3 == 0 && (val1.length() - 1 - index) != 0) {
				builder.append(",");
			}
			builder.append(val1.charAt(index));
		}
		return builder.reverse().toString();
	}
	
    /**
     * Wraps params as {version:"1.0", id:<current millis as text>, params}; if building the
     * wrapper throws, params is returned unwrapped.
     */
    public static JSONObject getReqParam(JSONObject params) {
		JSONObject result = params;
		try {
			JSONObject request = new JSONObject();
			request.put("version", "1.0");
			request.put("id", "" + System.currentTimeMillis());
			request.put("params", params);
			result = request;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
