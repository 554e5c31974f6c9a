/*
 * Connects the bulk-holding list header's fields to the views in its inflated layout, and later
 * drops them. bind looks up each id under source, checks that it is present and of the field's
 * type, and stores it on the target. unbind sets the same eight fields back to null, so the target
 * must be bound again before those fields are used.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

public class BulkHoldingStockListTitle$$ViewBinder<T extends BulkHoldingStockListTitle> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife throws when an id is missing or a view has the wrong
   * type, and the quoted field name goes into that message. Each assignment stands alone, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bulk_holding_list_title_scroll, "field 'mTitleScroll'");
    // castView is needed because the field is typed ObservableHorizontalScrollView while the
    // lookup returns a plain View.
    target.mTitleScroll = finder.<ObservableHorizontalScrollView>castView(view, R.id.bulk_holding_list_title_scroll, "field 'mTitleScroll'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_newest, "field 'mNewest'");
    target.mNewest = finder.<TextView>castView(view, R.id.bulk_holding_list_newest, "field 'mNewest'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_estimate, "field 'mEstimatePosition'");
    target.mEstimatePosition = finder.<HelpTextView>castView(view, R.id.bulk_holding_list_estimate, "field 'mEstimatePosition'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_report, "field 'mReportPosition'");
    target.mReportPosition = finder.<TextView>castView(view, R.id.bulk_holding_list_report, "field 'mReportPosition'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_change, "field 'mChange'");
    target.mChange = finder.<TextView>castView(view, R.id.bulk_holding_list_change, "field 'mChange'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_volume, "field 'mVolume'");
    target.mVolume = finder.<TextView>castView(view, R.id.bulk_holding_list_volume, "field 'mVolume'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_turnover, "field 'mTurnover'");
    target.mTurnover = finder.<TextView>castView(view, R.id.bulk_holding_list_turnover, "field 'mTurnover'");
    view = finder.findRequiredView(source, R.id.bulk_holding_list_title_arrow, "field 'mTitleArrow'");
    target.mTitleArrow = finder.<ImageView>castView(view, R.id.bulk_holding_list_title_arrow, "field 'mTitleArrow'");
  }

  /**
   * Clearing the fields lets the views be released while the target object lives on; after this
   * call every bound field is null.
   */
  @Override public void unbind(T target) {
    target.mTitleScroll = null;
    target.mNewest = null;
    target.mEstimatePosition = null;
    target.mReportPosition = null;
    target.mChange = null;
    target.mVolume = null;
    target.mTurnover = null;
    target.mTitleArrow = null;
  }
}
