/*
 * Describes a share destination by package name, name and kind.
 */
package com.valnovan.android.share;

import android.text.TextUtils;

public class ShareTarget {
    private String packageName;
    private String name;
    private int kind;

    public ShareTarget() {
    }

    public ShareTarget(String packageName, String name, int kind) {
        this.packageName = packageName;
        this.name = name;
        this.kind = kind;
    }

    public static boolean isValidTarget(ShareTarget target) {
        return target != null && target.isValid();
    }

    /**
     * Valid only when kind is non-zero and both strings are non-empty, so a target made with the
     * no-argument constructor is invalid.
     */
    public boolean isValid() {
        return (kind != 0
                && !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(name));
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }
}
