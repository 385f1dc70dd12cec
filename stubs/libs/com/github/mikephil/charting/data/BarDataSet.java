// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's BarDataSet: stacked bars; colour i paints stack segment i. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Stack labels name the segments in a legend, which the placeholder does not draw. */
    public void setStackLabels(String[] labels) {
    }
}
