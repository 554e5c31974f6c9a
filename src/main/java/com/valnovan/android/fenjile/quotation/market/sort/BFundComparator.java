/*
 * Orders SortBFund rows by the field that the BFundSortKey picks. The stored SortDirection goes to
 * that field's compare method, which handles the direction itself. The raw compare casts both
 * Objects to SortBFund and delegates to compareFunds.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.common.model.SortBFund;

import java.util.Comparator;

public class BFundComparator implements Comparator{


	private BFundSortKey sortKey;
	
	private SortDirection order;
	
	
	@Override
	public int compare(Object lhs, Object rhs) {
		SortBFund fa =(SortBFund)lhs;
		SortBFund fb = (SortBFund)rhs;
		
		return compareFunds(fa, fb);
	}
	
	
	public BFundComparator(BFundSortKey sortKey, SortDirection order) {
		super();
		this.sortKey = sortKey;
		this.order = order;
	}



	public int compareFunds(SortBFund f1,SortBFund f2){
		
		int result= 0;		
		// Each of the eleven BFundSortKey values has a case here. A null key throws
		// NullPointerException at the switch.
		switch (sortKey) {
		case CHANGE:
			result=f1.changePct.compare(f2.changePct,order);
			break;
		case PREMIUM:
			result=f1.premiumRate.compare(f2.premiumRate,order);
			break;
		case MERGED_PREMIUM:
			result=f1.combinePrem.compare(f2.combinePrem,order);
			break;
		case TURNOVER:
			result=f1.turnover.compare(f2.turnover,order);
			break;
		case LEVER:
			result=f1.priceLever.compare(f2.priceLever,order);
			break;
		case ESTIMATE_VAL:
			result=f1.estimateVal.compare(f2.estimateVal,order);
			break;
		case INIT_PROPORTION:
			result=f1.initProportion.compare(f2.initProportion,order);
			break;
		case UP_TO_NEED:
			result=f1.upToNeed.compare(f2.upToNeed,order);
			break;
		case DOWN_TO_NEED:
			result=f1.downToNeed.compare(f2.downToNeed,order);
			break;
		case INDEX_CHANGE:
			// INDEX_CHANGE reads changePct through the nested idx object, so idx must be non-null
			// on both rows.
			result=f1.idx.changePct.compare(f2.idx.changePct,order);
			break;
		case B_MKT_VALUE:
			result=f1.bMarketValue.compare(f2.bMarketValue,order);
			break;
		}
		
		return result;
	}
	
	
}
