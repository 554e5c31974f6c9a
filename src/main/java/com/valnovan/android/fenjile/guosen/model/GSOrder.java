/*
 * Public order fields; qty and price are doubles that default to 0.
 */
package com.valnovan.android.fenjile.guosen.model;

/**
 * 买卖委托请求实体
 * */
public class GSOrder {
	public String secuid;
	/**  委托方向 */
	public String bsflag;
	/**  市场 */
	public String market;
	public String stkcode;
	public double qty;
	public double price;
}
