// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.event.StatType), which no registry
// serves, so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles: the kinds of
// event it names, with the SDK's type numbers.
package com.tencent.wxop.stat.event;

public enum StatType {
    SESSION_ENV(2),
    NETWORK_DETECTOR(1005);

    private final int value;

    StatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
