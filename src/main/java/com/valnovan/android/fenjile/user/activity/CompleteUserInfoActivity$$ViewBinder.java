/*
 * Connects CompleteUserInfoActivity's avatar, name and password inputs and root layout to their
 * views, and routes clicks on four views to the activity's single onClick method. The avatar view
 * is both a bound field and a click target. unbind clears only the fields; the click listeners
 * stay on the views.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = (View) finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
        target.mUserIcon = (CircleImageView) finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mNameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'"), R.id.name_edit, "field 'mNameEdit'");
        target.mNewPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pwd_edit, "field 'mNewPwdEdit'"), R.id.new_pwd_edit, "field 'mNewPwdEdit'");
        target.mRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"), R.id.root_view, "field 'mRootView'");
        // The close, upload and finish views have no field; they are looked up only to attach a
        // listener.
        view = (View) finder.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.upload_user_icon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.mUserIcon = null;
        target.mNameEdit = null;
        target.mNewPwdEdit = null;
        target.mRootView = null;
    }
}
