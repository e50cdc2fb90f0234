package com.sollanix.lylib.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.WeekView;

import h6.a;

import util.ColorUtils;

/**
 * Week-row counterpart of SimpleMonthView with no date range, so every day passed in is drawn.
 */
public class SimpleWeekView extends WeekView {
    public int dotRadius;
    public boolean isDimmed;
    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    public void p() {
        // 参数初始化
        isDimmed = true;
        // Same rule as the month view: if the smaller of q and p is 52, then 52 / 5 = 10 and the
        // radius is 20.
        dotRadius = (int) (Math.min(q, p) / 5) * 2;
        h.setStyle(Paint.Style.STROKE);

        updateTextColors();
    }

    @Override
    public void u(Canvas canvas, a calendar, int x) {
        float cx = x + q / 2 + k.getTextSize() / 2 + 10.0F;
        // Fixed at y = 5 with radius 5, whatever the row height.
        canvas.drawCircle(cx, 5, 5, i);
    }

    @Override
    public boolean v(Canvas canvas, a calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, dotRadius, i);
        return false;

    }

    @Override
    public void w(Canvas canvas, a day, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is r with no y offset added.
        float top = r;
        int cx = x + q / 2;

        // The flag is never set back to true here, so later cells keep the darker colour.
        if (day.isCurrentDay()){
            isDimmed = false;
        }
        updateTextColors();
        if (isSelected) {

            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, k);
        } else if (hasScheme) {

            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? l : j);
        } else {
            canvas.drawText(day.isCurrentDay() ? "今" : String.valueOf(day.getDay()), cx, top, day.isCurrentDay() ? l : b_4);
        }

    }
    public final void updateTextColors() {
        b_4.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        j.setColor(ColorUtils.parseColor(isDimmed ? "#CCCCCC" : "#333333"));
        c.setColor(ColorUtils.parseColor("#CCCCCC"));
    }
}
