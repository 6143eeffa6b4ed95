/*
 * Saves the result shown on the image-scan screen as a calendar record, then emits one null item.
 * Name and description come from the screen's text views, link and image from its intent extras,
 * all packed as a JSON string into the record's data. A new record is inserted when the screen has
 * no entity yet; otherwise the existing record is overwritten. onCompleted is never called.
 */
package app.history;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.ImageScanResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class SaveScanResultOnSubscribe implements Observable.OnSubscribe {

  public final ImageScanResultActivity activity;

  public SaveScanResultOnSubscribe(ImageScanResultActivity imageScanResultActivity) {
    this.activity = imageScanResultActivity;
  }

  @Override public void call(Object o) {
    Subscriber subscriber = (Subscriber) o;
    CalendarEntity entity = new CalendarEntity();
    JSONObject entityObj = new JSONObject();
    try {
      entityObj.put("name", activity.tvName.getText().toString());
      entityObj.put("desc", activity.tvDesc.getText().toString());
      entityObj.put("link", activity.getIntent().getStringExtra("key_link"));
      entityObj.put("image", activity.getIntent().getStringExtra("key_image"));
      // The dateline string must parse as an int; otherwise NumberFormatException is thrown and not
      // caught here.
      entity.setDateline(Integer.parseInt(app.idphoto.util.AiDataUtil.getDateline()));
      entity.setType(EventType.EVENT_IMAGE_SCAN);
      // Stored in whole seconds through integer division, e.g. 12345 ms becomes 12.
      entity.setTimestamp(System.currentTimeMillis() / 1000);
      entity.setUpdatetime(0);
      entity.setData(entityObj.toString());
      if (activity.entity == null) {
        OrmDBHelper.getInstance().insert(entity);
      } else {
        // The existing record's id makes the update hit its row.
        entity.setId(activity.entity.getId());
        OrmDBHelper.getInstance().update(entity);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Also reached after a caught JSONException, in which case no record has been written.
    subscriber.onNext(null);
  }
}
