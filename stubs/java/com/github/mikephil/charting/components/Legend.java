// Stand-in for the chart library's legend settings (plain stand-in: nothing is drawn).
package com.github.mikephil.charting.components;

/**
 * Each enum has a single constant here, unlike the library, and every setter ignores its argument.
 */
public class Legend {
    public enum LegendForm {
        SQUARE
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
