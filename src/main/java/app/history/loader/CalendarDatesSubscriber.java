/*
 * Marks days on the calendar view: each loaded calendar entity's dateline becomes one date string,
 * and the whole list goes to the painter of the fragment's muiCalendar. The list keeps the
 * entities' order and has one string per entity, so two entities on the same day give two equal
 * entries.
 */
package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.fragment.CalendarFragment;
import com.necer.painter.InnerPainter;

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
        // A null list returns without touching the painter. Any other list, even an empty one,
        // ends in setPointList. The painter must be an InnerPainter, or the cast below throws
        // ClassCastException.
        if (calendarEntities != null) {
            List<String> pointList = new ArrayList<String>();
            for (CalendarEntity entity : calendarEntities) {
                long dateline = entity.getDateline();
                // setPointList requires yyyy-MM-dd, so the formatted string must take that form.
                pointList.add(AiDataUtil.formatDate(dateline, "-"));
            }
            //日历设置标记的点
            InnerPainter painter = (InnerPainter) fragment.muiCalendar.getCalendarPainter();
            // Replaces the earlier marks. One bad date aborts the update.
            painter.setPointList(pointList);
        }
    }
}
