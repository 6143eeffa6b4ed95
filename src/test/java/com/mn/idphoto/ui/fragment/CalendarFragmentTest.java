/*
 * Seeds the app database with five calendar records on two days, then launches the main activity
 * and switches to the calendar tab. RxJava IO work is hooked to run on the calling thread, and the
 * main looper is idled after each change, so the fragment's loads have finished before anything is
 * read. The test checks which days are marked and what each day's count, memo and record rows
 * show. It also checks that tapping a row starts the expected screen with that day's dateline,
 * then builds that screen from the same intent and checks its contents.
 */
package com.mn.idphoto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.MemoActivity;
import com.mn.idphoto.ui.activity.OneDayDocumentHistory;
import com.mn.idphoto.ui.activity.OneDayTextHistory;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Started before the activity is built and stopped after each test, so it serves any request
     * the screens make during the test.
     */
    private final StubServer server = new StubServer();
    private MainActivity main;
    private CalendarFragment calendar;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Runs IO-scheduled work at once on the calling thread, so database reads finish inside
        // idle(). tearDown resets the hook so it cannot reach other tests.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Inserted before the activity exists so its first load sees them. The 5th gets two text
        // scans, one image scan and one memo record; the 6th gets one document.
        store(20240305, EventType.EVENT_SCAN, "{\"content\":\"first\"}");
        store(20240305, EventType.EVENT_SCAN, "{\"content\":\"second\"}");
        store(20240305, EventType.EVENT_IMAGE_SCAN, "{\"desc\":\"a cat\"}");
        store(20240305, EventType.EVENT_RECORD, "{\"memo\":\"buy film\"}");
        store(20240306, EventType.EVENT_DOC_SCAN, "{\"name\":\"contract\",\"pics\":[]}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the calendar. The idle that follows lets the tab switch and the loads it
        // starts finish before the fragment field is read.
        main.mBottomNavigationBar.selectTab(1);
        idle();
        calendar = main.calendarFragment;
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * The dateline is a yyyymmdd int, the same form later checked in the key_dateline extra.
     */
    private static void store(int dateline, int type, String data) {
        CalendarEntity entity = new CalendarEntity();
        entity.setDateline(dateline);
        entity.setType(type);
        entity.setData(data);
        OrmDBHelper.getInstance().insert(entity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The extra defaults to 0 when absent, so any nonzero expected dateline fails on a missing
     * extra. The target activity is built from the same intent, so it loads the day the row asked
     * for.
     */
    private <T extends Activity> T open(View row, Class<T> type, int dateline) {
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(dateline, intent.getIntExtra("key_dateline", 0));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void daysWithRecordsAreMarkedAndADayShowsItsCountsMemoAndRecords() {
        // Days with at least one record are marked: the 5th and 6th, but not the 7th.
        assertTrue(calendar.muiCalendar.getCalendarPainter().pointList.contains(new LocalDate("2024-03-05")));
        assertTrue(calendar.muiCalendar.getCalendarPainter().pointList.contains(new LocalDate("2024-03-06")));
        assertFalse(calendar.muiCalendar.getCalendarPainter().pointList.contains(new LocalDate("2024-03-07")));

        calendar.muiCalendar.jumpDate("2024-03-05");
        idle();
        // Both EVENT_SCAN rows count toward the text total (2), and the one image scan toward the
        // image total. A day with no documents gets an empty doc count rather than a zero count.
        assertEquals("当天有2条记录", calendar.tvTextCount.getText().toString());
        assertEquals("当天有1条记录", calendar.tvImageCount.getText().toString());
        assertEquals("", calendar.tvDocCount.getText().toString());
        assertEquals("buy film", calendar.tvMemo.getText().toString());
        // The text history for the 5th lists both scans.
        assertEquals(2, open(calendar.rlTextHistory, OneDayTextHistory.class, 20240305).recyclerView.getAdapter().getItemCount());
        // Only the dateline is checked for the image row; its screen is not built.
        calendar.rlImageHistory.performClick();
        assertEquals(20240305, shadowOf(main).getNextStartedActivity().getIntExtra("key_dateline", 0));

        calendar.muiCalendar.jumpDate("2024-03-06");
        idle();
        // The 6th has no memo record, so switching days clears the memo left from the 5th.
        assertEquals("", calendar.tvMemo.getText().toString());
        assertEquals("当天有1条记录", calendar.tvDocCount.getText().toString());
        assertEquals(1, open(calendar.rlDocumentHistory, OneDayDocumentHistory.class, 20240306).items.size());
        // Only open()'s own checks apply here: the screen class and the dateline 20240306.
        open(calendar.rlMemo, MemoActivity.class, 20240306);
    }
}
