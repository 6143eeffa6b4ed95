/*
 * Observable source that, when subscribed, fetches the records whose type column matches the
 * document scan event type. It orders them newest first with ScanDocumentDatelineComparator and
 * delivers the list in a single onNext call.
 */
package app.history.loader;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.fragment.ScanDocumentHistoryFragment;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ScanDocumentQueryOnSubscribe implements Observable.OnSubscribe {

    public ScanDocumentQueryOnSubscribe(ScanDocumentHistoryFragment fragment) {

    }

    public void call(Object subscriber) {
        @SuppressWarnings("unchecked")
        Subscriber<List<CalendarEntity>> spr = (Subscriber<List<CalendarEntity>>) subscriber;

        List<CalendarEntity> queryByWhere = OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class,
                "type", new String[]{EventType.EVENT_DOC_SCAN + ""});
        // Collections.sort reorders the returned list in place, so the query must return a
        // non-null, modifiable list.
        Collections.sort(queryByWhere, new ScanDocumentDatelineComparator(this));
        spr.onNext(queryByWhere);
    }
}
