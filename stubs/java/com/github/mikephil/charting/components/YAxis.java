// Stand-in for the chart library's y axis (plain stand-in: nothing is drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side of the chart an axis sits on, and so which axis a series is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
    }
}
