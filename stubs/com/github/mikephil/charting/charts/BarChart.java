// Stand-in for MPAndroidChart (not served here): a bar chart with a bottom x axis, left and right y axes, and the grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

import java.util.List;

public class BarChart extends Chart<BarData> implements BarDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Values are drawn only while at most this many entries are shown. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** X runs half a bar beyond the first and last bars; y follows the left axis settings. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        float half = mData.getBarWidth() / 2f;
        xAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = mData == null ? 0.425f : mData.getBarWidth() / 2f;
        float y = e.getY() * mAnimator.getPhaseY();
        float base = Math.max(axisLeft.mAxisMinimum, Math.min(0f, axisLeft.mAxisMaximum));
        float top = Math.max(y, base);
        float bottom = Math.min(y, base);
        outputRect.set(xPx(e.getX() - half), yPx(top), xPx(e.getX() + half), yPx(bottom));
        RectF content = mViewPortHandler.getContentRect();
        outputRect.intersect(content.left, content.top, content.right, content.bottom);
    }

    private float xPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        return range == 0f ? c.centerX() : c.left + (x - xAxis.mAxisMinimum) / range * c.width();
    }

    private float yPx(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axisLeft.mAxisMaximum - axisLeft.mAxisMinimum;
        return range == 0f ? c.centerY() : c.bottom - (y - axisLeft.mAxisMinimum) / range * c.height();
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF area = placeLegend(canvas);
        float[] yLabels = axisLeft.computeLabels();
        float yStep = yLabels.length > 1 ? yLabels[1] - yLabels[0] : 1f;
        float[] xLabels = xAxis.computeLabels();
        float xStep = xLabels.length > 1 ? xLabels[1] - xLabels[0] : 1f;
        mTextPaint.setTextSize(axisLeft.getTextSize());
        float leftLabelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : yLabels) leftLabelWidth = Math.max(leftLabelWidth, mTextPaint.measureText(axisLeft.getFormattedLabel(v, yStep)));
            leftLabelWidth += axisLeft.getXOffset();
        }
        mTextPaint.setTextSize(axisRight.getTextSize());
        float rightLabelWidth = 0f;
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()
                && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : yLabels) rightLabelWidth = Math.max(rightLabelWidth, mTextPaint.measureText(axisRight.getFormattedLabel(v, yStep)));
            rightLabelWidth += axisRight.getXOffset();
        }
        mTextPaint.setTextSize(xAxis.getTextSize());
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? mTextPaint.getFontSpacing() + xAxis.getYOffset() : 0f;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float halfText = mTextPaint.getFontSpacing() / 2;
        mViewPortHandler.restrainViewPort(area.left + leftLabelWidth, area.top + (xOnTop ? xLabelHeight : halfText),
                area.right - rightLabelWidth, area.bottom - (xOnTop ? halfText : xLabelHeight));
        RectF c = mViewPortHandler.getContentRect();

        if (drawGridBackground) {
            linePaint.setColor(0xFFF0F0F0);
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(c, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        // Grid lines and y labels.
        for (float v : yLabels) {
            float y = yPx(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                linePaint.setColor(axisLeft.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, linePaint);
            }
            drawYLabel(canvas, axisLeft, v, yStep, c.left - axisLeft.getXOffset(), y, Paint.Align.RIGHT);
            drawYLabel(canvas, axisRight, v, yStep, c.right + axisRight.getXOffset(), y, Paint.Align.LEFT);
        }
        if (axisRight.isDrawZeroLineEnabled() || axisLeft.isDrawZeroLineEnabled()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(c.left, yPx(0f), c.right, yPx(0f), linePaint);
        }
        // X labels, centred under their x.
        mTextPaint.setTextSize(xAxis.getTextSize());
        mTextPaint.setColor(xAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xLabels) {
            float x = xPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, c.top, x, c.bottom, linePaint);
            }
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                float baseline = xOnTop ? c.top - xAxis.getYOffset() - mTextPaint.descent()
                        : c.bottom + xAxis.getYOffset() - mTextPaint.ascent();
                canvas.drawText(xAxis.getFormattedLabel(v, xStep), x, baseline, mTextPaint);
            }
        }
        if (mRenderer != null) {
            canvas.save();
            canvas.clipRect(c);
            mRenderer.drawData(canvas);
            canvas.restore();
            if (mData.getEntryCount() <= maxVisibleValueCount) mRenderer.drawValues(canvas);
        }
        // Axis lines over the bars.
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            linePaint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(c.right, c.top, c.right, c.bottom, linePaint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            float y = xOnTop ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, linePaint);
        }
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float step, float x, float y, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(value, step), x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
