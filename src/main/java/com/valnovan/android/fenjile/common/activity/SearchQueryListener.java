/*
 * Bridges SearchView text events to the search activity. Each change or submit stores the keyword
 * in the activity's shared mKeyword field, then reschedules the activity's mFocusRunnable, which
 * runs the search with whatever keyword is stored when it fires. Removing the pending runnable
 * before posting means a new keystroke replaces a run still waiting instead of adding another.
 */
package com.valnovan.android.fenjile.common.activity;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    SearchActivity activity;
    EditText editText;

    SearchQueryListener(SearchActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit stores the trimmed text, but history is saved with the untrimmed string s.
        activity.mKeyword = s.trim();
        if (null != activity.mCurrentFragment) {
            activity.mCurrentFragment.saveHistory(s);
        }
        ResourceUtils.removeCallbacks(activity.mFocusRunnable);
        ResourceUtils.post(activity.mFocusRunnable);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The search flag icon shows at the left only while the text is empty; passing 0 clears
        // it.
        editText.setCompoundDrawablesWithIntrinsicBounds(
                TextUtils.isEmpty(s) ? R.drawable.ic_search_flag : 0, 0, 0, 0);
        // Unlike submit, typed text is stored untrimmed.
        activity.mKeyword = s;
        ResourceUtils.removeCallbacks(activity.mFocusRunnable);
        // An empty query is applied at once, typed text only after a short pause
        if (TextUtils.isEmpty(s)) {
            ResourceUtils.post(activity.mFocusRunnable);
        } else {
            ResourceUtils.postDelayed(activity.mFocusRunnable, 800L);
        }
        return false;
    }
}
