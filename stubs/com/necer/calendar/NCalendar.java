// Stand-in for NCalendar's NCalendar (com.necer.calendar, library not served). The real one folds a month
// pager into a week pager; this one holds a single month page (BaseCalendar), the painter that marks days,
// the change listener and jumpDate.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.joda.time.LocalDate;

import c.l.d.a_2;
import c.l.e.b_2;

public class NCalendar extends FrameLayout {
    protected final b_2 calendarPainter;
    protected final BaseCalendar monthCalendar;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarPainter = new b_2(context, this);
        monthCalendar = new BaseCalendar(context, calendarPainter);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarChangedListener(a_2 onCalendarChangedListener) {
        monthCalendar.setOnCalendarChangedListener(onCalendarChangedListener);
    }

    public b_2 getCalendarPainter() {
        return calendarPainter;
    }

    /** Redraws the page, e.g. after the painter's marks changed. */
    public void notifyCalendar() {
        monthCalendar.invalidate();
    }

    /** Shows and selects the day given as "yyyy-MM-dd"; the listener is told. */
    public void jumpDate(String formatDate) {
        LocalDate jumpDate;
        try {
            jumpDate = new LocalDate(formatDate);
        } catch (Exception e) {
            throw new RuntimeException("jumpDate的参数需要 yyyy-MM-dd 格式的日期");
        }
        monthCalendar.jump(jumpDate);
    }
}
