// Stand-in for NCalendar's NCalendar (com.necer.calendar, library not served). The real one folds a month
// pager into a week pager; this one holds a single month page (BaseCalendar), the painter that marks days,
// the change listener and jumpDate.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.joda.time.LocalDate;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

public class NCalendar extends FrameLayout {
    protected final InnerPainter calendarPainter;
    protected final BaseCalendar monthCalendar;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarPainter = new InnerPainter(context, this);
        monthCalendar = new BaseCalendar(context, calendarPainter);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        monthCalendar.setOnCalendarChangedListener(onCalendarChangedListener);
    }

    public InnerPainter getCalendarPainter() {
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
