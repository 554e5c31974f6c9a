/*
 * Four String fields for a withdrawal; the four-argument constructor takes stkCode first and
 * ordSeq third, unlike the field order, so callers must follow its parameter list.
 */
package com.valnovan.android.fenjile.guosen.model;

public class QNWithdrawOrder {
	public String ordSeq;
	public String exchType=null;
	public String stkCode=null;
	public String stkName=null;
	public QNWithdrawOrder(String stkCode, String exchType, String ordSeq,
			String stkName) {
		super();
		this.stkCode = stkCode;
		this.exchType = exchType;
		this.ordSeq = ordSeq;
		this.stkName = stkName;
	}
	public QNWithdrawOrder() {
	}
	
	
	
}
