package com.valnovan.android.fenjile.common.util;

/**
 * PageLifecycle of a whole screen.
 */
public interface ExtendedPageLifecycle extends PageLifecycle
{
}
