/*
 * Splits dotted asset codes into a code part and a market part, maps the market part to the
 * two-letter prefixes that the Shanghai and Shenzhen checks test, and opens a detail screen for an
 * asset. Empty input yields placeholder strings, never null.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.quotation.market.activity.FundDetailActivity;
import com.valnovan.android.fenjile.quotation.market.activity.StockDetailActivity;

import java.util.StringTokenizer;

public class AssetUtils
{
	/**
	 * Returns the first non-empty dot-separated token. StringTokenizer skips empty tokens, so
	 * "600000.SH" gives "600000", ".SH" gives "SH", and "." gives "--".
	 */
	public static String getCodePrefix(String assetCode)
	{
		if (TextUtils.isEmpty(assetCode)) {
			return "--";
		}

		String result = "--";
		StringTokenizer st = new StringTokenizer(assetCode, ".");
		if (st.hasMoreElements()) {
			result = st.nextToken();
		}

		return result;
	}

	public static String getMarketCode(String assetCode)
	{
		if (TextUtils.isEmpty(assetCode)) {
			return "-";
		}

		// Uses the last dot, so "A.B.SZ" gives "SZ". A code with no dot, or one ending in a dot,
		// gives "-".
		int startIndex = assetCode.lastIndexOf('.');
		if (startIndex == -1 || startIndex == assetCode.length() - 1) {
			return "-";
		}

		return assetCode.substring(startIndex + 1);
	}

	public static String toMarketPrefix(String assetCode)
	{
		String result = getMarketCode(assetCode);
		// Only "SH" and "SZ" are rewritten; any other market part, including "-", is returned
		// unchanged.
		switch(result) {
			case "SH":
				result = "HA";
				break;
			case "SZ":
				result = "SA";
				break;
		}
		return result;
	}

	public static boolean isShanghaiMarket(String marketPrefix)
	{
		return "HA".equals(marketPrefix) || "HB".equals(marketPrefix);
	}

	public static boolean isShenzhenMarket(String marketPrefix)
	{
		return "SA".equals(marketPrefix) || "SB".equals(marketPrefix);
	}

	public static void openAssetDetail(Context context, BaseAsset asset)
	{
		if (context == null || asset == null) {
			return;
		}

		// Only goPage 2 opens the stock screen; 1 and every other value open the fund screen.
		if (asset.goPage == 2) {
			StockDetailActivity.start(context, asset);
		}
		else if (asset.goPage == 1) {
			FundDetailActivity.start(context, asset);
		}
		else {
			FundDetailActivity.start(context, asset);
		}
	}
}
