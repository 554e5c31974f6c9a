/*
 * A SortBFund with a displayNo. Equality and hash use only assetId, so two instances for the same
 * asset match in sets and maps whatever their other fields.
 */
package com.valnovan.android.fenjile.quotation.optional.model;

import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortBFund;

public class OptionalBFund extends SortBFund {

	public int displayNo;

	@Override
	public int hashCode() {
		// A null assetId throws NullPointerException here.
		return assetId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof OptionalBFund)) {
			return false;
		} else {
			OptionalBFund o = (OptionalBFund) obj;
			return TextUtils.equals(this.assetId, o.assetId);
		}
	}
}
