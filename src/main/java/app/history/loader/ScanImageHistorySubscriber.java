/*
 * Loads the image scan history list from queried calendar records. With at least one record, it
 * rebuilds the fragment's items as CalendarItem wrappers and sets the fragment's adapter back.
 * With none or null, it shows a header placeholder adapter. The RecyclerView changes require
 * delivery on the UI thread.
 */
package app.history.loader;

import app.history2.CalendarItem;
import app.history2.HeaderAdapter;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.fragment.ScanImageHistoryFragment;

import java.util.List;

import rx.Subscriber;

public class ScanImageHistorySubscriber extends Subscriber<List<CalendarEntity>> {


    public final ScanImageHistoryFragment fragment;

    public ScanImageHistorySubscriber(ScanImageHistoryFragment fragment) {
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
        // The empty branch does not clear items, so previous entries remain in the list while the
        // header adapter is shown.
        if (calendarEntities != null && calendarEntities.size()!= 0){
            //先清除以前的
            fragment.items.clear();
            //将查询出来的数据重新包装
            for (CalendarEntity calendarEntity : calendarEntities) {
                CalendarItem item = new CalendarItem();
                // The wrapper keeps a reference to the queried entity, not a copy.
                item.entity = calendarEntity;
                fragment.items.add(item);
            }
            // Puts the list back in place of a placeholder an earlier empty load may have set.
            fragment.recyclerView.setAdapter(fragment.adapter);
        }else{
            fragment.recyclerView.setAdapter(new HeaderAdapter(fragment.getActivity()));
        }
    }
}
