/*
 * Saves memos through MemoActivity and reads them back with OrmDBHelper. A new memo must insert
 * one row, an edit must update that row in place, and empty text must save nothing. Each memo row
 * has type EVENT_RECORD, an int dateline in yyyyMMdd form and JSON data with a "memo" field.
 */
package com.mn.idphoto.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.activity.MemoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MemoRecordTest {

    @Before
    public void setUp() {
        // Swaps the IO scheduler for the immediate one so database work runs on the test thread,
        // and the assertions made right after a save can see its row.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the hook does not carry over into other tests.
        RxJavaHooks.reset();
    }

    /**
     * Builds the screen from the intent, types the text, presses save and drains the main looper.
     * isFinishing on the returned activity tells whether the save went through.
     */
    private MemoActivity save(Intent intent, String text) {
        MemoActivity activity = Robolectric.buildActivity(MemoActivity.class, intent).setup().get();
        activity.etContent.setText(text);
        activity.ivSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The memo list's query (MemoQueryOnSubscribe). */
    private List<CalendarEntity> memos() {
        return OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "type", new String[]{EventType.EVENT_RECORD + ""});
    }

    @Test
    public void memoForADayIsStoredAndEditingItUpdatesTheSameRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoActivity.class);
        // key_dateline selects the day the memo is stored under.
        assertTrue(save(intent.putExtra("key_dateline", 20240305), "buy film").isFinishing());
        List<CalendarEntity> memos = memos();
        assertEquals(1, memos.size());
        assertEquals(20240305, memos.get(0).getDateline());
        assertEquals("buy film", new JSONObject(memos.get(0).getData()).getString("memo"));

        intent = new Intent(RuntimeEnvironment.getApplication(), MemoActivity.class);
        // Passing the stored entity under key_entity puts the screen in edit mode. The table must
        // still hold a single row with the same id and the new text.
        save(intent.putExtra("key_entity", memos.get(0)), "buy two films");
        List<CalendarEntity> rows = OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class);
        assertEquals(1, rows.size());
        assertEquals(memos.get(0).getId(), rows.get(0).getId());
        assertEquals("buy two films", new JSONObject(rows.get(0).getData()).getString("memo"));
    }

    @Test
    public void emptyTextSavesNothingAndAMemoWithoutDateIsTodaysMemo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoActivity.class);
        // With empty text the screen stays open and no row is written.
        assertFalse(save(intent, "").isFinishing());
        assertEquals(0, OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class).size());

        // The same intent has no key_dateline, so the memo is stored under today's date in
        // yyyyMMdd form.
        assertTrue(save(intent, "call the lab").isFinishing());
        List<CalendarEntity> memos = memos();
        assertEquals(1, memos.size());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), "" + memos.get(0).getDateline());
    }
}
