/*
 * Orders OptionalAsset items by one AssetSortField and one direction given at construction.
 * compare casts its arguments and defers to compareAssets. compareAssets uses displayNo for
 * DEFAULT and otherwise the chosen field's own compare.
 */
package com.valnovan.android.fenjile.quotation.optional.sort;

import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

import java.util.Comparator;

public class AssetComparator implements Comparator{
	private AssetSortField sortField;
	private SortDirection order;

	@Override
	public int compare(Object arg0, Object arg1) {
		// Arguments that are not OptionalAsset throw ClassCastException here.
		return compareAssets((OptionalAsset)arg0, (OptionalAsset)arg1);
	}

	
	public AssetComparator(AssetSortField sortField, SortDirection order) {
		this.sortField = sortField;
		this.order = order;
	}
	
	public int compareAssets(OptionalAsset o1, OptionalAsset o2) {
		int compare = 0;
		// DEFAULT ignores sortField and puts the larger displayNo first, because the arguments are
		// swapped.
		if(order == SortDirection.DEFAULT){
			return Double.compare(o2.displayNo, o1.displayNo);
		}
		switch (sortField) {
		case MKT_VALUE:
			compare = o1.mktVal.compare(o2.mktVal, order);
			break;
		case LEVER:
			compare =  o1.priceLever.compare(o2.priceLever,order);
			break;
		case CHANGE:
			compare = o1.changePct.compare(o2.changePct, order);
			break;
		case TURNOVER:
			compare = o1.turnover.compare(o2.turnover, order);
			break;
		case MERGED_PREMIUM:
			compare =  o1.combinePrem.compare(o2.combinePrem, order);
			break;
		case IMPLICIT_YIELD:
			compare =  o1.implicitYield.compare(o2.implicitYield, order);
			break;
		case SPACE_ARBITRAGE:
			compare =  o1.spaceArbitrage.compare(o2.spaceArbitrage, order);
		// Fields without a case, such as PREMIUM, return 0 and count as equal.
		default:
			break;
		}
		return compare;
	}

}
