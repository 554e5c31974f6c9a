/*
 * Four public String fields, all null until set, with no behavior.
 */
package com.valnovan.android.fenjile.guosen.model;

public class QNAccountInfo {
	public String exchType;
	public String stkAcc;
	public String dpstAcc;
	public String dpstAccType;
}
