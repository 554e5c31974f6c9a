/*
 * Serializable record of one asset's fields. Its trdMkt is what WeaponUtils.isSH checks to pick
 * the title layout.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

import java.io.Serializable;

public class WeaponBaseAsset implements Serializable{
	public String assetId;
	public int type;
	public String trdMkt;
	public int status;
	public String name;
	public int goPage;
}
