/*
 * Connects the fragment_data layout to DataFragment. bind looks up each view by id, stores the
 * tab, toolbar and speed-label views in the fragment's fields, and sends clicks on the five tabs
 * and the two arrow icons to the fragment's single onClick, which tells them apart by view id.
 * unbind clears the same seven fields.
 */
package com.priralio.common.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priralio.common.R;

// Generated code from Butter Knife. Do not modify!
public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that uses this description when the id is missing from
    // the layout. castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    // The debouncing listener drops clicks that come before its re-enable, posted to the main
    // thread, has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClick'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'onClick'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as fields only, with no click handling. initView's select(2) call
    // reaches them, so they must be bound before initView runs.
    target.rl_tool = finder.castView(finder.findRequiredView(source, R.id.rl_tool, "field 'rl_tool'"), R.id.rl_tool, "field 'rl_tool'");
    target.tv_speed_text = finder.castView(finder.findRequiredView(source, R.id.tv_speed_text, "field 'tv_speed_text'"), R.id.tv_speed_text, "field 'tv_speed_text'");
    // The arrow icons get only a listener here; the fragment looks up its own references to them
    // in initView.
    view = finder.findRequiredView(source, R.id.iv_top_month, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next_month, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_total = null;
    target.rl_tool = null;
    target.tv_speed_text = null;
  }
}
