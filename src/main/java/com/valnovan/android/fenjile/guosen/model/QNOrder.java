/*
 * Serializable order with a no-argument constructor and an all-fields constructor. Equality and
 * hashing use only stkCode, so sets and maps treat every order for the same code as one entry.
 */
package com.valnovan.android.fenjile.guosen.model;

import java.io.Serializable;

public class QNOrder implements Serializable{
	
	public String exchType=null;
	public String stkCode=null;
	public String stkAcc=null;
	public String ordBusType=null;
	public String ordProp=null;
	public double ordQty;
	public String ordPrc;
	
	public QNOrder() {
	}
	
	public QNOrder(String exchType, String stkCode, String stkAcc, String ordBusType, String ordProp, double ordQty, String ordPrc) {
		super();
		this.exchType = exchType;
		this.stkCode = stkCode;
		this.stkAcc = stkAcc;
		this.ordBusType = ordBusType;
		this.ordProp = ordProp;
		this.ordQty = ordQty;
		this.ordPrc = ordPrc;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj instanceof QNOrder){
			QNOrder compareOrder = (QNOrder) obj; 
			// Orders with the same stkCode but quantities 100 and 200 are equal; stkCode must be
			// non-null here and in hashCode, since both call methods on it.
			return  stkCode.equals(compareOrder.stkCode);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return stkCode.hashCode();
	}

	
}
