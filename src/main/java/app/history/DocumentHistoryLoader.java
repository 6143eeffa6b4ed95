/*
 * RxJava source for one day of document history: on subscribe it queries every CalendarEntity
 * whose dateline column equals the stored day number and hands the resulting list to the
 * subscriber.
 */
package app.history;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.activity.OneDayDocumentHistory;

import app.common.text.util.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DocumentHistoryLoader implements Observable.OnSubscribe
{
    public final int dateline;

    public DocumentHistoryLoader(OneDayDocumentHistory activity, int dateline)
    {
        this.dateline = dateline;
    }

    @Override
    public void call(Object subscriber)
    {
        Subscriber<? super List<CalendarEntity>> sub = (Subscriber<? super List<CalendarEntity>>)subscriber;
        // The where argument must be a string, so the int day is converted first, e.g. 7 becomes
        // "7".
        List<CalendarEntity> calendarEntities = OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "dateline", new String[] {StringUtils.newBuilder("").append(dateline).toString()});
        // Only onNext is called here; there is no onCompleted, and a query exception is not routed
        // to onError.
        sub.onNext(calendarEntities);
    }
}
