package com.valnovan.android.fenjile.quotation.optional.sort;

/**
 * Columns an OptionalAsset list can be sorted by. Order within a column comes from SortDirection.
 */
public enum AssetSortField {
	/**
	 * 涨跌幅
	 */
	CHANGE,
	/**
	 * 折溢价率（B）
	 */
	PREMIUM,
	/**
	 * 合并折溢价率（基于A,B进行计算的折溢价率）
	 */
	MERGED_PREMIUM,
	/**
	 * 隐含收益率
	 */
	IMPLICIT_YIELD,
	/**
	 * 换手率
	 */
	TURNOVER,
	/**
	 * 市值
	 */
	MKT_VALUE,
	/**
	 * 杠杆率
	 */
	LEVER,
	/**
	 * 套利空间
	 */
	SPACE_ARBITRAGE,
}
