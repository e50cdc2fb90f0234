/*
 * Week-row version of the month view, with the same selection circle, scheme dot, "今" label and
 * grey-until-today colouring. It has no date window, so every day in the row gets a label.
 * Vertical positions are absolute because the week callbacks pass only x.
 */
package com.sollanix.lylib.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

import app.util2.ColorUtils;

public class SimpleWeekView extends WeekView {
    /**
     * Selection-circle radius, taken from the cell size on each onPreviewHook.
     */
    public int dotRadius;
    /**
     * Starts true in onPreviewHook and is cleared when today's cell is drawn, so the cells before
     * it are grey.
     */
    public boolean isDimmed;
    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // 参数初始化
        isDimmed = true;
        // Same rule as the month view: if the smaller of mItemWidth and mItemHeight is 52, then 52 / 5 = 10 and the
        // radius is 20.
        dotRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);

        updateTextColors();
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        float cx = x + mItemWidth / 2 + mSelectTextPaint.getTextSize() / 2 + 10.0F;
        // The dot sits at a fixed y of 5 px from the top of the row, with a radius of 5.
        canvas.drawCircle(cx, 5, 5, mSelectedPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The vertical centre is half the item height, since a week row starts at y 0.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, dotRadius, mSelectedPaint);
        return false;

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar day, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is mTextBaseLine with no y offset added.
        float top = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        if (day.isCurrentDay()){
            isDimmed = false;
        }
        updateTextColors();
        if (isSelected) {

            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {

            // Unlike the month view there is no other-month branch: a non-today scheme day always
            // uses the scheme paint.
            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }

    }
    /**
     * The same colour rules as the month view; only the current-month and scheme paints follow
     * isDimmed.
     */
    public final void updateTextColors() {
        mCurMonthTextPaint.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        mSchemeTextPaint.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        mOtherMonthTextPaint.setColor(ColorUtils.parseColor("#CCCCCC"));
    }
}
