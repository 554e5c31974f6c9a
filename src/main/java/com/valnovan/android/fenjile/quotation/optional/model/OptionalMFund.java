/*
 * A SortMFund with a displayNo. Equality and hash use only assetId, so two instances for the same
 * asset match in sets and maps whatever their other fields.
 */
package com.valnovan.android.fenjile.quotation.optional.model;

import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortMFund;

public class OptionalMFund extends SortMFund {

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
		} else if (!(obj instanceof OptionalMFund)) {
			return false;
		} else {
			OptionalMFund o = (OptionalMFund) obj;
			return TextUtils.equals(this.assetId, o.assetId);
		}
	}
}
