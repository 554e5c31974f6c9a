/*
 * Double arithmetic done through BigDecimal, plus comparisons and sign tests with small fixed
 * tolerances.
 */
package com.valnovan.android.utils;

import java.math.BigDecimal;

public class ArithmeticUtils {

	public static double add2(double d1, double d2) {
		// Going through Double.toString gives BigDecimal the shortest decimal form, so add2(0.1,
		// 0.2) returns 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.add(b2).doubleValue();
	}

	public static double subtract2(double d1, double d2) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.subtract(b2).doubleValue();
	}

	public static double multiply2(double d1, double d2) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.multiply(b2).doubleValue();
	}

	public static boolean greaterThan(String d1,String d2){
		// Strings that are not decimal numbers throw NumberFormatException; compareTo ignores
		// scale, so "1.0" is not greater than "1".
		BigDecimal b1 = new BigDecimal(d1);
		BigDecimal b2 = new BigDecimal(d2);
		return b1.compareTo(b2)>0;
	}
	/**
	 * 判断double len0是否等于double len1，两个数的差小于0.00001认为是相等
	 */
	public static boolean approximatelyEqual(double len0, double len1)
	{
		final double NDD_EPSINON = 0.00001;
		// The test is strict and the difference is exact, so approximatelyEqual(1.00001, 1) is
		// false.
		return (Math.abs(subtract2(len0, len1)) < NDD_EPSINON);
	}

	/**
	 * 判断double len是否为正数，大于0.000001就认为是正数
	 */
	public static boolean isPositive(double len)
	{
		final double XXXX_EPSINON = 0.000001;
		return len - 0.0 > XXXX_EPSINON;
	}

	/**
	 * 判断double len是否为负数，即小于-0.000001
	 */
	public static boolean isNegative(double len)
	{
		final double XXXX_EPSINON = 0.000001;
		return len - 0.0 < -XXXX_EPSINON;
	}
}
