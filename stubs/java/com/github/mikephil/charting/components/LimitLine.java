// Stand-in for the chart library's limit line (plain stand-in: nothing is drawn).
package com.github.mikephil.charting.components;

public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP
    }

    public LimitLine(float limit) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setLineColor(int lineColor) {
    }

    public void setLabelPosition(LimitLabelPosition labelPosition) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
