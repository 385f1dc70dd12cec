// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's Chart: a plain view that keeps the data set on it (getData returns
 * what setData was given) and draws a simple placeholder of it, without animation or touch handling.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private T mData;
    private String mNoDataText = "";
    private final float[] mExtraOffsets = new float[4];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /** The placeholder draws at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The placeholder takes no touches, so no value is ever highlighted or selected. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(mExtraOffsets[0], mExtraOffsets[1], mExtraOffsets[2], mExtraOffsets[3]);
        if (mData == null) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
    }

    /** Draws mData inside mViewPortHandler's content rect. */
    protected abstract void drawData(Canvas canvas);

    /** Draws one value, as the data's formatter labels it, centred at x, y in the data's value text style. */
    protected void drawValue(Canvas canvas, float value, Entry entry, int dataSetIndex, float x, float y) {
        IValueFormatter formatter = mData.getValueFormatter();
        String text = formatter == null ? String.valueOf(value)
                : formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTextSize(mData.getValueTextSize());
        canvas.drawText(text, x, y, mPaint);
    }
}
