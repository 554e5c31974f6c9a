/*
 * Connects GuideActivity's two flippers, enter button, animated view, root, logo and last image to
 * their views, and sends enter-button clicks to the activity's no-argument onClick. Every view is
 * required, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field. unbind clears all seven fields; the click listener stays on the button.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mImgFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.welcome_guide_img_flipper, "field 'mImgFlipper'"), R.id.welcome_guide_img_flipper, "field 'mImgFlipper'");
        target.mTextFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.welcome_guide_text_flipper, "field 'mTextFlipper'"), R.id.welcome_guide_text_flipper, "field 'mTextFlipper'");
        view = (View) finder.findRequiredView(source, R.id.welcome_guide_enter, "field 'mEnterBtn' and method 'onClick'");
        target.mEnterBtn = (Button) finder.castView(view, R.id.welcome_guide_enter, "field 'mEnterBtn'");
        // Debounced, so a quick double tap cannot advance the flippers twice in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // These four fields are plain View, so the looked-up view is assigned directly without
        // castView.
        target.mAnimBtn = (View) finder.findRequiredView(source, R.id.welcome_guide_anim_btn, "field 'mAnimBtn'");
        target.mRootView = (View) finder.findRequiredView(source, R.id.guide_root_view, "field 'mRootView'");
        target.mLogo = (View) finder.findRequiredView(source, R.id.welcome_guide_logo, "field 'mLogo'");
        target.mLastImg = (View) finder.findRequiredView(source, R.id.welcome_guide_last_img, "field 'mLastImg'");
    }

    @Override
    public void unbind(T target) {
        target.mImgFlipper = null;
        target.mTextFlipper = null;
        target.mEnterBtn = null;
        target.mAnimBtn = null;
        target.mRootView = null;
        target.mLogo = null;
        target.mLastImg = null;
    }
}
