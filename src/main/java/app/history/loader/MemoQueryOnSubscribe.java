/*
 * Observable source that, when subscribed, queries the records whose type column equals the record
 * event type. It sorts them newest first with MemoDatelineComparator and emits the list once to
 * the subscriber.
 */
package app.history.loader;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.fragment.MemoHistoryFragment;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MemoQueryOnSubscribe implements Observable.OnSubscribe {

    public MemoQueryOnSubscribe(MemoHistoryFragment fragment) {

    }

    public void call(Object subscriber) {
        @SuppressWarnings("unchecked")
        Subscriber<List<CalendarEntity>> spr = (Subscriber<List<CalendarEntity>>) subscriber;

        // The where arguments are strings, so the type constant is passed as its decimal text. The
        // result is sorted in place next, so it must be a non-null, mutable list.
        List<CalendarEntity> queryByWhere = OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "type", new String[]{EventType.EVENT_RECORD + ""});
        Collections.sort(queryByWhere, new MemoDatelineComparator(this));
        spr.onNext(queryByWhere);
    }
}
