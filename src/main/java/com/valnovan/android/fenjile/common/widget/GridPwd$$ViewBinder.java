/*
 * Links GridPwd's EditText field and its six TextView cells to views in its layout, and clears
 * both fields on unbind.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class GridPwd$$ViewBinder<T extends GridPwd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pwd_edit, "field 'mPwdEdit'"), R.id.pwd_edit, "field 'mPwdEdit'");
    // The list follows the id order pwd_one to pwd_six, so index 0 is the first cell and index 5
    // the last; a missing id makes findRequiredView throw.
    target.mPwdViews = ButterKnife.Finder.listOf(new TextView[]{
        (TextView) finder.findRequiredView(source, R.id.pwd_one, "field 'mPwdViews'"),
        (TextView) finder.findRequiredView(source, R.id.pwd_two, "field 'mPwdViews'"),
        (TextView) finder.findRequiredView(source, R.id.pwd_three, "field 'mPwdViews'"),
        (TextView) finder.findRequiredView(source, R.id.pwd_four, "field 'mPwdViews'"),
        (TextView) finder.findRequiredView(source, R.id.pwd_five, "field 'mPwdViews'"),
        (TextView) finder.findRequiredView(source, R.id.pwd_six, "field 'mPwdViews'")});
  }

  @Override public void unbind(T target) {
    target.mPwdEdit = null;
    target.mPwdViews = null;
  }
}
