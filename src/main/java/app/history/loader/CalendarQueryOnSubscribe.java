/*
 * Observable source that, when subscribed, loads every CalendarEntity row from the database
 * without filter or sort. It passes the whole list to the subscriber in one onNext call,
 * synchronously inside call.
 */
package app.history.loader;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.fragment.CalendarFragment;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CalendarQueryOnSubscribe implements Observable.OnSubscribe {

    public CalendarQueryOnSubscribe(CalendarFragment fragment) {

    }


    public void call(Object subscriber) {
        @SuppressWarnings("unchecked")
        Subscriber<List<CalendarEntity>> spr = (Subscriber<List<CalendarEntity>>) subscriber;

        List<CalendarEntity> calendarEntities = OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class);

        spr.onNext(calendarEntities);
    }
}
