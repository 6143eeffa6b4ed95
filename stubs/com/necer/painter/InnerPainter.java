// Stand-in for NCalendar's InnerPainter (library not served): holds the marked days (setPointList) and
// draws each day cell of the month page, with a dot under a marked day.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.NCalendar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter {
    /** The marked days, as set by setPointList. */
    public final List<LocalDate> pointList = new ArrayList<LocalDate>();
    private final NCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InnerPainter(Context context, NCalendar calendar) {
        this.calendar = calendar;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Marks the given days ("yyyy-MM-dd"), replacing the earlier marks, and redraws the calendar. */
    public void setPointList(List<String> list) {
        pointList.clear();
        for (int i = 0; i < list.size(); i++) {
            LocalDate date;
            try {
                date = new LocalDate(list.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            pointList.add(date);
        }
        calendar.notifyCalendar();
    }

    /** Draws one day cell: the number (grey outside the shown month), a circle when selected, a dot when marked. */
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected) {
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        int textColor = inMonth ? Color.BLACK : Color.LTGRAY;
        if (date.equals(new LocalDate())) {
            textColor = Color.RED;
        }
        if (selected) {
            fillPaint.setColor(Color.RED);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, fillPaint);
            textColor = Color.WHITE;
        }
        textPaint.setColor(textColor);
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, textPaint);
        if (pointList.contains(date)) {
            fillPaint.setColor(selected ? Color.WHITE : Color.BLUE);
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.7f, radius * 0.12f, fillPaint);
        }
    }
}
