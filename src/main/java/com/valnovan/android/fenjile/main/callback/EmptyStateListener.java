/*
 * Implements StateListener with all three callbacks left empty, for callers that must pass a
 * listener but want to ignore its notifications.
 */
package com.valnovan.android.fenjile.main.callback;

/**
 * 空的状态监听实现
 */
public class EmptyStateListener implements StateListener {
    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onTimeChanged(long timeRemaining) {

    }

    @Override
    public void onMessage(String message) {

    }
}
