/*
 * Declares an empty TradeUtils class with no fields or methods.
 */
package com.valnovan.android.fenjile.trade.util;

public class TradeUtils {
}
