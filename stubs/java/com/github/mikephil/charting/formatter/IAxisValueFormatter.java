// Stand-in for the chart library's axis label formatter interface.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** The label for the axis position {@code value}. */
    String getFormattedValue(float value, AxisBase axis);
}
