// Stand-in for the chart library's axis settings (plain stand-in: values are stored, not drawn).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf(value);
        }
    };
    private float textSize = 10f;
    private int textColor;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private float gridDashLength;
    private float gridSpaceLength;
    private float gridDashPhase;
    private float spaceMin;
    private Float axisMaximum;
    private Float axisMinimum;
    private boolean granularityEnabled;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashLength = lineLength;
        gridSpaceLength = spaceLength;
        gridDashPhase = phase;
    }

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }
}
