/*
 * Contract for showing and hiding a blocking loading dialog.
 */
package com.valnovan.android.fenjile.application.base;

/**
 * 管理加载对话框的显示与隐藏
 */
public interface LoadingView {
    void showLoading(boolean cancelable);

    void hideLoading();
}
