/*
 * Class with no fields, so instances carry nothing beyond their type.
 */
package com.valnovan.android.fenjile.community.event;

public class UpdateSignal{
}
