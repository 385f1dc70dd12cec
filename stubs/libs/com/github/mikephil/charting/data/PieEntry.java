package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry: a slice's value (its y) and label. */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
