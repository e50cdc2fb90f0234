// Stand-in for MPAndroidChart (not served here): an axis: its range, labels, grid and line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int axisLineColor = 0xFF808080;
    private int gridColor = 0xFFDDDDDD;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private ValueFormatter valueFormatter;

    /** The range the chart computed last. */
    public float mAxisMinimum;
    public float mAxisMaximum;

    /** At most 25 labels; [force] places exactly that many, evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** The smallest step between labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label text of [value]: the formatter's, or the number with the decimals the step needs. */
    public String getFormattedLabel(float value, float step) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        int digits = step >= 1f || step <= 0f ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) pattern.append('.');
        for (int i = 0; i < digits; i++) pattern.append('0');
        return new DecimalFormat(pattern.toString()).format(value);
    }

    /** The extra room above the data, as a fraction of the data range (0 for the x axis). */
    protected float spaceTopFraction() {
        return 0f;
    }

    /** The extra room below the data, as a fraction of the data range (0 for the x axis). */
    protected float spaceBottomFraction() {
        return 0f;
    }

    /** Sets the range from the data's, unless a minimum or maximum was fixed, adding the spaces. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = max - min;
        }
        mAxisMinimum = customAxisMin ? min : min - range * spaceBottomFraction();
        mAxisMaximum = customAxisMax ? max : max + range * spaceTopFraction();
    }

    /** The label values for the current range. */
    public float[] computeLabels() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        float range = max - min;
        if (range <= 0f) return new float[]{min};
        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) values[i] = min + step * i;
            return values;
        }
        double interval = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.ceil(interval / magnitude) * magnitude;
        if (granularityEnabled && interval < granularity) interval = granularity;
        int sig = (int) (interval / magnitude);
        if (sig > 5) interval = Math.floor(10 * magnitude);
        double first = Math.ceil(min / interval) * interval;
        int count = 0;
        for (double v = first; v <= max + interval * 1e-6; v += interval) count++;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) (first + interval * i);
        return values;
    }
}
