/*
 * Maps each history period to a day count, from 10 to 250.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum HistoryPeriod{
	TWO_WEEKS(10),ONE_MONTH(22),
	ONE_SEASON(66),ONE_YEAR(250);
	private int days;
	
	HistoryPeriod(int days) {
		this.days=days;
	}
	
	public int getDays(){
		return days;
	} 
}
