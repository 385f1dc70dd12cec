// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart's PieChart: draws a full pie, one slice per entry sized by its share,
 * with the slice's value (or percentage) and label on it. Hole, centre text and rotation are not drawn.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = getData().getDataSetByIndex(0);
        float total = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            total += set.getEntryForIndex(j).getY();
        }
        if (total <= 0f) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = 270f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = e.getY() / total * 360f;
            mPaint.setColor(set.getColor(j));
            canvas.drawArc(oval, start, sweep, true, mPaint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * radius * 0.7f;
                float y = cy + (float) Math.sin(mid) * radius * 0.7f;
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                drawValue(canvas, value, e, 0, x, y);
                // Here the entry label appears only when the set draws values. MPAndroidChart
                // controls entry labels with a separate chart setting and draws them even when
                // values are off.
                canvas.drawText(e.getLabel(), x, y + mPaint.getTextSize(), mPaint);
            }
            start += sweep;
        }
    }
}
