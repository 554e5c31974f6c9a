/*
 * Holds a request tag with parallel permission-name and result arrays, and looks up one
 * permission's result by its name. Index i of mPermissions pairs with index i of mResults.
 */
package com.valnovan.android.fenjile.common.model;

import android.text.TextUtils;

public class PermissionCheckResult {
    public int mTag;
    public String[] mPermissions;
    public int[] mResults;

    public PermissionCheckResult(int tag, String[] permissions, int[] results) {
        this.mTag = tag;
        this.mPermissions = permissions;
        this.mResults = results;
    }

    /**
     * Returns -1 for an empty name, a missing array, an unknown name, or a match past the end of
     * mResults; otherwise the result at the matching index.
     */
    public int getResult(String permissionName) {
        int result = -1;
        if (TextUtils.isEmpty(permissionName) || mPermissions == null || mResults == null) {
            return result;
        }
        // Only the first matching name counts; later duplicates are never reached.
        for (int i = 0; i < mPermissions.length; i ++) {
            String pName = mPermissions[i];
            if (TextUtils.equals(pName, permissionName)) {
                // Covers results shorter than permissions: with three names and two results, a
                // match at index 2 returns -1.
                if (i < mResults.length) {
                    result = mResults[i];
                }
                return result;
            }
        }
        return result;
    }

}
