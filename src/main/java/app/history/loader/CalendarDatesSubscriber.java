package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.fragment.CalendarFragment;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import app.idphoto.util.AiDataUtil;
import rx.Subscriber;

public class CalendarDatesSubscriber extends Subscriber<List<CalendarEntity>> {

    public final CalendarFragment fragment;

    public CalendarDatesSubscriber(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(List<CalendarEntity> calendarEntities) {
        // A null list leaves the existing marks untouched.
        if (calendarEntities != null) {
            List<String> pointList = new ArrayList<String>();
            for (CalendarEntity entity : calendarEntities) {
                long dateline = entity.getDateline();
                // The error below requires yyyy-MM-dd, so the formatted string must take that
                // form.
                String datestr = AiDataUtil.formatDate(dateline, "-");
                pointList.add(datestr);
            }
            //日历设置标记的点
            c.l.e.b_2 painter = (c.l.e.b_2) fragment.muiCalendar.getCalendarPainter();
            // Cleared first so marks from an earlier emission do not remain. An empty list leaves
            // no marks.
            painter.f.clear();
            for (int i = 0; i < pointList.size(); i++) {
                LocalDate date;
                try {
                    date = new LocalDate(pointList.get(i));
                } catch (Exception e) {
                    // One bad date aborts the update. Dates added before it stay in f.
                    throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
                }
                painter.f.add(date);
            }
            painter.j.a();
        }
    }
}
