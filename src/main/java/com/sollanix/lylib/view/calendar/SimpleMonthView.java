/*
 * Draws a month grid for the calendar library. onPreviewHook sets the circle radius and the text
 * colours, and fixes a time window that runs from now to a Monday 16 to 22 days ahead. onDrawText
 * then labels only the days inside that window and writes "今" for today. The isDimmed flag is
 * shared across cells, so within one pass the cells drawn before today's cell come out grey and
 * those drawn after it come out dark.
 */
package com.sollanix.lylib.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.util.Calendar;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.haibin.calendarview.MonthView;

import app.util2.ColorUtils;

/**
 * android.icu.util.Calendar only exists from API 24 (N), which is why the annotation is needed.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class SimpleMonthView extends MonthView {
    /**
     * Radius of the selection circle, recomputed from the cell size on every onPreviewHook.
     */
    public int dotRadius;

    /**
     * Set to true on setup. It is cleared once the current day is drawn, and is not set back until
     * onPreviewHook() runs again.
     */
    public boolean isDimmed;
    /**
     * Lower bound, inclusive, of the day timestamps that onDrawText labels. It is the exact
     * instant onPreviewHook ran, not the start of the day.
     */
    public long rangeStart;
    /**
     * Upper bound, inclusive: today plus (23 minus DAY_OF_WEEK) days, keeping the current time of
     * day. Sunday is 1, so this always lands on a Monday; on a Wednesday (4) it is 19 days ahead.
     */
    public long rangeEnd;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // 参数初始化
        isDimmed = true;
        // Example: if the smaller of mItemWidth and mItemHeight is 52, then 52 / 5 gives 10 and the radius is 20.
        dotRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);

        // 字体颜色修改
        updateTextColors();

        // 范围设置
        // 获取今天的日期
        Calendar today = Calendar.getInstance();
        // 获取当前日期的时间戳
        rangeStart = today.getTimeInMillis();
        Log.d("TAG", "onPreviewHook: "+today.get(Calendar.DAY_OF_WEEK));
        // 移到本周周日之后第 22 天（周一）
        today.add(Calendar.DAY_OF_YEAR, 21 - today.get(Calendar.DAY_OF_WEEK) + 2);
        // 获取范围结束的时间戳
        rangeEnd = today.getTimeInMillis();
    }

    @Override
    public void onLoopStart(int w, int h) {

    }


    @Override
    public void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        // Puts the scheme dot to the right of the cell centre by half the selected-text size plus
        // 10 px, one text size above the baseline, with a fixed radius of 5.
        float cx = x + mItemWidth / 2 + mSelectTextPaint.getTextSize() / 2 + 10.0F;
        float cy = y + mTextBaseLine - mSelectTextPaint.getTextSize();
        canvas.drawCircle(cx, cy, 5, mSelectedPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {

        // Centres the selection circle in the cell, drawn with the radius computed in
        // onPreviewHook.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, dotRadius, mSelectedPaint);

        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        // 只绘制范围内的日期
        if (day.getTimeInMillis() >= rangeStart && day.getTimeInMillis() <= rangeEnd) {
            int cx = x + mItemWidth / 2;
            float top = y + mTextBaseLine;

            // Clearing the flag here makes this cell and every later cell in the pass use the dark
            // colour, until onPreviewHook sets it again.
            if (day.isCurrentDay()){
                isDimmed = false;
            }
            // Reapplied on every cell so the shared paints match the flag as it stands at this
            // cell.
            updateTextColors();
            if (isSelected) {

                // A selected day always uses the selected-text paint, whether or not it has a
                // scheme or is today.
                canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, mSelectTextPaint);

            } else if (hasScheme) {

                // For scheme days the paint is chosen in order: today, then the current month,
                // then the other-month paint.
                canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }
    /**
     * Only mCurMonthTextPaint and mSchemeTextPaint follow the flag; mOtherMonthTextPaint stays #CCCCCC.
     */
    public final void updateTextColors() {
        // Parses the colour strings again on each call, and this runs once per drawn cell.
        mCurMonthTextPaint.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        mSchemeTextPaint.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        mOtherMonthTextPaint.setColor(ColorUtils.parseColor("#CCCCCC"));
    }

}
