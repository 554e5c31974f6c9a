/*
 * Serializable Optional row model built on SortBaseFund. It adds display order, an estimate flag,
 * tradability and several SortItem indicators. Equality and hash depend on assetId alone.
 */
package com.valnovan.android.fenjile.quotation.optional.model;

import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortBaseFund;
import com.valnovan.android.fenjile.common.model.SortItem;

import java.io.Serializable;

public class OptionalAsset extends SortBaseFund implements Serializable {

	public int displayNo;
	public int isEstimate;

	/**
	 * SortItem fields start as SortItem.EMPTY rather than null, so readers can use them before any
	 * value is set.
	 */
	public SortItem premiumRate = SortItem.EMPTY;//基金折溢价
	public SortItem combinePrem = SortItem.EMPTY;
	public String combineType = ""; // 分级属性
	public SortItem implicitYield = SortItem.EMPTY;//基金隐含收益率
	public SortItem mktVal = SortItem.EMPTY;//分级基金市值
	public SortItem priceLever = SortItem.EMPTY;//分级基金杠杆率
	public SortItem spaceArbitrage = SortItem.EMPTY;
	public String priceType = "P";
	/**
	 * Defaults to 0 until set.
	 */
	public int isTradable = 0;


	public boolean isEstimateValue() {
		// Only 1 counts as estimated; 0 or any other number gives false.
		return isEstimate == 1;
	}

	@Override
	public int hashCode() {
		// A null assetId throws NullPointerException here.
		return assetId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof OptionalAsset)) {
			return false;
		} else {
			OptionalAsset o = (OptionalAsset) obj;
			return TextUtils.equals(this.assetId, o.assetId);
		}
	}
}
