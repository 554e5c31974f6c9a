package com.valnovan.android.fenjile.common.util;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ArithmeticUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.text.DecimalFormat;

/**
 * Parsing and display of the numbers the server sends as text. -999999.99 marks a missing value:
 * parseDouble gives it for empty, "--" or unparsable text, and the formatters print it as "--".
 */
public class NumberUtils
{
	/**
	 * A real value equal to the marker is also shown as "--".
	 */
	private static final double DEFAULT_DOUBLE = -999999.99;

	private static final String DEFAULT_STRING = "--";

	/**
	 * Empty text, "--" and unparsable text give the missing marker -999999.99.
	 */
	public static double parseDouble(String s)
	{
		return parseDoubleOrDefault(s, DEFAULT_DOUBLE);
	}

	public static double parseNumber(String s)
	{
		return parseDouble(s);
	}

	public static double parseDoubleOrDefault(String s, double defaultValue)
	{
		// No trim is needed here: Double.parseDouble ignores surrounding blanks.
		if (TextUtils.isEmpty(s) || DEFAULT_STRING.equals(s)) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static float parseFloatOrDefault(String s, float defaultValue)
	{
		if (TextUtils.isEmpty(s) || DEFAULT_STRING.equals(s)) {
			return defaultValue;
		}
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Surrounding blanks are ignored; "12.5" is not an int and gives defaultValue.
	 */
	public static int parseIntOrDefault(String s, int defaultValue)
	{
		// There is no "--" check; it fails to parse and gives defaultValue. So do values outside
		// the int range.
		if (TextUtils.isEmpty(s)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static long parseLongOrDefault(String s, long defaultValue)
	{
		if (TextUtils.isEmpty(s)) {
			return defaultValue;
		}
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Rise is red, fall is green; no change and the missing marker are gray.
	 */
	public static int colorForChange(double change)
	{
		int colorRes = R.color.suspendGray;
		if (!ArithmeticUtils.approximatelyEqual(change, DEFAULT_DOUBLE)) {
			if (ArithmeticUtils.isPositive(change)) {
				colorRes = R.color.upRed;
			} else if (ArithmeticUtils.isNegative(change)) {
				colorRes = R.color.downGreen;
			}
		}
		return ResourceUtils.getColor(colorRes);
	}

	/**
	 * Percent mode scales by 100 and appends "%", e.g. 0.0123 with "0.00" gives "1.23%"; showSign
	 * puts "+" before positive values; useGroup adds thousands separators.
	 */
	public static String formatNumber(double value, String pattern, boolean isPercent, boolean showSign,
									  boolean useGroup)
	{
		if (ArithmeticUtils.approximatelyEqual(value, DEFAULT_DOUBLE)) {
			return DEFAULT_STRING;
		}
		// Negative values get their "-" from DecimalFormat.
		String prefix = showSign && ArithmeticUtils.isPositive(value) ? "+" : "";
		DecimalFormat format = new DecimalFormat(pattern);
		if (useGroup) {
			// Grouping is forced even when the pattern has no commas, e.g. 1234567 with "0" gives
			// "1,234,567".
			format.setGroupingUsed(true);
			format.setGroupingSize(3);
		}
		if (isPercent) {
			return prefix + format.format(ArithmeticUtils.multiply2(value, 100.0)) + "%";
		}
		return prefix + format.format(value);
	}

	public static String formatPercentOrNumber(double value, String pattern, boolean isPercent, boolean showSign)
	{
		return formatNumber(value, pattern, isPercent, showSign, false);
	}

	/**
	 * Exactly precision decimals, e.g. 3.14159 with 3 gives "3.142" and 2 with 0 gives "2".
	 */
	public static String formatFixedDigits(double value, int precision)
	{
		// Builds e.g. "0.00" for 2. Zero or a negative precision gives "0", with no decimals.
		StringBuilder pattern = new StringBuilder("0");
		if (precision > 0) {
			pattern.append('.');
			for (int i = 0; i < precision; i++) {
				pattern.append('0');
			}
		}
		return formatNumber(value, pattern.toString(), false, false, false);
	}

	public static String formatNumber(double value, int precision)
	{
		return formatFixedDigits(value, precision);
	}

	/**
	 * 1234567 gives "1,234,567".
	 */
	public static String formatWithCommas(long value)
	{
		return new DecimalFormat("#,##0").format(value);
	}

	public static String formatGrouped(long value)
	{
		return formatWithCommas(value);
	}

	/**
	 * Values of 1亿 and more are shown in 亿, of 1万 and more in 万, smaller ones as they are, each
	 * with the given pattern: 123456789 with "0.00" gives "1.23亿", 12345 with "0" gives "1万".
	 */
	public static String formatAbbreviated(double value, String pattern)
	{
		DecimalFormat format = new DecimalFormat(pattern);
		double abs = Math.abs(value);
		// The thresholds test the absolute value, so losses shrink alike: -20000 with "0.00" gives
		// "-2.00万".
		if (abs >= 100000000d) {
			return format.format(value / 100000000d) + "亿";
		} else if (abs >= 10000d) {
			return format.format(value / 10000d) + "万";
		}
		return format.format(value);
	}

	/**
	 * The marker is not checked here: -999999.99 gives "-100.00万".
	 */
	public static String format2Decimals(double value)
	{
		return formatAbbreviated(value, "0.00");
	}

	/**
	 * Money with two decimals in 万 or 亿 when large, "+" before gains when showSign is set; the
	 * missing marker gives "--".
	 */
	public static String formatAmount(double value, boolean showSign)
	{
		// Checked before abbreviating; otherwise the marker would print as "-100.00万".
		if (ArithmeticUtils.approximatelyEqual(value, DEFAULT_DOUBLE)) {
			return DEFAULT_STRING;
		}
		String prefix = showSign && ArithmeticUtils.isPositive(value) ? "+" : "";
		return prefix + format2Decimals(value);
	}
}
