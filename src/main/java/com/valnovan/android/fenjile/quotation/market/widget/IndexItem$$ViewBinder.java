/*
 * Fills the four TextView fields of an IndexItem from the views found under a source, and clears
 * them again; bind looks up each id, casts it to the field's type and assigns it, and unbind nulls
 * the same four fields.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class IndexItem$$ViewBinder<T extends IndexItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name goes into the
    // error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.mkt_value, "field 'mMktValue'");
    target.mMktValue = finder.castView(view, R.id.mkt_value, "field 'mMktValue'");
    view = finder.findRequiredView(source, R.id.mkt_change, "field 'mMktChange'");
    target.mMktChange = finder.castView(view, R.id.mkt_change, "field 'mMktChange'");
    view = finder.findRequiredView(source, R.id.mkt_change_pct, "field 'mMktChangePct'");
    target.mMktChangePct = finder.castView(view, R.id.mkt_change_pct, "field 'mMktChangePct'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mMktValue = null;
    target.mMktChange = null;
    target.mMktChangePct = null;
  }
}
