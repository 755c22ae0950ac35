// Stand-in for the chart library's chart description text (plain stand-in).
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }

}
