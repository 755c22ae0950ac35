// Stand-in for the chart library's limit line (plain stand-in: values are stored, not drawn).
package com.github.mikephil.charting.components;

public class LimitLine {

    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private final float limit;
    private float lineWidth;
    private int lineColor;
    private LimitLabelPosition labelPosition;
    private float dashLength;
    private float spaceLength;
    private float dashPhase;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLabelPosition(LimitLabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        this.spaceLength = spaceLength;
        dashPhase = phase;
    }
}
