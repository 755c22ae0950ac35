// Stand-in for the chart library's axis settings (plain stand-in: keeps only the label
// formatter; nothing is drawn).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Keeps only the label formatter; the other setters ignore their arguments, unlike the library,
 * where they change how the axis is drawn.
 */
public abstract class AxisBase {
    private IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf(value);
        }
    };

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }

    public void setLabelCount(int labelCount) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setSpaceMin(float spaceMin) {
    }

    public void setAxisMaximum(float axisMaximum) {
    }

    public void setAxisMinimum(float axisMinimum) {
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
    }
}
