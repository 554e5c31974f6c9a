/*
 * Callbacks for visibility changes, remaining-time updates and text messages.
 */
package com.valnovan.android.fenjile.main.callback;

public interface StateListener {

    void onVisibilityChanged(boolean visible);

    void onTimeChanged(long timeRemaining);

    void onMessage(String message);
}
