/*
 * Groups IP range strings by carrier: telecom, mobile, unicom and a catch-all default list.
 */
package com.valnovan.android.fenjile.common.model;

import java.util.List;

/**
 * 国内ip段分布
 */
public class IpUpdate {
    public List<String> telecom;    // 电信
    public List<String> mobile;     // 移动
    public List<String> unicom;     // 联通
    public List<String> idefault;   // 其他
}
