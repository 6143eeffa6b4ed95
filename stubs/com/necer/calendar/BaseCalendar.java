// Stand-in for NCalendar's BaseCalendar (com.necer.calendar, library not served). The real one is a pager of
// month or week pages; this is one month page that draws its grid (weeks from Sunday, six rows), selects the
// tapped day, turns to the previous or next month on a horizontal swipe, and tells the listener of every
// selected day.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.joda.time.LocalDate;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

public class BaseCalendar extends View {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final InnerPainter painter;
    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final int touchSlop;
    private OnCalendarChangedListener listener;
    private LocalDate pageMonth;
    private LocalDate selectDate;
    private float downX, downY;

    public BaseCalendar(Context context, InnerPainter painter) {
        super(context);
        this.painter = painter;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(Color.GRAY);
        headerPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
        selectDate = new LocalDate();
        pageMonth = selectDate.withDayOfMonth(1);
    }

    void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        // As in the library, the day first shown is reported too.
        post(new Runnable() {
            @Override
            public void run() {
                notifyChange();
            }
        });
    }

    /** Shows the month of date and selects date. */
    public void jump(LocalDate date) {
        pageMonth = date.withDayOfMonth(1);
        selectDate = date;
        invalidate();
        notifyChange();
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onCalendarChange(this, selectDate.getYear(), selectDate.getMonthOfYear(), selectDate);
        }
    }

    /** The first day of the grid: the Sunday on or before the first of the month. */
    private LocalDate firstCellDate() {
        return pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
    }

    private float headerHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        float cellHeight = (getHeight() - header) / 6f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cellWidth * (i + 0.5f), header * 0.65f, headerPaint);
        }
        LocalDate date = firstCellDate();
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                cell.set(col * cellWidth, header + row * cellHeight, (col + 1) * cellWidth, header + (row + 1) * cellHeight);
                boolean inMonth = date.getMonthOfYear() == pageMonth.getMonthOfYear();
                painter.onDrawDay(canvas, cell, date, inMonth, date.equals(selectDate));
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    // A new month selects today when it holds today, else its first day.
                    LocalDate month = dx < 0 ? pageMonth.plusMonths(1) : pageMonth.minusMonths(1);
                    LocalDate today = new LocalDate();
                    jump(month.equals(today.withDayOfMonth(1)) ? today : month);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop && event.getY() > headerHeight()) {
                    int col = (int) (event.getX() * 7 / getWidth());
                    int row = (int) ((event.getY() - headerHeight()) * 6 / (getHeight() - headerHeight()));
                    jump(firstCellDate().plusDays(Math.min(row, 5) * 7 + Math.min(col, 6)));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
