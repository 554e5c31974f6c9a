/*
 * Withdrawal reply: an int code plus four unchecked String fields.
 */
package com.valnovan.android.fenjile.guosen.model;

public class GSWithdrawOrderResult {
	public int orgcode;
	public String orgmsg;
	public 	String status;
	public	String ordersno;
	public	String	msgok;

}
