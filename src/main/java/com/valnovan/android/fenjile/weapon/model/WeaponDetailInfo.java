/*
 * Extends the WeaponList.Weapon entry with one extra string field, detailUrl.
 */
package com.valnovan.android.fenjile.weapon.model;

public class WeaponDetailInfo extends WeaponList.Weapon {

    public String detailUrl;

}
