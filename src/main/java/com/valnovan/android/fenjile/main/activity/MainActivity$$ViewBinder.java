/*
 * Connects MainActivity's eight @Bind fields to views in its layout and releases them again. bind
 * looks up each view by id in source with findRequiredView, which fails with the given field
 * description when the view is missing, then casts it to the field's type with castView.
 * mDrawerContainer and mAdHandle are plain View fields and take the result uncast. unbind sets the
 * same eight fields back to null, so any @Bind field added to MainActivity needs a matching line
 * in both methods.
 */
package com.valnovan.android.fenjile.main.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.main.widget.MainMenu;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_layout, "field 'mMenuLayout'");
    target.mMenuLayout = (SingleSelectionLinearLayout) finder.castView(view, R.id.menu_layout, "field 'mMenuLayout'");
    view = finder.findRequiredView(source, R.id.menu_quotation, "field 'mMenuQuotation'");
    target.mMenuQuotation = (MainMenu) finder.castView(view, R.id.menu_quotation, "field 'mMenuQuotation'");
    view = finder.findRequiredView(source, R.id.menu_trade, "field 'mMenuTrade'");
    target.mMenuTrade = (MainMenu) finder.castView(view, R.id.menu_trade, "field 'mMenuTrade'");
    view = finder.findRequiredView(source, R.id.menu_community, "field 'mMenuCommunity'");
    target.mMenuCommunity = (MainMenu) finder.castView(view, R.id.menu_community, "field 'mMenuCommunity'");
    view = finder.findRequiredView(source, R.id.menu_me, "field 'mMenuMe'");
    target.mMenuMe = (MainMenu) finder.castView(view, R.id.menu_me, "field 'mMenuMe'");
    view = finder.findRequiredView(source, R.id.main_drawer_container, "field 'mDrawerContainer'");
    target.mDrawerContainer = view;
    view = finder.findRequiredView(source, R.id.main_ad_handle, "field 'mAdHandle'");
    target.mAdHandle = view;
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.main_drawer_layout, "field 'mDrawerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mMenuLayout = null;
    target.mMenuQuotation = null;
    target.mMenuTrade = null;
    target.mMenuCommunity = null;
    target.mMenuMe = null;
    target.mDrawerContainer = null;
    target.mAdHandle = null;
    target.mDrawerLayout = null;
  }
}
