package com.valnovan.android.fenjile.application.base;

/**
 * Presenter关联的View
 */
public interface MvpView {

}
