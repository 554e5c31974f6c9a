/*
 * Pairs two public mutable string fields, key and value, with no checks on either.
 */
package com.valnovan.android.fenjile.common.event;

public class KeyValueHolder {
    public String key;
    public String value;

    public KeyValueHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
