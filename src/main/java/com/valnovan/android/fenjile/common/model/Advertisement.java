/*
 * Data holder pairing an ad slot code with its image URL, inheriting from BaseBean.
 */
package com.valnovan.android.fenjile.common.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

public class Advertisement extends BaseBean {
    public int posCode; // 广告位编码
    public String url;  // 广告图片url
}
