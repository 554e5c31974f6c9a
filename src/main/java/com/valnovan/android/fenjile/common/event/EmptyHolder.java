/*
 * Class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.valnovan.android.fenjile.common.event;

public class EmptyHolder {
}
