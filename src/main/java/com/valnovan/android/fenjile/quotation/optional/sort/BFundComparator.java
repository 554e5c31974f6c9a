/*
 * Orders OptionalBFund items by a BFundSortKey and a SortDirection that are fixed at construction.
 * compare casts to OptionalBFund and calls compareFunds. DEFAULT orders by displayNo, while any
 * other direction picks one field and lets that field's compare apply the direction.
 */
package com.valnovan.android.fenjile.quotation.optional.sort;

import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;

import java.util.Comparator;

public class BFundComparator implements Comparator{
	private BFundSortKey sortField;
	private SortDirection order;
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareFunds((OptionalBFund)arg0, (OptionalBFund)arg1);
	}

	public BFundComparator(BFundSortKey sortField, SortDirection order) {
		this.sortField = sortField;
		this.order = order;
	}
	
	/**
	 * 根据配置的排序条件对B级基金进行比较
	 */
	public int compareFunds(OptionalBFund o1, OptionalBFund o2) {
		int compare = 0;
		if(order == SortDirection.DEFAULT){
			// Swapped arguments give a descending displayNo order: o1 at 7 and o2 at 2 yield
			// Double.compare(2, 7) = -1, so the 7 sorts first.
			return Double.compare(o2.displayNo, o1.displayNo);
		}
		// sortField is read only past the DEFAULT check, and a null key would make this switch
		// throw NullPointerException.
		switch (sortField) {
		case INIT_PROPORTION:// 初始比例
			compare =  o1.initProportion.compare(o2.initProportion, order);
			break;
		case B_MKT_VALUE:// 市场价值
			compare =  o1.bMarketValue.compare(o2.bMarketValue, order);
			break;
		case PREMIUM:// 折溢价率
			compare =  o1.premiumRate.compare(o2.premiumRate,order);
			break;
		case CHANGE:// 涨跌幅
			compare = o1.changePct.compare(o2.changePct, order);
			break;
		case DOWN_TO_NEED:// 距下折
			compare = o1.downToNeed.compare(o2.downToNeed, order);
			break;
		case ESTIMATE_VAL:// 净值估值
			compare = o1.estimateVal.compare(o2.estimateVal, order);
			break;
		case INDEX_CHANGE:// 指数涨跌幅
			// This key reads the linked index through idx, so both funds need a non-null idx when
			// it is chosen.
			compare = o1.idx.changePct.compare(o2.idx.changePct, order);
			break;
		case TURNOVER:// 换手率
			compare = o1.turnover.compare(o2.turnover, order);
			break;
		case LEVER:// 杠杆率（优先级B）
			compare = o1.priceLever.compare(o2.priceLever, order);
			break;
		case MERGED_PREMIUM:// 合并折溢价率（基于A,B进行计算的折溢价率）
			compare =  o1.combinePrem.compare(o2.combinePrem, order);
			break;
		case UP_TO_NEED:// 距上折
			compare =  o1.upToNeed.compare(o2.upToNeed, order);
			break;
		// Unmatched keys return 0, which treats the pair as equal.
		default:
			break;
		}
		return compare;
	}
}
