// Stand-in for the chart library's index-to-label axis formatter; the app subclasses it with its
// own lookup.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter implements IAxisValueFormatter {

    /** Without a label list every position is unlabelled. */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
