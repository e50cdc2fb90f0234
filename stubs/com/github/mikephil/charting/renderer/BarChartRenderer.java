// Stand-in for MPAndroidChart (not served here): draws each bar of each data set, and their values; subclasses change how one bar is drawn by overriding drawBar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /** Draws every bar of [dataSet] in its entry's colour. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            mChart.getBarBounds(dataSet.getEntryForIndex(j), mBarRect);
            if (mBarRect.height() <= 0f && mBarRect.width() <= 0f) continue;
            mRenderPaint.setShader(null);
            mRenderPaint.setColor(dataSet.getColor(j));
            drawBar(c, mBarRect, dataSet, j, mRenderPaint);
        }
    }

    /** Draws one bar; a plain rectangle here. */
    protected void drawBar(Canvas c, RectF bar, IBarDataSet dataSet, int entryIndex, Paint paint) {
        c.drawRect(bar, paint);
    }

    /** Draws the value of each bar above it (or inside its top when values sit in the bar). */
    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                mChart.getBarBounds(e, mBarRect);
                String text = formatter != null ? formatter.getFormattedValue(e.getY())
                        : String.valueOf(e.getY());
                float y = mChart.isDrawValueAboveBarEnabled()
                        ? mBarRect.top - mValuePaint.descent()
                        : mBarRect.top - mValuePaint.ascent();
                mValuePaint.setColor(set.getColor(j));
                c.drawText(text, mBarRect.centerX(), y, mValuePaint);
            }
        }
    }
}
