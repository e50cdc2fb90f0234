// Stand-in for MPAndroidChart (not served here): a labelled series of entries with its colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    List<Integer> getColors();

    /** The colour of entry [index]; the colours repeat when there are fewer of them. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    void setValueTextSize(float sizeDp);

    float getValueTextSize();

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    void setHighlightEnabled(boolean enabled);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void calcMinMax();
}
