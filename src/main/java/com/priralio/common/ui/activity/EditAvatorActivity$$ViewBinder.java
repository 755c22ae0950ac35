/*
 * Binds EditAvatorActivity's edit label and avatar image by id from the given source, casting each
 * one to its widget type, and clears both fields on unbind. findRequiredView takes the field name
 * for its error message, so a layout that lacks either id fails when bind runs.
 */
package com.priralio.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priralio.common.R;

public class EditAvatorActivity$$ViewBinder<T extends EditAvatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_edit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'"), R.id.tv_edit, "field 'tv_edit'");
    target.iv_avator = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator'"), R.id.iv_avator, "field 'iv_avator'");
  }

  @Override
  public void unbind(T target) {
    target.tv_edit = null;
    target.iv_avator = null;
  }
}
