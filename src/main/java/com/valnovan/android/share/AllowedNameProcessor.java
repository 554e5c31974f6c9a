/*
 * Share processor that accepts only valid targets whose package name matches, ignoring case, one
 * of the names added by the caller.
 */
package com.valnovan.android.share;

import java.util.LinkedList;
import java.util.List;

public abstract class AllowedNameProcessor extends ShareProcessor {
    protected List<String> allowedNames = new LinkedList<>();

    /**
     * Skips exact duplicates and returns this for chaining. This check is case-sensitive while
     * matching is not, so names differing only in case are both kept.
     */
    public AllowedNameProcessor addAllowedName(String name) {
        if (!allowedNames.contains(name)) {
            allowedNames.add(name);
        }
        return this;
    }

    @Override
    public boolean accepts(ShareTarget target) {
        if (target.isValid()) {
            String pkg = target.getPackageName();
            for (String name : allowedNames) {
                if (pkg.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
