/*
 * Handles the two-choice feedback sheet on the user screen: position 0 opens the in-app feedback
 * form, any other position tries the app-store page for this package and falls back to the same
 * form.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.user.activity.FeedbackActivity;

class FeedbackChooserListener implements BottomGridOptionDialog.ItemClickListener {
    final UserFragment fragment;

    FeedbackChooserListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int position, Object item) {
        if (position != 0) {
            // A market: URI naming this app's own package id.
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=" + fragment.getContext().getPackageName()));
            ResolveInfo resolveInfo = fragment.getContext().getPackageManager().resolveActivity(marketIntent, 0);
            // Only an exported activity is started, since starting a non-exported activity of
            // another app throws a SecurityException; with no store installed, resolveActivity
            // returns null and the feedback form opens instead.
            if ((resolveInfo != null) && ((resolveInfo.activityInfo != null) && (resolveInfo.activityInfo.exported))) {
                fragment.startActivity(marketIntent);
            } else {
                fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
            }
            return;
        }
        fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
        return;
    }
}
