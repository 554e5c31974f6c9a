package com.valnovan.android.fenjile.application.base;

import java.io.Serializable;

/**
 * 用来传递数据的可序列化基类
 */
public class BaseBean implements Serializable {
}
