/*
 * Connects the gender screen's two check marks to fields, and sends clicks on the male and female
 * rows to onClickMale and onClickFemale through a debouncing listener. Views are looked up by id
 * in source; unbind clears only the two mark fields.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class SetGenderActivity$$ViewBinder<T extends com.valnovan.android.fenjile.user.activity.SetGenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The marks are plain views; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.set_gender_male_mark, "field 'mMaleMark'");
    target.mMaleMark = view;
    view = finder.findRequiredView(source, R.id.set_gender_female_mark, "field 'mFemaleMark'");
    target.mFemaleMark = view;
    // The clickable rows are wired for clicks only and get no fields.
    view = finder.findRequiredView(source, R.id.set_gender_male, "method 'onClickMale'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickMale(v);
        }
      });
    view = finder.findRequiredView(source, R.id.set_gender_female, "method 'onClickFemale'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickFemale(v);
        }
      });
  }

  /**
   * The rows have no fields, so only the marks are cleared.
   */
  @Override public void unbind(T target) {
    target.mMaleMark = null;
    target.mFemaleMark = null;
  }
}
