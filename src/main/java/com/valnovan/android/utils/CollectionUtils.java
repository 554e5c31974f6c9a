/*
 * Null-tolerant checks: a null collection has size 0 and counts as empty.
 */
package com.valnovan.android.utils;

import java.util.Collection;

public class CollectionUtils {
    public static int size(Collection<?> c){
        return c!=null? c.size():0;
    }
    public static boolean isEmpty(Collection<?> c){
        return c== null || c.isEmpty();
    }

}
