/*
 * Tests the one-day image history screen. Records are stored with an integer dateline and a type,
 * and the screen lists only image-scan records for the dateline it receives. A tapped row opens
 * ImageScanResultActivity with the record. The IO scheduler is replaced with an immediate one so
 * the database query runs on the calling thread, and tearDown restores the default.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.history2.HeaderAdapter;

import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class OneDayImageHistoryTest {

    @After
    public void tearDown() {
        // Resets the scheduler hook so the immediate IO scheduler does not carry over into other
        // test classes.
        RxJavaHooks.reset();
    }

    private static void store(int dateline, int type) {
        CalendarEntity entity = new CalendarEntity();
        entity.setDateline(dateline);
        entity.setType(type);
        entity.setData("{\"desc\":\"a cat\"}");
        // Every stored record shares the same JSON data and differs only in date and type.
        OrmDBHelper.getInstance().insert(entity);
    }

    /** Started as the calendar tab starts it (extra key_dateline). */
    private static OneDayImageHistory open(int dateline) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneDayImageHistory.class).putExtra("key_dateline", dateline);
        OneDayImageHistory activity = Robolectric.buildActivity(OneDayImageHistory.class, intent).setup().get();
        // Idling runs work posted to the main thread after the load, so the list is filled when
        // open() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsThatDaysImageRecordsAndEachOpensItsResult() {
        // This must be set before open() so the query runs synchronously during setup.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        store(20240305, EventType.EVENT_IMAGE_SCAN);
        store(20240305, EventType.EVENT_SCAN);
        // Of three records, only the first matches both the date and the image-scan type; the
        // second is the same day but a different type, and the third is the same type on the next
        // day, so one item is expected.
        store(20240306, EventType.EVENT_IMAGE_SCAN);
        OneDayImageHistory activity = open(20240305);
        assertEquals(1, activity.items.size());
        assertEquals(20240305, activity.items.get(0).entity.getDateline());
        activity.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageScanResultActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is compared by id rather than by reference, since the passed entity need not
        // be the same object.
        assertEquals(activity.items.get(0).entity.getId(), ((CalendarEntity) intent.getSerializableExtra("key_entity")).getId());

        // A day with no stored records still gets a HeaderAdapter on its list.
        assertTrue(open(20240307).recyclerView.getAdapter() instanceof HeaderAdapter);
    }
}
