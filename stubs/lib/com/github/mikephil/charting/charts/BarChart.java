// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: a plain bar chart renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws each entry as a bar centred at its x, scaled between the left axis bounds, with value
 * texts above the bars, x labels under integer x from 0 to labelCount-1 and the legend as a
 * vertical list at the top right. Text sizes are multiplied by the display density; offsets are pixels.
 */
public class BarChart extends View {
    /**
     * Callers can configure it, but it is never drawn here, while MPAndroidChart draws the
     * description text at the bottom right.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Callers can configure it, but it is never drawn, and the left axis here only bounds the
     * bars, while MPAndroidChart draws both y axes with labels by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offLeft, offTop, offRight, offBottom;
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The values are used as raw pixels here, while MPAndroidChart takes them in dp and converts
     * them.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /**
     * This view draws no grid lines and handles no highlighting or touch zoom, unlike
     * MPAndroidChart's BarChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets() == null || data.getDataSets().isEmpty()) return;
        List<IBarDataSet> sets = data.getDataSets();
        float density = getResources().getDisplayMetrics().density;
        float left = offLeft, top = offTop, right = getWidth() - offRight, bottom = getHeight() - offBottom;
        if (xAxis.isEnabled()) bottom -= xAxis.getTextSize() * density + xAxis.getYOffset();
        if (right <= left || bottom <= top) return;

        float minX = 0, maxX = xAxis.getLabelCount() - 1, maxY = 0;
        for (IBarDataSet set : sets) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float lo = minX - 0.5f, hi = maxX + 0.5f;
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        float yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : maxY * 1.1f;
        if (yMax <= yMin) yMax = yMin + 1;
        float xScale = (right - left) / (hi - lo), yScale = (bottom - top) / (yMax - yMin);
        float half = data.getBarWidth() * xScale / 2;

        paint.setTextAlign(Paint.Align.CENTER);
        for (int pass = 0; pass < 2; pass++) { // bars first, then values so no bar covers a value
            for (IBarDataSet set : sets) {
                if (pass == 1 && !set.isDrawValuesEnabled()) continue;
                for (BarEntry e : set.getEntries()) {
                    float cx = left + (e.getX() - lo) * xScale;
                    float barTop = bottom - (Math.max(yMin, Math.min(yMax, e.getY())) - yMin) * yScale;
                    if (pass == 0) {
                        paint.setColor(set.getColor());
                        canvas.drawRect(cx - half, barTop, cx + half, bottom, paint);
                    } else {
                        paint.setColor(set.getValueTextColor());
                        paint.setTextSize(set.getValueTextSize() * density);
                        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), cx, barTop - 2 * density, paint);
                    }
                }
            }
        }

        if (xAxis.isEnabled()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(xAxis.getTextSize() * density);
            canvas.drawLine(left, bottom, right, bottom, paint);
            for (int i = 0; i < xAxis.getLabelCount(); i++) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i), left + (i - lo) * xScale,
                        bottom + xAxis.getYOffset() + xAxis.getTextSize() * density, paint);
            }
        }

        if (legend.isEnabled()) {
            float form = legend.getFormSize() * density, text = legend.getTextSize() * density, gap = 4 * density;
            paint.setTextSize(text);
            paint.setTextAlign(Paint.Align.LEFT);
            // The legend's orientation, alignment and drawInside settings are never read, so it is
            // always placed this way.
            float y = legend.getYOffset();
            for (IBarDataSet set : sets) {
                String label = set.getLabel();
                if (label == null) continue;
                float tx = getWidth() - legend.getXOffset() - paint.measureText(label);
                paint.setColor(set.getColor());
                canvas.drawRect(tx - gap - form, y, tx - gap, y + form, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(label, tx, y + (form + text * 0.7f) / 2, paint);
                y += Math.max(form, text) + gap;
            }
        }
    }
}
