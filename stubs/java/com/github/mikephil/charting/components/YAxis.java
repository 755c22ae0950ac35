// Stand-in for the chart library's y axis (plain stand-in: values are stored, not drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side of the chart an axis sits on, and so which axis a series is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;
    private boolean drawZeroLine;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
