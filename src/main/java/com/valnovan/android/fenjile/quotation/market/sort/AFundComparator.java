/*
 * Orders SortAFund rows by one field chosen by the AFundSortKey given at construction. The
 * direction is not applied here: the stored SortDirection is passed to that field's own compare
 * method. The raw compare casts both arguments and hands them to compareFunds, so any object that
 * is not a SortAFund throws ClassCastException. The key and direction stay fixed for the
 * comparator's life.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.common.model.SortAFund;

import java.util.Comparator;

public class AFundComparator implements Comparator {


	private AFundSortKey sortKey;
	
	private SortDirection order;
	
	@Override
	public int compare(Object lhs, Object rhs) {
		// A null argument gets through the cast and then throws NullPointerException when
		// compareFunds reads its field.
		SortAFund fa =(SortAFund)lhs;
		SortAFund fb = (SortAFund)rhs;
		return compareFunds(fa, fb);
		
	}
	
	
	
	
	public AFundComparator(
			AFundSortKey sortKey, SortDirection order) {
		super();
		this.sortKey = sortKey;
		this.order = order;
	}




	public int compareFunds(SortAFund f1,SortAFund f2){
		
		int result= 0;
		 // A null sortKey makes this switch throw NullPointerException. Each of the twelve
		 // AFundSortKey constants has its own case, so every key reaches exactly one field's
		 // compare.
		 switch (sortKey) {
		 case INIT_PROPORTION:
		     result=  f1.initProportion.compare(f2.initProportion,order);
		     break;
		 case TURNOVER:
		     result=   f1.turnover.compare(f2.turnover,order); 		 
			 break;
		 case CHANGE: 	 
			 result= f1.changePct.compare(f2.changePct,order);	
			 break;
		 case MERGED_PREMIUM:
			 result= f1.combinePrem.compare(f2.combinePrem,order);
			 break;
		 case PREMIUM: 	
			 result= f1.premiumRate.compare(f2.premiumRate,order);
			 break;
		 case NEXT_CONVERSION:
			 result=f1.nextPeriConver.compare(f2.nextPeriConver,order);			 
		     break;
		 case LOWER_YIELD:
			 result=f1.lowerYield.compare(f2.lowerYield,order);
			 break;
		 case DOWN_TO_NEED:
			 result=f1.downToNeed.compare(f2.downToNeed,order);
			 break;
		 case RATE_RULE:	 
			 result=f1.rateRule.compare(f2.rateRule,order);
			 break;
		 case A_MKT_VALUE:
			 result=f1.aMarketValue.compare(f2.aMarketValue,order);
			 break;
		 case UP_TO_NEED:
			 result=f1.upToNeed.compare(f2.upToNeed,order);
			 break; 
		 case IMPLICIT_YIELD:	
			 result=f1.implicitYield.compare(f2.implicitYield,order);
			 break;
		 }
		
		 return	result;
	}

	
	
	
	
}
