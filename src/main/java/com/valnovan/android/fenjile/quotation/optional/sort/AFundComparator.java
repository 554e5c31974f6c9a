/*
 * Orders OptionalAFund items by one sort key and one direction, both fixed when the comparator is
 * built. The raw compare casts both arguments and hands them to compareFunds. compareFunds orders
 * by displayNo for DEFAULT, and otherwise calls the chosen field's own compare with the direction.
 */
package com.valnovan.android.fenjile.quotation.optional.sort;

import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;

import java.util.Comparator;

public class AFundComparator implements Comparator{
	private AFundSortKey sortField;
	private SortDirection order;

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments must be OptionalAFund, or this cast throws ClassCastException.
		return compareFunds((OptionalAFund)arg0, (OptionalAFund)arg1);
	}
	
	/**
	 * @param sortField 排序字段
	 * @param order 降序 or 升序
	 */
	public AFundComparator(AFundSortKey sortField, SortDirection order) {
		this.sortField = sortField;
		this.order = order;
	}
	
	/**根据配置的排序字段和排序方式比较两只分级基金
	 */
	public int compareFunds(OptionalAFund o1, OptionalAFund o2) {
		int compare = 0;
		// DEFAULT ignores sortField, and the arguments are swapped so the larger displayNo comes
		// first: o1 at 3 and o2 at 5 give Double.compare(5, 3) = 1, which places the 3 after the
		// 5.
		if(order == SortDirection.DEFAULT){
			return Double.compare(o2.displayNo, o1.displayNo);
		}
		switch (sortField) {
		case A_MKT_VALUE:
			// The direction is passed into each field's compare rather than applied by negating
			// the result here, so that method decides how the direction flips the order.
			compare = o1.aMarketValue.compare(o2.aMarketValue, order);
			break;
		case PREMIUM:
			compare =  o1.premiumRate.compare(o2.premiumRate,order);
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
		case NEXT_CONVERSION:
			compare =  o1.nextPeriConver.compare(o2.nextPeriConver, order);
			break;
		case INIT_PROPORTION:
			compare =  o1.initProportion.compare(o2.initProportion, order);
			break;
		case UP_TO_NEED:
			compare =  o1.upToNeed.compare(o2.upToNeed, order);
			break;
		case DOWN_TO_NEED:
			compare =  o1.downToNeed.compare(o2.downToNeed, order);
			break;
		case RATE_RULE:
			compare =  o1.rateRule.compare(o2.rateRule, order);
			break;
		case LOWER_YIELD:
			compare =  o1.lowerYield.compare(o2.lowerYield, order);
			break;
		// A key with no case here leaves compare at 0, so every pair counts as equal.
		default:
			break;
		}
		return compare;
	}
}
