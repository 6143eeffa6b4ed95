// Stand-in for NCalendar's OnCalendarChangedListener (com.necer.listener, library not served), under the
// obfuscated name the code uses: told of every day the calendar selects (a tap, a month page, jumpDate, and
// the first day shown).
package c.l.d;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface a_2 {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
