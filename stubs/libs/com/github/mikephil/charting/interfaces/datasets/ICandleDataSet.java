// Stand-in for MPAndroidChart, a renderer no registry serves: plain views holding their data.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

/** Stand-in for MPAndroidChart's ICandleDataSet: a candle data set. */
public interface ICandleDataSet extends IDataSet<CandleEntry> {
}
