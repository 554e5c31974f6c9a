/*
 * Base for share handlers: process returns whether it handled the share, and accepts, true by
 * default, lets a subclass limit which targets it takes.
 */
package com.valnovan.android.share;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public abstract class ShareProcessor {
    protected List<String> names = new LinkedList<>();

    public abstract boolean process(Context context, ShareContent content, ShareTarget target);

    public boolean accepts(ShareTarget target) {
        return true;
    }
}
