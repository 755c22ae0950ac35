// Stand-in for the chart library's line series (plain stand-in: keeps the points; styling is
// not drawn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entries and the axis side, but drops the label and ignores the style setters, unlike
 * the library.
 */
public class LineDataSet {
    private List<Entry> values;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        setValues(values);
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
    }

    public void setCircleColor(int circleColor) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setCircleRadius(float circleRadius) {
    }

    public void setFillAlpha(int fillAlpha) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    public void setHighLightColor(int highLightColor) {
    }
}
