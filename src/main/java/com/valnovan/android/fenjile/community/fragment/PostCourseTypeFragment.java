/*
 * Shows a refreshable web page inside the community pager by extending WebViewFragment. reset()
 * creates a new instance on each call and puts the URL and flags into its arguments bundle.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.os.Bundle;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.fragment.WebViewFragment;

public class PostCourseTypeFragment extends WebViewFragment {
    public static PostCourseTypeFragment reset() {
        PostCourseTypeFragment fragment = new PostCourseTypeFragment();
        Bundle args = new Bundle();
        // The URL is built by UrlHelper from the path, and the framework keeps setArguments data
        // when it recreates the fragment.
        args.putString("url", UrlHelper.buildPort9014Url("/post/post_course_type"));
        args.putBoolean("refreshable", true);
        args.putBoolean("show_progress", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }
}
