// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarChart: draws each entry as a stacked bar scaled to the tallest
 * one, its segment values on it and its x label below it. Grid, shadows and zoom are not drawn.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    /** Values are always drawn on the segments. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // When no value is above zero, nothing is drawn, not even the x labels, while
        // MPAndroidChart still draws its axes.
        if (maxY <= 0f) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float labelHeight = mXAxis.isEnabled() ? mXAxis.getTextSize() * 2f : 0f;
        float barWidth = data.getBarWidth();
        float xScale = content.width() / (maxX - minX + barWidth);
        float yScale = (content.height() - labelHeight) / maxY;
        float base = content.bottom - labelHeight;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = content.left + (e.getX() - minX) * xScale;
                float right = left + barWidth * xScale;
                float centre = (left + right) / 2f;
                float bottom = base;
                float[] vals = e.getYVals();
                for (int k = 0; k < vals.length; k++) {
                    // A negative segment is stacked downward from the running bottom, into the
                    // label band. MPAndroidChart instead stacks negative values below zero, apart
                    // from the positive ones.
                    float top = bottom - vals[k] * yScale;
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(left, top, right, bottom, mPaint);
                    if (set.isDrawValuesEnabled()) {
                        drawValue(canvas, vals[k], e, i, centre, (top + bottom) / 2f);
                    }
                    bottom = top;
                }
                if (mXAxis.isEnabled()) {
                    IAxisValueFormatter formatter = mXAxis.getValueFormatter();
                    String label = formatter == null ? String.valueOf(e.getX())
                            : formatter.getFormattedValue(e.getX(), mXAxis);
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextSize(mXAxis.getTextSize());
                    canvas.drawText(label, centre, base + labelHeight * 0.75f, mPaint);
                }
            }
        }
    }
}
