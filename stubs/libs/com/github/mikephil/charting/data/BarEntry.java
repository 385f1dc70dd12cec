package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's BarEntry: a stacked bar at x; its y is the sum of the stack. */
public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }
}
