/*
 * Opens the recognition result screen with the extras it reads (image, name, description, link).
 * It checks that the name is shown and that the encyclopedia row starts WebviewActivity with the
 * link under key_url. Save must store one CalendarEntity of type EVENT_IMAGE_SCAN whose JSON data
 * keeps the name and link, and then finish the screen.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The result screen as BaiduImageParser opens it: the encyclopedia link, and save as an image record. */
@RunWith(RobolectricTestRunner.class)
public class ImageScanResultActivityTest {

    @Test
    public void showsTheResultOpensTheLinkAndSavesAnImageRecord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScanResultActivity.class);
        intent.putExtra("key_image", "");
        intent.putExtra("key_name", "绿萝");
        intent.putExtra("key_desc", "绿萝：图中以绿色为主，约占画面的80%。");
        intent.putExtra("key_link", "https://baike.baidu.com/item/绿萝");
        ImageScanResultActivity activity = Robolectric.buildActivity(ImageScanResultActivity.class, intent).setup().get();
        assertEquals("绿萝", activity.tvName.getText().toString());

        activity.rlBaike.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://baike.baidu.com/item/绿萝", web.getStringExtra("key_url"));

        activity.ivSave.performClick();
        // Saving is asynchronous: poll up to 100 times at 50 ms, idling the main looper, until the
        // activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        List<CalendarEntity> rows = OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class);
        assertEquals(1, rows.size());
        assertEquals(EventType.EVENT_IMAGE_SCAN, rows.get(0).getType());
        // The record's data is a JSON string with name and link fields.
        JSONObject data = new JSONObject(rows.get(0).getData());
        assertEquals("绿萝", data.getString("name"));
        assertEquals("https://baike.baidu.com/item/绿萝", data.getString("link"));
    }
}
