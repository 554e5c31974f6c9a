/*
 * Base type for the message kinds here, adding only a version number.
 */
package com.valnovan.android.fenjile.user.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

public class BaseMessage extends BaseBean {
    public long version;
}
