// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: the container a
// CalendarView may sit in (the library lets it fold the month to a week; here it simply stacks
// its children).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
