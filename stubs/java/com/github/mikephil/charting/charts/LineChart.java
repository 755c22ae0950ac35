// Stand-in for the chart library's line chart view (plain stand-in, no renderer: it keeps its
// data, axes, legend, description and listener, and draws only its background and, without data,
// the no-data text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data, axes, legend, description and listener so callers can set and read them, but
 * unlike the library's LineChart it draws no lines, axes or legend; onDraw only paints the no-data
 * text.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.GRAY);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
        invalidate();
    }

    /**
     * The listener is stored but never called, because this stub handles no touches, unlike the
     * library, which reports taps on values.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** There is no viewport to move, so centring on a value changes nothing. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
    }

    /** There is nothing drawn to animate. */
    public void animateX(int durationMillis) {
    }

    /**
     * This setter and the ones down to setPinchZoom ignore their arguments, unlike the library,
     * where they change drawing and touch handling.
     */
    public void setDrawBorders(boolean drawBorders) {
    }

    public void setBorderColor(int borderColor) {
    }

    public void setBorderWidth(float borderWidth) {
    }

    public void setTouchEnabled(boolean touchEnabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDragEnabled(boolean dragEnabled) {
    }

    public void setScaleEnabled(boolean scaleEnabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
    }

    public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
    }

    public void setPinchZoom(boolean pinchZoom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean empty = data == null || data.getDataSetCount() == 0
                || data.getDataSetByIndex(0).getEntryCount() == 0;
        if (empty && noDataText != null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
        }
    }
}
