/*
 * Carries a login outcome and the caller's tag over the EventBus.
 */
package com.valnovan.android.fenjile.guosen.event;

public class LoginEvent {
    public String tag;
    public boolean success;

    public LoginEvent(String tag, boolean success) {
        this.tag = tag;
        this.success = success;
    }
}
