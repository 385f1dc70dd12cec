// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** Stand-in for MPAndroidChart's IScatterDataSet: a scatter data set. */
public interface IScatterDataSet extends IDataSet<Entry> {
}
