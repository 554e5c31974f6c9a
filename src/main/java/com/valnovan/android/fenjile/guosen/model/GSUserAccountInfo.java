/*
 * Serializable holder of public account fields. brkId is the only int, each String starts null,
 * and nothing checks any value.
 */
package com.valnovan.android.fenjile.guosen.model;

import java.io.Serializable;

/**
 * 用户账户信息
 */
public class GSUserAccountInfo implements Serializable{

	public String name;
	public String cusId;
	public String fundId;
	public String orgId;
	public String qnOpenId;
	public String authId;
	public String ext;
	public int brkId;
	public String brkName;
	public String bind;
	public String tradeNode;
	public String haAcc;
	public String haMkt;
	public String saAcc;
	public String saMkt;

}
