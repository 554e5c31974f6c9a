/*
 * Serializable order reply; ordId and reqTime are longs defaulting to 0, and stkCode and stat
 * start null like the other Strings.
 */
package com.valnovan.android.fenjile.guosen.model;

import java.io.Serializable;

public class QNOrderResult implements Serializable{
	public String brkRetCode=null;
	public String brkRetMsg=null;
	public long ordId;
	public String ordSeq=null;
	public String ctcId=null;
	public String exchType=null;
	public String stkCode;
	public String stat;
	public long reqTime;
}
