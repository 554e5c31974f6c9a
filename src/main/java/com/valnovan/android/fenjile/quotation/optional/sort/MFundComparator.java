/*
 * Orders OptionalMFund items by an IndicatorType and a SortDirection set in the constructor.
 * compare casts to OptionalMFund and calls compareFunds. compareFunds orders by displayNo for
 * DEFAULT; otherwise it compares one field on the fund itself or on its idx, aStk or bStk part,
 * passing the direction to that field's compare.
 */
package com.valnovan.android.fenjile.quotation.optional.sort;

import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalMFund;

import java.util.Comparator;

public class MFundComparator implements Comparator{
	private IndicatorType sortField;
	private SortDirection order;
	
	@Override
	public int compare(Object arg0, Object arg1) {
		// An argument that is not OptionalMFund throws ClassCastException.
		return compareFunds((OptionalMFund)arg0, (OptionalMFund)arg1);
	}
	

	public MFundComparator(IndicatorType sortField, SortDirection order) {
		this.sortField = sortField;
		this.order = order;
	}
	
	public int compareFunds(OptionalMFund o1, OptionalMFund o2) {

		int compare = 0;
		if(order == SortDirection.DEFAULT){
			// The larger displayNo sorts first because the arguments are swapped, and equal
			// displayNo values give 0.
			return Double.compare(o2.displayNo, o1.displayNo);
		}
		switch (sortField) {
		case MERGED_PREMIUM: // 合并折溢价率
			compare = o1.combinePrem.compare(o2.combinePrem, order);
			break;
		case ESTIMATE_VAL:// 估算净值
			compare = o1.mEstimateVal.compare(o2.mEstimateVal, order);
			break;
		case MERGED_PRC: // 合并价格
			compare = o1.combinePrice.compare(o2.combinePrice, order);
			break;
		case INDEX_CHANGE:// 指数涨跌幅
			// This case and the aStk and bStk cases read through a nested object, so that object
			// must be non-null on both funds when such a key is chosen.
			compare = o1.idx.changePct.compare(o2.idx.changePct, order);
			break;
		case A_CHANGE:// 基础涨跌幅
			compare = o1.aStk.changePct.compare(o2.aStk.changePct, order);
			break;
		case MC_PREMIUM:// 母基折溢价率
			compare = o1.sPremium.compare(o2.sPremium, order);
			break;
		case A_TURNOVER:// 基础换手率
			compare = o1.aStk.turnover.compare(o2.aStk.turnover, order);
			break;
		case B_CHANGE:// 优先涨跌幅
			compare = o1.bStk.changePct.compare(o2.bStk.changePct, order);
			break;
		case B_TURNOVER:// 优先换手率
			compare = o1.bStk.turnover.compare(o2.bStk.turnover, order);
			break;
		case M_CHANGE:// 主基金涨跌幅
			compare = o1.changePct.compare(o2.changePct, order);
			break;
		case M_TURNOVER:// 主基金换手率
			compare = o1.turnover.compare(o2.turnover, order);
			break;
		case M_PREMIUM:
			compare = o1.premiumRate.compare(o2.premiumRate, order);
			break;
		case SPACE_ARBITRAGE:
			compare = o1.spaceArbitrage.compare(o2.spaceArbitrage,order);
			break;
		case A_AVG_TURNOVER:
			compare = o1.aAvgTurnover.compare(o2.aAvgTurnover, order);
			break;
		case B_AVG_TURNOVER:
			compare = o1.bAvgTurnover.compare(o2.bAvgTurnover, order);
			break;
		// Any other IndicatorType leaves compare at 0, so the pair counts as equal.
		default:
			break;
		}
		return compare;
	}
}
