/*
 * A LinearLayout that can be used as the CalendarLayout.CalendarScrollView content view, answering
 * the library's scroll-position query with a fixed value.
 */
package com.sollanix.lylib.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarLayout;

/**
 * LinearLayout that also implements CalendarLayout.CalendarScrollView. It adds no layout behaviour of its own.
 */
public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true whatever the children's state, so the layout always reports itself as scrolled
     * to the top.
     */
    @Override
    public boolean isScrollToTop() {
        return true;
    }

}
