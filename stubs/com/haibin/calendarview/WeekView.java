// Stand-in for haibin CalendarView's WeekView (the library is not served here): draws the current
// week, Sunday first, as one row, asking the subclass to draw each cell; today starts selected.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
        java.util.Calendar day = java.util.Calendar.getInstance();
        int shownMonth = day.get(java.util.Calendar.MONTH) + 1;
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            Calendar cell = Calendar.of(day, shownMonth);
            mItems.add(cell);
            if (cell.isCurrentDay()) mSelected = cell;
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareCells();
        for (int i = 0; i < mItems.size(); i++) {
            int x = getPaddingLeft() + i * mItemWidth;
            Calendar calendar = mItems.get(i);
            boolean isSelected = calendar.isSameDay(mSelected);
            // No day carries a scheme here, so only the selection and the text are drawn.
            boolean hasScheme = false;
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, hasScheme);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    /** Draws the selection of [calendar]; true when the scheme should still be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
