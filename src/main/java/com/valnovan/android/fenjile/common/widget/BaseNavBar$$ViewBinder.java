/*
 * Connects BaseNavBar's fields to the views of its inflated layout and removes those links again.
 * bind looks up each id in source, casts the view to the field's type and stores it on the target.
 * The four clickable views (the left icon, both right buttons and the right text) also get a
 * NavClickListener built with this binder and the target. unbind sets the same ten fields back to
 * null, so the target must not use them again until it is bound again.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class BaseNavBar$$ViewBinder<T extends BaseNavBar> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws an exception quoting the description string when the id
   * is absent from source, and castView throws when the view has another type, so the layout must
   * contain all ten ids with matching types.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mNavContainer = (View) finder.findRequiredView(source, R.id.nav_container, "field 'mNavContainer'");
    // The clickable views go through the local view so that the same found instance gets both the
    // field assignment and the click listener.
    view = (View) finder.findRequiredView(source, R.id.nav_left, "field 'mNavLeft' and method 'onNavClick'");
    target.mNavLeft = (ImageView) finder.castView(view, R.id.nav_left, "field 'mNavLeft'");
    view.setOnClickListener(new NavClickListener(this, target));
    target.mNavTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nav_title, "field 'mNavTitle'"), R.id.nav_title, "field 'mNavTitle'");
    target.mNavSubTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nav_sub_title, "field 'mNavSubTitle'"), R.id.nav_sub_title, "field 'mNavSubTitle'");
    target.mNavTabLeft = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.nav_tab_left, "field 'mNavTabLeft'"), R.id.nav_tab_left, "field 'mNavTabLeft'");
    target.mNavTabRight = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.nav_tab_right, "field 'mNavTabRight'"), R.id.nav_tab_right, "field 'mNavTabRight'");
    target.mNavTabGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.nav_tab_group, "field 'mNavTabGroup'"), R.id.nav_tab_group, "field 'mNavTabGroup'");
    view = (View) finder.findRequiredView(source, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo' and method 'onNavClick'");
    target.mNavRightBtnTwo = (ImageView) finder.castView(view, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo'");
    view.setOnClickListener(new NavClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.nav_right_btn_one, "field 'mNavRightBtnOne' and method 'onNavClick'");
    target.mNavRightBtnOne = (ImageView) finder.castView(view, R.id.nav_right_btn_one, "field 'mNavRightBtnOne'");
    view.setOnClickListener(new NavClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.nav_right_txt, "field 'mNavRightTxt' and method 'onNavClick'");
    target.mNavRightTxt = (TextView) finder.castView(view, R.id.nav_right_txt, "field 'mNavRightTxt'");
    view.setOnClickListener(new NavClickListener(this, target));
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNavContainer = null;
    target.mNavLeft = null;
    target.mNavTitle = null;
    target.mNavSubTitle = null;
    target.mNavTabLeft = null;
    target.mNavTabRight = null;
    target.mNavTabGroup = null;
    target.mNavRightBtnTwo = null;
    target.mNavRightBtnOne = null;
    target.mNavRightTxt = null;
  }
}
