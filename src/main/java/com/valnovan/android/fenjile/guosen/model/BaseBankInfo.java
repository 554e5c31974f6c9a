/*
 * Holds a bank's code, display name and int logo id, all set by the constructor.
 */
package com.valnovan.android.fenjile.guosen.model;

public class BaseBankInfo{
	public BaseBankInfo(String bankCode, String name, int logoId) {
		super();
		this.bankCode = bankCode;
		this.name = name;
		this.logoId = logoId;
	}
	public String bankCode;
	public String name;
	public int logoId;
	
}
