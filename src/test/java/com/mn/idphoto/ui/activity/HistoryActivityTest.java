/*
 * Drives HistoryActivity's five pager tabs over records stored straight into the ORM database,
 * plus files written to external storage. The tabs are document scans, text scans, image scans,
 * memos and exported files. setUp makes RxJava's IO work run on the calling thread, so lists are
 * filled before the assertions run. page() brings a tab on screen and returns its RecyclerView,
 * and the row helpers click or read laid-out children of that view. Each test must assign
 * controller, because tearDown destroys it to detach the pages before the next test.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.ui.fragment.FilesHistoryFragment;
import com.mn.idphoto.ui.fragment.MemoHistoryFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    ActivityController<HistoryActivity> controller;
    HistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        new ImagesActivityTest().forgetFileProviderRoots();
        // Schedulers.io() work now runs immediately on the subscribing thread, so loads and
        // deletes finish within the click or idle that starts them. RxJavaHooks.reset() in
        // tearDown puts the default scheduler back.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void tearDown() {
        // the pages leave the event bus, so the next test's events reach only its own pages
        controller.pause().stop().destroy();
        // Without the reset, the immediate IO scheduler would stay installed for later test
        // classes in the same JVM.
        RxJavaHooks.reset();
    }

    /**
     * Writes a file under external storage whose content is its own relative path, creating any
     * missing parent folders. It returns the file so a test can check later that a delete removed
     * it.
     */
    static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(path);
        }
        return file;
    }

    /**
     * Inserts one record of the given type with a fixed dateline and the raw data string, which
     * may be empty or not JSON. It returns the entity so its id can be compared with the one
     * carried in an intent.
     */
    static CalendarEntity store(int type, String data) {
        CalendarEntity entity = new CalendarEntity();
        entity.setType(type);
        entity.setDateline(20240305);
        entity.setData(data);
        OrmDBHelper.getInstance().insert(entity);
        return entity;
    }

    /** Shows the page (the pager makes it on demand) and lays out its list. */
    RecyclerView page(int position) {
        activity.viewPager.setCurrentItem(position);
        // Idling the main looper for 100 ms lets the pager create the fragment and run its posted
        // layout, so the list has children to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment page = ((FragmentPagerItemAdapter) activity.viewPager.getAdapter()).getPage(position);
        // The array maps a pager position to its list id: positions 0 and 1 both use
        // recyclerViewText, 2 the image list, 3 the memo list and 4 the files list. Any position
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return page.getView().findViewById(new int[]{R.id.recyclerViewText, R.id.recyclerViewText, R.id.recyclerViewImage, R.id.recyclerViewMemo, R.id.rv_files}[position]);
    }

    static String text(RecyclerView list, int row, int id) {
        // row indexes the laid-out child views, not adapter positions, so it only works for rows
        // currently on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    Intent open(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // Returns and consumes the latest intent the activity started, or null if none was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    void selectAllAndDelete(RecyclerView list) {
        // Precondition: the list is not already in selection mode, which shows by the select-all
        // control being hidden.
        assertEquals(View.GONE, activity.tvSelectAll.getVisibility());
        // the long press is consumed, so lifting the finger clicks nothing
        assertTrue(list.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.tvSelectAll.getVisibility());
        // Selects every row but deletes nothing yet. The caller taps ivDelete, possibly after
        // changing the selection first.
        activity.tvSelectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsRecordsOpensThemAndDeletesTheSelected() throws Exception {
        // The document's original page and its filtered copy, both named in its JSON, so both
        // files are expected to go with the record.
        File page1 = file("saomiao/doc/1.jpg"), page1Filtered = file("saomiao/doc/1.jpg2");
        CalendarEntity doc = store(EventType.EVENT_DOC_SCAN, "{\"name\":\"lease\",\"pics\":[{\"path\":\"" + page1 + "\",\"destpath\":\"" + page1Filtered + "\"}]}");
        store(EventType.EVENT_DOC_SCAN, "{\"name\":\"receipt\",\"pics\":[]}");
        File scan = file("saomiao/text/1.jpg");
        CalendarEntity text = store(EventType.EVENT_SCAN, "{\"text\":\"hello\\nworld\",\"pics\":[\"" + scan + "\"]}");
        CalendarEntity image = store(EventType.EVENT_IMAGE_SCAN, "{\"name\":\"rose\",\"desc\":\"a flower\",\"image\":\"\"}");
        File pdf = file("saomiao/export/pdf/lease.pdf"), txt = file("saomiao/export/txt/hello.txt");

        controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        activity = controller.get();

        RecyclerView docs = page(0);
        assertEquals(2, docs.getChildCount());
        Intent intent = open(docs, 0);
        assertEquals(ImagesActivity.class.getName(), intent.getComponent().getClassName());
        // Document scans open ImagesActivity with scan_type 10 and the whole entity as a
        // serializable extra.
        assertEquals(10, intent.getIntExtra("scan_type", 0));
        assertEquals(doc.getId(), ((CalendarEntity) intent.getSerializableExtra("key_entity")).getId());
        // select all, then take "receipt" back out: only "lease" goes, with its page files
        selectAllAndDelete(docs);
        // In selection mode a tap toggles the row's selection instead of opening it.
        docs.getChildAt(1).performClick();
        activity.ivDelete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Deleting ends selection mode, which hides the select-all control again.
        assertEquals(View.GONE, activity.tvSelectAll.getVisibility());
        assertEquals(1, docs.getChildCount());
        assertEquals("receipt", text(docs, 0, R.id.textview_calendar_name));
        assertFalse(page1.exists() || page1Filtered.exists());
        // One document record is left in the database, the deselected one.
        assertEquals(1, OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "type", new String[]{"" + EventType.EVENT_DOC_SCAN}).size());

        RecyclerView texts = page(1);
        // The stored text "hello\nworld" is shown with the newline as a space.
        assertEquals("hello world", text(texts, 0, R.id.descTv));
        intent = open(texts, 0);
        assertEquals(ScanResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text.getId(), ((CalendarEntity) intent.getSerializableExtra("key_entity")).getId());
        // The pics array of the text scan is passed on as the key_multi_pics list.
        assertEquals(scan.getPath(), intent.getStringArrayListExtra("key_multi_pics").get(0));

        RecyclerView images = page(2);
        assertEquals("rose", text(images, 0, R.id.nameTv));
        intent = open(images, 0);
        assertEquals(ImageScanResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(image.getId(), ((CalendarEntity) intent.getSerializableExtra("key_entity")).getId());

        // no memo yet: the placeholder row; a memo stored meanwhile is listed on return
        RecyclerView memos = page(3);
        MemoHistoryFragment memoPage = (MemoHistoryFragment) ((FragmentPagerItemAdapter) activity.viewPager.getAdapter()).getPage(3);
        // With no memo records the list carries another adapter than the fragment's own, the one
        // showing the placeholder row.
        assertFalse(memos.getAdapter() == memoPage.adapter);
        CalendarEntity memo = store(EventType.EVENT_RECORD, "{\"memo\":\"buy film\"}");
        store(EventType.EVENT_RECORD, "{\"memo\":\"call lab\"}");
        // Pausing and resuming reloads the memo page, which then swaps in its own adapter with the
        // two new records.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(memoPage.adapter, memos.getAdapter());
        assertEquals(2, memos.getChildCount());
        intent = open(memos, 0);
        assertEquals(MemoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(memo.getId(), ((CalendarEntity) intent.getSerializableExtra("key_entity")).getId());
        selectAllAndDelete(memos);
        activity.ivDelete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, memos.getChildCount());
        assertEquals(0, OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "type", new String[]{"" + EventType.EVENT_RECORD}).size());

        RecyclerView files = page(4);
        FilesHistoryFragment filesPage = (FilesHistoryFragment) ((FragmentPagerItemAdapter) activity.viewPager.getAdapter()).getPage(4);
        // The two rows are the PDF and TXT files written into the export folders before the
        // activity started.
        assertEquals(2, files.getChildCount());
        intent = open(files, 0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file is handed to the viewer as a content URI whose path ends with the row's file
        // name, not as a plain file path.
        assertEquals("content", intent.getData().getScheme());
        assertTrue(intent.getData().getPath().endsWith(filesPage.fileItems.get(0).file.getName()));
        files.getChildAt(0).findViewById(R.id.imageview_share).performClick();
        // Sharing starts a chooser from the application context, so the intent is taken from the
        // application's shadow rather than the activity's.
        intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // away and back: the page is made again and lists the two files once
        page(0);
        files = page(4);
        // Two rows, not four: the recreated page does not list the files a second time.
        assertEquals(2, files.getChildCount());
        selectAllAndDelete(files);
        activity.ivDelete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, files.getChildCount());
        // Deleting the file rows removes the files from disk as well.
        assertFalse(pdf.exists() || txt.exists());
    }

    @Test
    public void aRowMovingUpAfterADeleteShowsOnlyItsOwnRecord() throws Exception {
        // Each tab gets one full record and one with no pictures or no readable data; the empty
        // strings are data that cannot be parsed.
        File page = file("saomiao/doc/1.jpg"), scan = file("saomiao/text/1.jpg");
        store(EventType.EVENT_DOC_SCAN, "{\"name\":\"lease\",\"pics\":[{\"path\":\"" + page + "\",\"destpath\":\"" + page + "\"}]}");
        store(EventType.EVENT_DOC_SCAN, "{\"name\":\"receipt\",\"pics\":[]}");
        store(EventType.EVENT_SCAN, "{\"text\":\"hello\",\"pics\":[\"" + scan + "\"]}");
        store(EventType.EVENT_SCAN, "");
        store(EventType.EVENT_IMAGE_SCAN, "{\"name\":\"rose\",\"desc\":\"a flower\",\"image\":\"\"}");
        store(EventType.EVENT_IMAGE_SCAN, "");
        store(EventType.EVENT_RECORD, "{\"memo\":\"buy film\"}");
        store(EventType.EVENT_RECORD, "");
        controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        activity = controller.get();

        // the second record (no pictures, or no readable data) takes the first row's holder
        int[][] empty = {{R.id.textview_count}, {R.id.descTv, R.id.countTv}, {R.id.nameTv}, {R.id.descTv}};
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView list = page(tab);
            int rows = list.getChildCount();
            // A long press selects only row 0, so the delete that follows removes exactly one
            // record per tab.
            assertTrue(list.getChildAt(0).performLongClick());
            shadowOf(Looper.getMainLooper()).idle();
            activity.ivDelete.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(rows - 1, list.getChildCount());
            for (int id : empty[tab]) {
                assertEquals("", text(list, 0, id));
            }
        }
    }
}
