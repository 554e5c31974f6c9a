/*
 * One search hit: stk is listed, and it is selected unless mStk is preferred and non-null.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

public class WeaponSearchResult {
	public WeaponBaseAsset stk;
    public WeaponBaseAsset mStk;
}
