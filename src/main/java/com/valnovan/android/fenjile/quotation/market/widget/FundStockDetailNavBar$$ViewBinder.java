/*
 * Binds the nav bar's child views by id through ButterKnife's Finder and assigns each one to the
 * matching field on the target bar. It also routes clicks on the back button and the two right
 * buttons to the bar's onBack, onRightTwo and onRightOne methods. bind must run before any of
 * those fields are read, and unbind sets all ten field references back to null.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class FundStockDetailNavBar$$ViewBinder<T extends FundStockDetailNavBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for the three views that carry a click handler: each one is looked
    // up once, cast into its field and then given a listener, so the lookup is not repeated.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'onBack'");
    target.mNavBack = finder.castView(view, R.id.nav_back, "field 'mNavBack'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap reaches onBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onBack(p0);
      }
    });
    // If an id is absent from the inflated layout, or its view has the wrong type,
    // findRequiredView or castView throws, and the quoted field description appears in the error
    // message.
    target.mNavTitle = finder.castView((View) finder.findRequiredView(source, R.id.nav_title, "field 'mNavTitle'"), R.id.nav_title, "field 'mNavTitle'");
    target.mNavTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.nav_title_right, "field 'mNavTitleRight'"), R.id.nav_title_right, "field 'mNavTitleRight'");
    target.mNavSubTitle = finder.castView((View) finder.findRequiredView(source, R.id.nav_sub_title, "field 'mNavSubTitle'"), R.id.nav_sub_title, "field 'mNavSubTitle'");
    target.mMarket = finder.castView((View) finder.findRequiredView(source, R.id.nav_market, "field 'mMarket'"), R.id.nav_market, "field 'mMarket'");
    target.mNavCo = finder.castView((View) finder.findRequiredView(source, R.id.nav_co, "field 'mNavCo'"), R.id.nav_co, "field 'mNavCo'");
    target.mNavStatus = finder.castView((View) finder.findRequiredView(source, R.id.nav_status, "field 'mNavStatus'"), R.id.nav_status, "field 'mNavStatus'");
    target.mNavRemain = finder.castView((View) finder.findRequiredView(source, R.id.nav_remain, "field 'mNavRemain'"), R.id.nav_remain, "field 'mNavRemain'");
    view = finder.findRequiredView(source, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo' and method 'onRightTwo'");
    target.mNavRightBtnTwo = finder.castView(view, R.id.nav_right_btn_two, "field 'mNavRightBtnTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onRightTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_right_btn_one, "field 'mNavRightBtnOne' and method 'onRightOne'");
    target.mNavRightBtnOne = finder.castView(view, R.id.nav_right_btn_one, "field 'mNavRightBtnOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onRightOne(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the bar must not use any of these views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.mNavBack = null;
    target.mNavTitle = null;
    target.mNavTitleRight = null;
    target.mNavSubTitle = null;
    target.mMarket = null;
    target.mNavCo = null;
    target.mNavStatus = null;
    target.mNavRemain = null;
    target.mNavRightBtnTwo = null;
    target.mNavRightBtnOne = null;
  }
}
