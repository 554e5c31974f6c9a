/*
 * Plain data holder: list-level header values (name, icon, point total, rankDesc) plus a list of
 * Weapon entries in data. All fields are public and no class here has any logic.
 */
package com.valnovan.android.fenjile.weapon.model;

import java.util.List;

public class WeaponList {

    public String name;

    public String icon;

    public long point;

    public String rankDesc;

    public List<Weapon> data;

    public static class Weapon {

        public int code;

        public long expiresTime;

        public String name;

        public String icon;

        public long point;

        public int isHighlight;

        public String unit;

        public String useDesc;

        public int status;

        public String statusName;

        public String author;

    }

}
