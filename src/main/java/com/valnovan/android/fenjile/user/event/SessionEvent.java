/*
 * Carries one session id string; nothing here checks it for null.
 */
package com.valnovan.android.fenjile.user.event;

/**
 * 会话变更
 */
public class SessionEvent {
    public String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
