// Stand-in for MPAndroidChart (not served here): where and how the chart lists its colours with their labels.
package com.github.mikephil.charting.components;

/**
 * Holds the placement, orientation, form and spacing that Chart.placeLegend reads. The size
 * setters store px, where MPAndroidChart keeps these sizes in dp, so these getters return px.
 */
public class Legend extends ComponentBase {
    /**
     * Chart.placeLegend draws LINE as a filled square, where MPAndroidChart draws a line.
     */
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private boolean drawInside;
    private float formSize = dpToPx(8f);
    private float xEntrySpace = dpToPx(6f);
    private float yEntrySpace = 0f;

    public Legend() {
        mTextSize = dpToPx(10f);
        mXOffset = dpToPx(5f);
        mYOffset = dpToPx(3f);
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    /** Whether the legend is drawn over the chart area instead of beside it. */
    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setForm(LegendForm shape) {
        form = shape;
    }

    public LegendForm getForm() {
        return form;
    }

    /** In dp. */
    public void setFormSize(float size) {
        formSize = dpToPx(size);
    }

    public float getFormSize() {
        return formSize;
    }

    /** Space between entries side by side, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = dpToPx(space);
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Space between stacked entries, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = dpToPx(space);
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
