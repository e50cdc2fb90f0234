// Stand-in for haibin CalendarView (the library is not served here): the paints, cell sizes and
// selection shared by MonthView and WeekView, which subclasses draw with in their hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** Days of the shown month. */
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    /** Leading and trailing days of the neighbouring months. */
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    /** Marks of days that carry a scheme. */
    protected Paint mSchemePaint = fillPaint(0xFFEFEFEF);
    /** The background of the selected day. */
    protected Paint mSelectedPaint = fillPaint(0x80CFCFCF);
    protected Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected Paint mSelectTextPaint = textPaint(0xFF111111);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    /** The cells in drawing order, 7 per row. */
    final List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    private boolean previewed;

    public BaseView(Context context) {
        super(context);
        mItemHeight = dp(56);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(color);
        return paint;
    }

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called before drawing once the cell size is known, to size what the subclass draws. */
    protected void onPreviewHook() {
    }

    /** Cell width from the view width; baseline centred in the cell; runs the preview hook once per size. */
    void prepareCells() {
        int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        if (itemWidth != mItemWidth || !previewed) {
            mItemWidth = itemWidth;
            Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
            mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
            previewed = true;
            onPreviewHook();
        }
    }

    /** Selects the tapped cell of the shown month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            if (column >= 0 && column < 7 && index >= 0 && index < mItems.size() && mItems.get(index).isCurrentMonth()) {
                mSelected = mItems.get(index);
                invalidate();
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
