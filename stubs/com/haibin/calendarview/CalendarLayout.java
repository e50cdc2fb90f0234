// Stand-in for haibin CalendarView's CalendarLayout (the library is not served here): the vertical
// container of a calendar and the content below it, which asks that content whether it is
// scrolled to its top.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    /** Implemented by the content under the calendar. */
    public interface CalendarScrollView {
        /** Whether the content shows its first line, so a downward drag may expand the calendar. */
        boolean isScrollToTop();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
