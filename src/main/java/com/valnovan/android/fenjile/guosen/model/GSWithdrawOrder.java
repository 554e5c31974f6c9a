/*
 * Four String fields naming an order to withdraw, all starting null.
 */
package com.valnovan.android.fenjile.guosen.model;

public class GSWithdrawOrder {
	public String orderDate=null;
	public String ordersno=null;
	public String market=null;
	public String stkcode=null;
}
