/*
 * Binds the index component stock list header views by id through ButterKnife's Finder. These are
 * the horizontal scroll container, five sortable column titles (newest, change, weight, volume,
 * turnover) and an arrow image. Each view is assigned to the matching field on the target. The
 * lookups throw if an id is absent or has the wrong view type.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

public class IndexComponentStockListTitle$$ViewBinder<T extends IndexComponentStockListTitle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The scroll view is cast to ObservableHorizontalScrollView, so the layout must declare that
    // exact class for this id, or castView fails.
    target.mTitleScroll = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_title_scroll, "field 'mTitleScroll'"), R.id.index_stock_list_title_scroll, "field 'mTitleScroll'");
    target.mNewest = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_newest, "field 'mNewest'"), R.id.index_stock_list_newest, "field 'mNewest'");
    target.mChange = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_change, "field 'mChange'"), R.id.index_stock_list_change, "field 'mChange'");
    target.mWeight = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_weight, "field 'mWeight'"), R.id.index_stock_list_weight, "field 'mWeight'");
    target.mVolume = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_volume, "field 'mVolume'"), R.id.index_stock_list_volume, "field 'mVolume'");
    target.mTurnover = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_turnover, "field 'mTurnover'"), R.id.index_stock_list_turnover, "field 'mTurnover'");
    target.mTitleArrow = finder.castView((View) finder.findRequiredView(source, R.id.index_stock_list_title_arrow, "field 'mTitleArrow'"), R.id.index_stock_list_title_arrow, "field 'mTitleArrow'");
  }

  /**
   * unbind clears all seven field references, and after it the header's click and scroll handlers
   * must not be relied on.
   */
  @Override public void unbind(T target) {
    target.mTitleScroll = null;
    target.mNewest = null;
    target.mChange = null;
    target.mWeight = null;
    target.mVolume = null;
    target.mTurnover = null;
    target.mTitleArrow = null;
  }
}
