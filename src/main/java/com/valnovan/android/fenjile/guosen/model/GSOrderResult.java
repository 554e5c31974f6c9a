/*
 * Order reply fields; orgcode starts at -1 and the rest at null until filled.
 */
package com.valnovan.android.fenjile.guosen.model;

public class GSOrderResult {
	public String orderid=null;
	public String ordersno=null;
	public int orgcode=-1;
	public String orgmsg=null;
	public String market=null;
	public String stkcode=null;
	public String status=null;
}
