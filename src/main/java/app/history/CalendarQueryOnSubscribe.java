package app.history;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.activity.OneDayTextHistory;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the calendar rows whose dateline equals dayOffset once; onCompleted is never called.
 */
public class CalendarQueryOnSubscribe implements Observable.OnSubscribe {

  public final int dayOffset;

  public CalendarQueryOnSubscribe(OneDayTextHistory oneDayTextHistory, int dayOffset) {
    this.dayOffset = dayOffset;
  }

  @Override public void call(Object o) {
    Subscriber subscriber = (Subscriber) o;
    // The offset is passed as text, e.g. 3 becomes "3".
    subscriber.onNext(
        OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "dateline",
            new String[] {"" + dayOffset}));
  }
}
