/*
 * ButterKnife binder that fills UpdateHelper's five dialog view fields from a view inflated from
 * the update dialog layout, and clears them again on unbind. findRequiredView throws when an id is
 * missing from the source, naming the quoted field, so the layout and these fields must change
 * together. showUpdateDialog reaches bind through ButterKnife.bind(this, dialogView), which
 * reassigns all fields each time a new dialog view is inflated.
 */
package com.valnovan.android.fenjile.application.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class UpdateHelper$$ViewBinder<T extends UpdateHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated dialog view; each pair of lines looks up a view by id, then casts it to
   * its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_dialog_img, "field 'mUpdateDialogImg'");
    target.mUpdateDialogImg = finder.castView(view, R.id.update_dialog_img, "field 'mUpdateDialogImg'");
    view = finder.findRequiredView(source, R.id.update_dialog_close, "field 'mUpdateDialogClose'");
    target.mUpdateDialogClose = finder.castView(view, R.id.update_dialog_close, "field 'mUpdateDialogClose'");
    view = finder.findRequiredView(source, R.id.update_dialog_title, "field 'mUpdateDialogTitle'");
    target.mUpdateDialogTitle = finder.castView(view, R.id.update_dialog_title, "field 'mUpdateDialogTitle'");
    view = finder.findRequiredView(source, R.id.update_dialog_content, "field 'mUpdateDialogContent'");
    target.mUpdateDialogContent = finder.castView(view, R.id.update_dialog_content, "field 'mUpdateDialogContent'");
    view = finder.findRequiredView(source, R.id.update_button, "field 'mUpdateButton'");
    target.mUpdateButton = finder.castView(view, R.id.update_button, "field 'mUpdateButton'");
  }

  /**
   * Nulls every field so that the helper no longer holds views from a closed dialog.
   */
  @Override public void unbind(T target) {
    target.mUpdateDialogImg = null;
    target.mUpdateDialogClose = null;
    target.mUpdateDialogTitle = null;
    target.mUpdateDialogContent = null;
    target.mUpdateButton = null;
  }
}
