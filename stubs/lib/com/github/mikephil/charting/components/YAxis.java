// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: a plain bar chart renderer.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private Float axisMaximum;
    private Float axisMinimum;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The set maximum, or null for automatic. */
    public Float getAxisMaximum() {
        // MPAndroidChart's getter returns a float, never null.
        return axisMaximum;
    }

    /** The set minimum, or null for automatic. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
