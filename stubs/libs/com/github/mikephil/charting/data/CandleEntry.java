package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's CandleEntry: only the high value that Transformer (dead code) reads. */
public class CandleEntry extends Entry {

    private float mShadowHigh;

    public float getHigh() {
        return mShadowHigh;
    }
}
