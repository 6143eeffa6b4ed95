/*
 * Saves the memo text from MemoActivity as a record-type CalendarEntity, then emits a single null
 * to signal that the save is done. When the activity was opened on an existing entity, its id is
 * reused and that same check chooses update over insert. The work runs blocking on the subscribing
 * thread and never calls onCompleted.
 */
package app.history;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.MemoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.idphoto.util.AiDataUtil;
import rx.Observable;
import rx.Subscriber;

public class MemoSaveOnSubscribe implements Observable.OnSubscribe<Object> {
    final MemoActivity activity;

    public MemoSaveOnSubscribe(MemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        CalendarEntity ce = new CalendarEntity();
        if (null != activity.calendarEntity) {
            ce.setId(activity.calendarEntity.getId());
        }
        JSONObject data = new JSONObject();
        try {
            // The text is stored as {"memo": text}. If a JSONException occurs, the entity's data
            // is left unset and the row is still written.
            data.put("memo", activity.etContent.getText().toString());
            ce.setData(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A memo without a dateline is dated now, and that date is written back to the activity.
        if (activity.dateline > 0) {
            ce.setType(EventType.EVENT_RECORD);
            ce.setDateline(activity.dateline);
        } else {
            ce.setType(EventType.EVENT_RECORD);
            // currentDateline returns text that is parsed to an int, so a non-numeric value throws
            // NumberFormatException out of call.
            activity.dateline = Integer.parseInt(AiDataUtil.currentDateline());
            ce.setDateline(activity.dateline);
        }
        // The timestamp is in whole seconds, and updatetime is reset to 0 on every save.
        ce.setTimestamp(System.currentTimeMillis() / 1000);
        ce.setUpdatetime(0L);
        if (activity.calendarEntity == null) {
            OrmDBHelper.getInstance().insert(ce);
        } else {
            OrmDBHelper.getInstance().update(ce);
        }
        subscriber.onNext(null);
    }
}
