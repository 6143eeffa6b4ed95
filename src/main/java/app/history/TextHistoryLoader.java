package app.history;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.activity.OneDayTextHistory;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the calendar rows of the given dateline once; onCompleted is never called.
 */
public class TextHistoryLoader implements Observable.OnSubscribe {

  public final int dateline;

  public TextHistoryLoader(OneDayTextHistory oneDayTextHistory, int dateline) {
    this.dateline = dateline;
  }

  @Override public void call(Object o) {
    Subscriber subscriber = (Subscriber) o;
    // The dateline is passed as text, e.g. 20240305 becomes "20240305".
    subscriber.onNext(
        OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "dateline",
            new String[] {"" + dateline}));
  }
}
