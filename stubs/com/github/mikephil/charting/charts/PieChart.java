// Stand-in for MPAndroidChart (not served here): a pie or ring chart with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A pie or ring chart: drawChart places the legend, fits the largest centred circle into the area
 * left and hands that circle to the inner renderer. The renderer draws the slices clockwise from
 * rotationAngle, then the hole and centre text, then values and entry labels at each slice's
 * middle angle.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    /**
     * This flag is only stored; nothing here handles touches, so dragging never rotates the pie,
     * unlike MPAndroidChart.
     */
    private boolean rotationEnabled = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private CharSequence centerText = "";
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics()));
        mRenderer = new PieRenderer(mAnimator, mViewPortHandler);
    }

    /** Values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics()));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        // The % keeps the sign, so -90 stays -90, whereas MPAndroidChart normalizes the angle into
        // 0 to 360 and would return 270.
        rotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF area = placeLegend(canvas);
        float radius = Math.min(area.width(), area.height()) / 2f;
        circle.set(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        mViewPortHandler.restrainViewPort(circle.left, circle.top, circle.right, circle.bottom);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
    }

    /** Draws the slices, the hole and the centre text, then values and entry labels. */
    private class PieRenderer extends DataRenderer {
        PieRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(animator, viewPortHandler);
        }

        @Override
        public void drawData(Canvas c) {
            IPieDataSet set = mData.getDataSet();
            float total = mData.getYValueSum();
            float radius = circle.width() / 2f;
            if (total > 0f && radius > 0f) {
                // The gap between slices, as an angle at the outer edge.
                float gapAngle = (float) Math.toDegrees(set.getSliceSpace() / radius);
                float angle = rotationAngle;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float sweep = set.getEntryForIndex(i).getValue() / total * 360f * mAnimator.getPhaseY();
                    if (sweep > 0f) {
                        slicePaint.setColor(set.getColor(i));
                        float gap = sweep > gapAngle ? gapAngle : 0f;
                        c.drawArc(circle, angle + gap / 2, sweep - gap, true, slicePaint);
                    }
                    angle += sweep;
                }
            }
            float cx = circle.centerX();
            float cy = circle.centerY();
            if (drawHole) {
                if (transparentCircleRadiusPercent > holeRadiusPercent) {
                    slicePaint.setColor(transparentCircleColor);
                    slicePaint.setAlpha(100);
                    c.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, slicePaint);
                    slicePaint.setAlpha(255);
                }
                slicePaint.setColor(holeColor);
                c.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);
            }
            if (drawCenterText && centerText.length() > 0) {
                int width = (int) (radius * (drawHole ? holeRadiusPercent / 100f : 1f) * 2 * 0.8f);
                if (width <= 0) return;
                StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
                c.save();
                c.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
                layout.draw(c);
                c.restore();
            }
        }

        @Override
        public void drawValues(Canvas c) {
            IPieDataSet set = mData.getDataSet();
            float total = mData.getYValueSum();
            if (total <= 0f || (!set.isDrawValuesEnabled() && !drawEntryLabels)) return;
            float radius = circle.width() / 2f;
            float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setTextSize(set.getValueTextSize());
            // Every value and entry label is drawn in white, ignoring the data set's value text
            // colour, which MPAndroidChart uses for values (black by default).
            mValuePaint.setColor(Color.WHITE);
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = e.getValue() / total * 360f;
                double mid = Math.toRadians(angle + sweep / 2);
                float x = circle.centerX() + (float) (labelRadius * Math.cos(mid));
                float y = circle.centerY() + (float) (labelRadius * Math.sin(mid));
                if (sweep > 0f && set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
                    String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                    c.drawText(text, x, y, mValuePaint);
                    y += mValuePaint.getFontSpacing();
                }
                if (sweep > 0f && drawEntryLabels && e.getLabel() != null) {
                    c.drawText(e.getLabel(), x, y, mValuePaint);
                }
                angle += sweep;
            }
        }
    }
}
