// Stand-in for MPAndroidChart (not served here): what a bar renderer asks its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public interface BarDataProvider {
    BarData getBarData();

    /** The bar of [e] on screen, at the current animation phase. */
    void getBarBounds(BarEntry e, RectF outputRect);

    boolean isDrawValueAboveBarEnabled();

    boolean isDrawBarShadowEnabled();
}
