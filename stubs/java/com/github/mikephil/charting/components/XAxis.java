// Stand-in for the chart library's x axis (plain stand-in: nothing is drawn).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM, BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
    }

}
