package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis: the placeholder draws no y axis; its bars always start at zero. */
public class YAxis extends AxisBase {

    public void setStartAtZero(boolean startAtZero) {
    }
}
