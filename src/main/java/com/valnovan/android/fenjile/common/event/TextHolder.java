/*
 * Wraps one public mutable string; a null is stored unchanged.
 */
package com.valnovan.android.fenjile.common.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
