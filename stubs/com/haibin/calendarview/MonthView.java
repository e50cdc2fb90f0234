// Stand-in for haibin CalendarView's MonthView (the library is not served here): draws this month
// as a grid of weeks starting on Sunday, asking the subclass to draw each cell; today starts selected.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
        java.util.Calendar first = java.util.Calendar.getInstance();
        int shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int leading = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (leading + days + 6) / 7;
        java.util.Calendar day = (java.util.Calendar) first.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < rows * 7; i++) {
            Calendar cell = Calendar.of(day, shownMonth);
            mItems.add(cell);
            if (cell.isCurrentDay()) mSelected = cell;
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = mItems.size() / 7;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareCells();
        for (int i = 0; i < mItems.size(); i++) {
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            Calendar calendar = mItems.get(i);
            boolean isSelected = calendar.isSameDay(mSelected);
            // No day carries a scheme here, so only the selection and the text are drawn.
            boolean hasScheme = false;
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /** Called before each cell is drawn, with its top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selection of [calendar]; true when the scheme should still be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day with a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
