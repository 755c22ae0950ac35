// Stand-in for the chart library's line chart data (plain stand-in: the chart draws no data).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The values are read live from the data sets, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setValueTextColor(int valueTextColor) {
    }

    public void setValueTextSize(float valueTextSize) {
    }
}
