/*
 * Connects CommentMessageActivity's tab layout and view pager fields to the views with the
 * matching ids. bind must run before those fields are used, and unbind clears them so the activity
 * no longer holds the views.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class CommentMessageActivity$$ViewBinder<T extends CommentMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, rather
        // than leaving the field null.
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_message_tab_layout, "field 'mTabLayout'"), R.id.comment_message_tab_layout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.comment_message_view_pager, "field 'mViewPager'"), R.id.comment_message_view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
