/*
 * Carries a bind status and a list of nested AccountInfo records of plain string fields.
 * AccountInfo must stay Serializable too, because serializing the outer object also writes the
 * list's elements.
 */
package com.valnovan.android.fenjile.guosen.model;

import java.io.Serializable;
import java.util.List;

/**
 * 登录接口返回结果
 * */
public class GSLoginResult implements Serializable{

	public String bindStatus;
	public List<AccountInfo> loginInfo;

	public static class AccountInfo implements Serializable{
		public String custname;
		public String custid;
		public String market;
		public String serverid;
		public String fundid;
		public String orgid;
		public String secuid;
		public String authid;
		public String credittype;
		public String extprop;
	}
}
