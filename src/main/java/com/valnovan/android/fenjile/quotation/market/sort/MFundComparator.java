/*
 * Orders SortMFund rows by the field that an IndicatorType selects. The stored SortDirection is
 * passed to that field's compare, so each value type applies the direction itself. The raw compare
 * casts both arguments to SortMFund and delegates to compareFunds.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.common.model.SortMFund;

import java.util.Comparator;

public class MFundComparator implements Comparator {

	private IndicatorType indicator;
	
	private SortDirection order;
	
	@Override
	public int compare(Object lhs, Object rhs) {
		SortMFund fa =(SortMFund)lhs;
		SortMFund fb = (SortMFund)rhs;
		
		return compareFunds(fa, fb);
	}
	
	
	public MFundComparator(IndicatorType indicator,
			SortDirection order) {
		super();
		this.indicator = indicator;
		this.order = order;
	}


	public int compareFunds(SortMFund f1,SortMFund f2){
		int result=0;
		// An indicator without a case below leaves result at 0, so all rows compare equal and a
		// stable sort such as Collections.sort keeps their incoming order. A null indicator throws
		// NullPointerException here.
		switch (indicator) {
		case M_CHANGE:
			result=f1.changePct.compare(f2.changePct,order);
			break;
		case M_PREMIUM:
			 result=f1.premiumRate.compare(f2.premiumRate,order);
			break;
		case MERGED_PREMIUM:
			 result=f1.combinePrem.compare(f2.combinePrem,order);
			break;
		case M_TURNOVER:
			 result=f1.turnover.compare(f2.turnover,order);
			break;
        case SPACE_ARBITRAGE:
             result=f1.spaceArbitrage.compare(f2.spaceArbitrage,order);
            break;
        // The A_ and B_ change and turnover cases read the nested aStk and bStk objects, which
        // must be non-null on both rows. A_AVG_TURNOVER and B_AVG_TURNOVER read fields on the fund
        // itself.
        case A_CHANGE:
            result=f1.aStk.changePct.compare(f2.aStk.changePct,order);
            break;
        case A_TURNOVER:
            result=f1.aStk.turnover.compare(f2.aStk.turnover,order);//turnover
        	break;
        case B_TURNOVER:
            result=f1.bStk.turnover.compare(f2.bStk.turnover,order);//turnover
        	break;
        case B_CHANGE:
            result=f1.bStk.changePct.compare(f2.bStk.changePct,order);
            break;
        case ESTIMATE_VAL:
            result=f1.mEstimateVal.compare(f2.mEstimateVal,order);
            break;
            
        case INDEX_CHANGE:
            result=f1.idx.changePct.compare(f2.idx.changePct,order);
            break;
        case MERGED_PRC:
            result=f1.combinePrice.compare(f2.combinePrice,order);
            break;
        case MC_PREMIUM:
        	result=f1.sPremium.compare(f2.sPremium,order);
            break;
        case AB_SHARE:
        	result=f1.mABShare.compare(f2.mABShare,order);
            break;
		case A_AVG_TURNOVER:
		    result=f1.aAvgTurnover.compare(f2.aAvgTurnover,order);
		    break;
		case B_AVG_TURNOVER:
		    result=f1.bAvgTurnover.compare(f2.bAvgTurnover,order);
		    break;
		// STK_CURRENT_POSITION sorts on estimatePosition and STK_REPORT_TIME sorts on reportDate.
		case STK_CURRENT_POSITION:
		    result=f1.estimatePosition.compare(f2.estimatePosition,order);
		    break;
		case STK_REPORT_POSITION:
		    result=f1.reportPosition.compare(f2.reportPosition,order);
		    break;
		case STK_REPORT_TIME:
		    result=f1.reportDate.compare(f2.reportDate,order);
		    break;
	
		}
		return result;
	}
}
