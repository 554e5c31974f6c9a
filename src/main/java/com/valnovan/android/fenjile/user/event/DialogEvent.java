/*
 * Event posted on EventBus by LoginCallback, carrying the presenter's dialog key with the reply's
 * dialog title and message.
 */
package com.valnovan.android.fenjile.user.event;

/**
 * 登录或注册后显示对话框
 */

public class DialogEvent {
    public String key = "";
    public String title = "";
    public String message = "";

    public DialogEvent(String key, String title, String message) {
        this.key = key;
        this.title = title;
        this.message = message;
    }
}
