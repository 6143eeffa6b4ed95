/*
 * Fills the one-day history list from the calendar rows loaded for a date. Only rows of type
 * EVENT_SCAN are kept; when none remain, the list gets a FooterAdapter, otherwise history.items is
 * replaced with one CalendarItem per row and the existing adapter is told to refresh. Errors and
 * completion are ignored.
 */
package app.history;

import app.history2.CalendarItem;
import app.history2.FooterAdapter;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.OneDayTextHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TextHistorySubscriber extends Subscriber<List<CalendarEntity>> {

  public final OneDayTextHistory history;

  public TextHistorySubscriber(OneDayTextHistory history) {
    this.history = history;
  }

  @Override public void onCompleted() {

  }

  @Override public void onError(Throwable e) {

  }

  @Override public void onNext(List<CalendarEntity> calendarEntities) {
    final ArrayList<CalendarEntity> dataList = new ArrayList<>();
    // A null result is treated like an empty one and ends in the footer branch.
    if (calendarEntities != null) {
      for (int i = 0; i < calendarEntities.size(); i++) {
        CalendarEntity entity = calendarEntities.get(i);
        if (entity.getType() == EventType.EVENT_SCAN) {
          dataList.add(entity);
        }
      }
    }
    if (dataList.size() == 0) {
      // history.items is left as it was here; only the adapter is swapped.
      history.recyclerView.setAdapter(new FooterAdapter(history));
    } else {
      history.items.clear();
      for (CalendarEntity entity : dataList) {
        CalendarItem item = new CalendarItem();
        item.entity = entity;
        history.items.add(item);
      }
      history.adapter.notifyDataSetChanged();
    }
  }
}
