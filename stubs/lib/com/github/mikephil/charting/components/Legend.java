// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: a plain bar chart renderer.
package com.github.mikephil.charting.components;

/** Drawn as a vertical list at the top right (the only layout callers use). */
public class Legend extends ComponentBase {
    public enum LegendOrientation { VERTICAL }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendVerticalAlignment { TOP }

    private float formSize = 8f;
    private boolean drawInside;
    private LegendOrientation orientation = LegendOrientation.VERTICAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.RIGHT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.TOP;

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }
}
