// Stand-in for NCalendar's Miui9Calendar (com.necer.calendar, library not served): the MIUI 9 style
// folding calendar, here the plain month calendar of the NCalendar stand-in.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class Miui9Calendar extends NCalendar {
    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
