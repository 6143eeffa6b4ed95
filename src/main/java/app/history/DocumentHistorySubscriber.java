/*
 * Consumes a list of CalendarEntity, such as the one DocumentHistoryLoader emits, and keeps only
 * document-scan records. It rebuilds OneDayDocumentHistory's shared items list from them and then
 * refreshes that activity's RecyclerView. Because it touches views, onNext has to be delivered on
 * the Android main thread.
 */
package app.history;

import app.history2.CalendarItem;
import app.history2.FooterAdapter;

import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.OneDayDocumentHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DocumentHistorySubscriber extends Subscriber
{
    public final OneDayDocumentHistory activity;

    public DocumentHistorySubscriber(OneDayDocumentHistory activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable e) { }

    @Override
    public void onNext(Object calendarEntities)
    {
        List<CalendarEntity> entities = (List<CalendarEntity>) calendarEntities;
        ArrayList<CalendarEntity> filteredCalendarEntities = new ArrayList<>();
        // A null list is treated like an empty one and ends up on the footer branch below.
        if (entities != null)
        {
            for (int i = 0; i < entities.size(); i++)
            {
                CalendarEntity calendarEntity = entities.get(i);
                if (calendarEntity.getType() == EventType.EVENT_DOC_SCAN)
                {
                    filteredCalendarEntities.add(calendarEntity);
                }
            }
        }

        // Items are cleared before refilling, so a repeated emission replaces the list instead of
        // appending duplicates.
        activity.items.clear();
        for (CalendarEntity entity : filteredCalendarEntities)
        {
            CalendarItem item = new CalendarItem();
            item.entity = entity;
            activity.items.add(item);
        }
        // With no document-scan record a new FooterAdapter is installed; with at least one, the
        // existing adapter is told to redraw from the refilled items.
        if (filteredCalendarEntities.size() == 0)
        {
            activity.recyclerView.setAdapter(new FooterAdapter(activity));
        }
        else
        {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
