// Stand-in for MPAndroidChart (not served here): the slices of a pie.
package com.github.mikephil.charting.data;

import android.content.res.Resources;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap between slices in dp, at most 20. */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp)) * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }
}
