// Stand-in for MPAndroidChart (not served here): the base chart view: data, description, legend, renderer, and the legend and no-data drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A base chart view: onDraw shows a no-data text, or else the subclass's drawChart followed by the
 * description in the bottom-right corner. Subclasses call placeLegend from drawChart to draw the
 * legend and get the area left for the chart. Unlike MPAndroidChart, whose Chart is a ViewGroup,
 * this one extends View.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These three flags are only stored and nothing here reads them, so there is no touch handling
     * and no marker drawing, unlike MPAndroidChart, where they control tapping, dragging and
     * markers.
     */
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean drawMarkers = true;
    private Highlight[] highlighted;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Shows [data] from now on. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes ranges after the data changed; call invalidate() to redraw. */
    public abstract void notifyDataSetChanged();

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    /** Highlights these entries; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // The highlights are only stored and nothing draws them, unlike MPAndroidChart, whose
        // renderers draw highlighted entries.
        highlighted = highs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with zero entries also gets the no-data text here, while MPAndroidChart shows it
        // only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        if (mDescription.isEnabled()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - mDescription.getXOffset(),
                    getHeight() - getPaddingBottom() - mDescription.getYOffset(), mTextPaint);
        }
    }

    /** Draws axes and data; the legend is already placed. */
    protected abstract void drawChart(Canvas canvas);

    /** The legend's labels and colours, one pair per entry. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /**
     * The area left for the chart once the legend (when enabled and not inside) takes its side,
     * and draws the legend there.
     */
    protected RectF placeLegend(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (!mLegend.isEnabled()) return area;
        List<String> labels = new java.util.ArrayList<>();
        List<Integer> colors = new java.util.ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) return area;
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = mLegend.getFormSize();
        float gap = form / 2;
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (String label : labels) {
            float entry = form + gap + mTextPaint.measureText(label);
            width = vertical ? Math.max(width, entry) : width + entry + mLegend.getXEntrySpace();
        }
        float height = vertical ? labels.size() * lineHeight + (labels.size() - 1) * mLegend.getYEntrySpace() : lineHeight;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = area.right - width - mLegend.getXOffset();
                break;
            case CENTER:
                x = area.centerX() - width / 2;
                break;
            default:
                x = area.left + mLegend.getXOffset();
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = area.top + mLegend.getYOffset();
                break;
            case CENTER:
                y = area.centerY() - height / 2;
                break;
            default:
                y = area.bottom - height - mLegend.getYOffset();
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float cx = x;
        float cy = y;
        for (int i = 0; i < labels.size(); i++) {
            formPaint.setColor(colors.get(i));
            float top = cy + (lineHeight - form) / 2;
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(cx + form / 2, top + form / 2, form / 2, formPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(cx, top, cx + form, top + form, formPaint);
            }
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), cx + form + gap, cy + lineHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            if (vertical) {
                cy += lineHeight + mLegend.getYEntrySpace();
            } else {
                cx += form + gap + mTextPaint.measureText(labels.get(i)) + mLegend.getXEntrySpace();
            }
        }
        if (mLegend.isDrawInsideEnabled()) return area;
        if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            area.right = x - mLegend.getXOffset();
        } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            area.left = x + width + mLegend.getXOffset();
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top = y + height + mLegend.getYOffset();
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom = y - mLegend.getYOffset();
        }
        return area;
    }
}
