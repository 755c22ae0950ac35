/*
 * Builds its rows as TextViews inside one vertical LinearLayout: OFF_SET blank rows, then one row
 * per item, then OFF_SET more blank rows, so child i shows item i - OFF_SET. Scrolling to index *
 * itemHeight puts that item in the middle row. When a touch ends, scrollCheckTask polls until
 * scrolling stops, then snapToNearest moves to the closest item and notifies the listener.
 * setItems re-applies selectedIndex, so a selection made before the items arrive takes effect when
 * they do.
 */
package com.priralio.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical picker over a list of strings. Three rows are visible and the selected
 * item sits in the middle one; an empty row above and below lets the first and last item reach it.
 */
public class WheelView extends ScrollView {
    private static final int OFF_SET = 1;                 // 上下留空的行数
    /**
     * With OFF_SET at 1 this is 3 rows; a larger OFF_SET adds padding rows and raises the visible
     * height with it.
     */
    private static final int DISPLAY_COUNT = OFF_SET * 2 + 1;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final long CHECK_DELAY = 50;

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex;
    /**
     * Scroll position seen at the previous check; two equal readings in a row mean scrolling has
     * stopped.
     */
    private int lastScrollY;
    private boolean scrollPending;                       // 布局后还需滚到选中项
    private OnWheelViewListener onWheelViewListener;

    /** 滚动停止检测: snaps once the scroll position stays the same between two checks. */
    private final Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            } else {
                snapToNearest();
            }
        }
    };

    /** Scrolls to the current selection; posted so it also works before the first layout. */
    private final Runnable scrollToSelectionTask = new Runnable() {
        @Override
        public void run() {
            scrollTo(0, selectedIndex * itemHeight);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Row height in pixels from 40dp, e.g. 80 px at density 2.0, truncated by the int cast.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 固定显示三行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Repeats the pending scroll once the rows have real sizes, in case the posted scroll ran
        // before layout.
        if (scrollPending && !items.isEmpty()) {
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        views.removeAllViews();
        for (int i = 0; i < OFF_SET; i++) {
            views.addView(createRow(""));
        }
        for (String item : items) {
            views.addView(createRow(item));
        }
        for (int i = 0; i < OFF_SET; i++) {
            views.addView(createRow(""));
        }
        // 设置在 setItems 之前的选中项在这里生效
        setSeletion(selectedIndex);
    }

    /**
     * Selects the item at index (kept for later when no items are set yet) and scrolls to it.
     */
    public void setSeletion(int index) {
        // With no items the index is only stored, with negatives raised to 0; with items it is
        // clamped, e.g. index 5 on three items becomes 2.
        selectedIndex = items.isEmpty() ? Math.max(index, 0) : clamp(index);
        if (items.isEmpty()) {
            return;
        }
        refreshRows(selectedIndex);
        scrollPending = true;
        // Removing an earlier post first keeps only one scroll task pending.
        removeCallbacks(scrollToSelectionTask);
        post(scrollToSelectionTask);
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(clamp(selectedIndex));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only release and cancel start the stop check. Removing any earlier check keeps a single
        // polling chain. lastScrollY is taken now, so a fling still moving 50 ms later schedules
        // another check.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheckTask);
            postDelayed(scrollCheckTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!items.isEmpty()) {
            // Only the highlight follows the scroll; selectedIndex and the listener change only in
            // snapToNearest.
            refreshRows(nearestIndex(t));
        }
    }

    private void snapToNearest() {
        if (items.isEmpty()) {
            return;
        }
        int index = nearestIndex(getScrollY());
        // smoothScrollTo fires onScrollChanged as it moves, which refreshes the rows again; the
        // refreshRows call here marks the target at once.
        smoothScrollTo(0, index * itemHeight);
        refreshRows(index);
        // The listener fires only when the index actually changes, and never from setSeletion.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    private int nearestIndex(int scrollY) {
        // Rounds to the nearest whole row: with 80 px rows, scrollY 100 gives 1.25 and index 1,
        // while scrollY 130 gives 1.625 and index 2, then the result is clamped.
        return clamp(Math.round((float) scrollY / itemHeight));
    }

    private int clamp(int index) {
        // Keeps an index within 0..size-1; on an empty list it returns 0, which is why callers
        // check isEmpty first.
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    /** 选中行字体深且大，其余浅且小 */
    private void refreshRows(int position) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // The blank padding rows map to -1 and to the item count, so neither is ever marked as
            // selected.
            boolean selected = i - OFF_SET == position;
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
        }
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(text);
        tv.setTextColor(COLOR_NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
