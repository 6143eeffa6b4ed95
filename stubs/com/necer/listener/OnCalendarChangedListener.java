// Stand-in for NCalendar's OnCalendarChangedListener (library not served): told of every day the calendar
// selects (a tap, a month page, jumpDate, and the first day shown).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
