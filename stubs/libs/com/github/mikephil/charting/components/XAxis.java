package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis: the placeholder draws its labels below the bars. */
public class XAxis extends AxisBase {

    /** The position the app uses. */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
