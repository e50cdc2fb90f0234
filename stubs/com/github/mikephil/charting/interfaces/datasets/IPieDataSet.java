// Stand-in for MPAndroidChart (not served here): the slices of a pie.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    /** Gap between slices, in px. */
    float getSliceSpace();
}
