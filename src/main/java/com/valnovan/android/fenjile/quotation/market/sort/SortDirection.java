/*
 * next cycles DOWN to UP, UP to DEFAULT and DEFAULT back to DOWN. reversed maps UP to DOWN and
 * maps both DOWN and DEFAULT to UP.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum SortDirection {
    UP,
    DOWN,
    DEFAULT;
    
    public SortDirection reversed() {
        if (UP == this) {
            return DOWN;
        } else {
            return UP;
        }
    }
    
    public SortDirection next() {
        if (DOWN == this) {
            return UP;
        } else if (UP == this) {
            return DEFAULT;
        } else {
            return DOWN;
        }
    }
}
