/*
 * Binds the view fields and click handling of BikeDataFragment from a layout source, and clears
 * those fields again on unbind. bind finds each view by resource ID and casts it into the matching
 * field. The five tabs and the two arrow images also get a DebouncingOnClickListener that forwards
 * the click to the one target.onClick, which branches on the view ID. unbind only nulls the fields
 * bind set and leaves the listeners on the views.
 */
package com.priralio.common.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priralio.common.R;

public class BikeDataFragment$$ViewBinder<T extends BikeDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, so each listener is attached to the view that was just
        // cast into its field.
        View view;
        // findRequiredView fails when the ID is missing from source; the quoted text names the
        // field and method in that failure message.
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
        target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap runs onClick once.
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
        // These two views get a field but no listener; the fragment hides rl_tool on the all-time
        // tab and relabels tv_speed_text per category.
        target.rl_tool = finder.castView(finder.findRequiredView(source, R.id.rl_tool, "field 'rl_tool'"), R.id.rl_tool, "field 'rl_tool'");
        target.tv_speed_text = finder.castView(finder.findRequiredView(source, R.id.tv_speed_text, "field 'tv_speed_text'"), R.id.tv_speed_text, "field 'tv_speed_text'");
        // The arrow images get a listener but no field here; initView looks them up itself.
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
        // Only the fields bind assigned are cleared; the views the fragment found itself stay
        // referenced.
        target.tv_day = null;
        target.tv_week = null;
        target.tv_month = null;
        target.tv_year = null;
        target.tv_total = null;
        target.rl_tool = null;
        target.tv_speed_text = null;
    }
}
