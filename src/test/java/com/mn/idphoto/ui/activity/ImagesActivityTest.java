/*
 * Tests the multi-page document editor ImagesActivity, built from the intent fromCamera makes:
 * scan_type, the pages' folder, the page paths and a CalendarEntity whose JSON data holds name,
 * root and pics. Each page has a source path and a filtered destPath named after the source plus
 * the filter index. Filtering, rotating, cropping, deleting, adding, renaming, exporting and
 * saving are driven through the screen's views, and waitFor idles the main looper until worker
 * results are in and the progress dialog is gone. Other tests cover the export fallback folder,
 * filters after a delete, closing the crop screen early, a failing PDF export, the discard prompt
 * and text recognition against a StubServer.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.history.ImageRecognizeOnSubscribe;
import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.ExportDialog;
import app.ui.dialog.RenameDialog;

import com.itextpdf.text.pdf.PdfReader;
import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.scan.PhoneScannerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.observers.TestSubscriber;

/**
 * The document editor as the camera opens it after a multi-page "phone scanner" shot (scan_type 10,
 * the pages' folder, the pages and a new document record).
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /**
     * FileProvider keeps each authority's roots in a static map, made from the storage folders of
     * the first test that shares a file; every test has its own folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private, hence the reflection; this throws NoSuchFieldException if the support
        // library renames the field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A page: a coloured sheet with a word drawn in black. */
    public static String page(File dir, String name, int color, String text) throws Exception {
        // Pages are 600x800, so a rotated page is 800x600 and a half-width crop is 300 wide.
        Bitmap bm = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        // The default Paint colour is black; the baseline at y 400 is half way down the page.
        canvas.drawText(text, 40, 400, paint);
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // JPEG at quality 95 keeps colours only approximately, so colour checks use tolerances.
        bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return f.getAbsolutePath();
    }

    /** Runs the main looper until the worker threads' results are in. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 1500 tries at 20 ms (about 30 seconds); the looper is idled before each sleep.
        // Unlike IdPhotoTest.waitFor, this one fails with "timed out" if the condition never
        // holds.
        for (int i = 0; i < 1500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.call());
    }

    static Intent fromCamera(File root, ArrayList<String> pics) throws Exception {
        // The record gets its name, root and one {"path": p} object per picture under pics.
        JSONObject data = new JSONObject().put("name", "新文档").put("root", root.getAbsolutePath());
        JSONArray array = new JSONArray();
        for (String p : pics) {
            array.put(new JSONObject().put("path", p));
        }
        CalendarEntity entity = new CalendarEntity();
        entity.setType(EventType.EVENT_DOC_SCAN);
        entity.setData(data.put("pics", array).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class);
        // 10 marks the phone-scanner result; scan_root_name repeats the record's root.
        intent.putExtra("scan_type", 10);
        intent.putExtra("scan_root_name", root.getAbsolutePath());
        intent.putStringArrayListExtra("key_multi_pics", pics);
        intent.putExtra("key_entity", entity);
        return intent;
    }

    static int[] size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixels are loaded; the result is {width, height}.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    /** Drags a crop corner, in picture coordinates. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        float[] pts = {fromX, fromY, toX, toY};
        ((ImageView) view).getImageMatrix().mapPoints(pts);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp; only the positions matter to the crop handles.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts[0], pts[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, pts[2], pts[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pts[2], pts[3], 0));
    }

    @Test
    public void editsExportsAndSavesTheDocument() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        root.mkdirs();
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.rgb(255, 220, 120), "ONE"));
        pics.add(page(root, "b.jpg", Color.rgb(120, 200, 255), "TWO"));
        pics.add(page(root, "c.jpg", Color.WHITE, "THREE"));
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup();
        final ImagesActivity activity = controller.get();
        // Pages are loaded by a worker, so the adapter can be null at first.
        waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 3);

        // filter "灰度" on page 1: its filtered file is grey, the source keeps its colour
        activity.llFilter.getChildAt(3).performClick();
        // Filter child 3 gives destPath the source path plus "3", here ending "a.jpg3".
        waitFor(() -> activity.pages.get(0).destPath.endsWith("a.jpg3") && !activity.progressDialog.isShowing());
        int grey = BitmapFactory.decodeFile(activity.pages.get(0).destPath).getPixel(5, 5);
        // On the yellow (255, 220, 120) page, near-equal red and blue at (5, 5) show greyscale;
        // the tolerance of 4 allows for JPEG.
        assertTrue(Math.abs(Color.red(grey) - Color.blue(grey)) < 4);
        // the same filter again keeps its output
        activity.llFilter.getChildAt(3).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertTrue(new File(activity.pages.get(0).destPath).exists());

        // rotate page 1: a new 800x600 page, filtered the same
        activity.tvRotateRight.performClick();
        // Rotation writes a new source file, so path no longer ends in "a.jpg".
        waitFor(() -> !activity.pages.get(0).path.endsWith("a.jpg") && !activity.progressDialog.isShowing());
        assertEquals(800, size(activity.pages.get(0).path)[0]);
        // The rotated page keeps filter 3: its destPath is the new path plus "3".
        assertEquals(activity.pages.get(0).path + "3", activity.pages.get(0).destPath);
        assertEquals(800, size(activity.pages.get(0).destPath)[0]);

        // crop page 2
        activity.viewpager.setCurrentItem(1);
        activity.tvModify.performClick();
        // The crop screen is started for a result; the intent is replayed to build it.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        final CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, crop).setup().get();
        // The crop bitmap loads in the background.
        waitFor(() -> cut.iv_crop.getBitmap() != null);
        // the right-hand corners dragged to the middle: the left half is kept
        drag(cut.iv_crop, 600, 0, 300, 0);
        drag(cut.iv_crop, 600, 800, 300, 800);
        cut.smart_confirm_button.performClick();
        // 2020 is the result code of a confirmed crop; it is fed back with the crop's result
        // intent.
        assertEquals(2020, shadowOf(cut).getResultCode());
        shadowOf(activity).receiveResult(crop, 2020, shadowOf(cut).getResultIntent());
        waitFor(() -> activity.pages.get(1).destPath.length() > 0 && !activity.progressDialog.isShowing());
        // Half of the 600-pixel width is kept.
        assertEquals(300, size(activity.pages.get(1).destPath)[0]);

        // delete page 3
        activity.viewpager.setCurrentItem(2);
        activity.tvDelete.performClick();
        // Three pages less the deleted one leaves two.
        assertEquals(2, activity.adapter.getCount());

        // add: the scanner gets the record, and the camera comes back with a third page
        activity.tvAdd.performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhoneScannerActivity.class.getName(), add.getComponent().getClassName());
        // The scanner is opened with type_select 8 and the current record.
        assertEquals(8, add.getIntExtra("type_select", 0));
        JSONArray handed = new JSONObject(((CalendarEntity) add.getSerializableExtra("key_entity")).getData()).getJSONArray("pics");
        // The handed record already reflects the delete: two pictures.
        assertEquals(2, handed.length());
        ArrayList<String> more = new ArrayList<>();
        more.add(activity.pages.get(0).path);
        more.add(activity.pages.get(1).path);
        more.add(page(root, "d.jpg", Color.WHITE, "FOUR"));
        // newIntent delivers the camera's return to the same activity: the two kept pages' paths
        // plus a new fourth picture.
        controller.newIntent(fromCamera(root, more));
        waitFor(() -> activity.adapter.getCount() == 3);

        // rename
        activity.tvTitle.performClick();
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.titleInput.setText("合同");
        rename.findViewById(R.id.btn_confirm).performClick();
        // The confirmed name becomes the title.
        assertEquals("合同", activity.tvTitle.getText().toString());

        // export to PDF: one page per page
        activity.tvExport.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exportPdfButton).performClick();
        // The PDF is named after the title under saomiao/export/pdf on external storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pdf/合同.pdf");
        assertEquals(3, new PdfReader(pdf.getAbsolutePath()).getNumberOfPages());
        // The share chooser is started from the application context, so it is read from the
        // application's record.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // export to images: every page into the camera folder
        final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // With the camera folder present, exported images go there; the next test covers its
        // absence.
        camera.mkdirs();
        activity.tvExport.performClick();
        ExportDialog export = (ExportDialog) ShadowDialog.getLatestDialog();
        export.findViewById(R.id.saveSelectedButton).performClick();
        // One image per page, written by a worker.
        waitFor(() -> camera.list().length == 3);

        // save: one document record with the three pages
        activity.tvSave.performClick();
        // Saving finishes the screen at once.
        assertTrue(activity.isFinishing());
        List<CalendarEntity> rows = OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class);
        assertEquals(1, rows.size());
        JSONObject data = new JSONObject(rows.get(0).getData());
        assertEquals("合同", data.getString("name"));
        assertEquals(3, data.getJSONArray("pics").length());
        // The second, cropped page's entry stores its destPath under "destpath".
        assertEquals(activity.pages.get(1).destPath, data.getJSONArray("pics").getJSONObject(1).getString("destpath"));
    }

    @Test
    public void withNoCameraFolderTheImagesGoToTheExportFolder() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.WHITE, "ONE"));
        final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup().get();
        waitFor(() -> activity.adapter != null);

        final File export = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pics");
        activity.tvExport.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveSelectedButton).performClick();
        // list() is null until the export folder is made, then must hold the single page.
        waitFor(() -> export.list() != null && export.list().length == 1);
    }

    @Test
    public void pagesStartOnTheirFirstFilterAndAFilterAfterADeleteTakesThePageNowShown() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.rgb(255, 220, 120), "ONE"));
        pics.add(page(root, "b.jpg", Color.rgb(120, 200, 255), "TWO"));
        final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup().get();
        waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 2);
        // A page starts on filter 0: its destPath is its path plus "0".
        assertEquals(pics.get(1) + "0", activity.pages.get(1).destPath);

        // page 1 deleted, page 2 takes its place; "原图" is its own blue picture
        activity.tvDelete.performClick();
        // Child 0 is the "原图" filter; it must apply to the page now shown, the former page 2.
        activity.llFilter.getChildAt(0).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        int pixel = BitmapFactory.decodeFile(activity.pages.get(0).destPath).getPixel(5, 5);
        // Blue above red shows the blue page b was rendered, not the deleted yellow page a.
        assertTrue(Color.blue(pixel) > Color.red(pixel));
    }

    @Test
    public void closingTheCropScreenWhileItsPictureLoadsIsSafe() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CutImageActivity.class)
                .putExtra("key_image_path", page(root, "a.jpg", Color.WHITE, "ONE")).putExtra("scan_root_name", root.getAbsolutePath());
        // Created and destroyed without resuming, while the picture is still loading.
        Robolectric.buildActivity(CutImageActivity.class, crop).create().destroy();
        // Runs the looper for about a second so the load's callback arrives after destroy; the
        // test passes if nothing throws.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPdfExportThatFailsSharesNothingAndLeavesNoFile() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.WHITE, "ONE"));
        final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup().get();
        waitFor(() -> activity.adapter != null);
        // the page's file is gone from storage
        new File(activity.pages.get(0).destPath).delete();

        activity.tvExport.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exportPdfButton).performClick();
        // "导出失败" is the toast the failed export shows.
        waitFor(() -> "导出失败".equals(ShadowToast.getTextOfLatestToast()));
        // No chooser is started for a failed export.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // list() returns an array, so the PDF folder exists, but it must hold no file.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "saomiao/export/pdf").list().length);
    }

    @Test
    public void leavingAnUnsavedDocumentAsksFirst() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.WHITE, "ONE"));
        final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup().get();
        waitFor(() -> activity.adapter != null);

        activity.findViewById(R.id.iv_back).performClick();
        MessageConfirmDialog dialog = (MessageConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Back on an unsaved document shows the discard prompt instead of finishing.
        assertEquals("返回将导致文档丢失，您确定要丢弃吗？", dialog.messageView.getText().toString());
        assertFalse(activity.isFinishing());
        // The cancel button discards: the screen finishes and nothing is stored.
        dialog.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class).size());
    }

    @Test
    public void recognisesEveryPageIntoTheResultScreen() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.WHITE, "HELLO"));
        pics.add(page(root, "b.jpg", Color.WHITE, "WORLD"));
        StubServer server = new StubServer();
        server.start();
        try {
            // the text scan (camera result 1, Baidu OCR) and the Tencent one (result 9)
            for (int type : new int[]{1, 9}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class);
                intent.putExtra("scan_type", type);
                intent.putExtra("scan_root_name", root.getAbsolutePath());
                intent.putStringArrayListExtra("key_multi_pics", pics);
                final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
                waitFor(() -> activity.adapter != null);
                activity.tvScan.performClick();
                waitFor(() -> !activity.isScanning);
                // Type 1 starts the result screen from the activity and type 9 from the
                // application context, so each is read from its own record.
                Intent result = type == 1 ? shadowOf(activity).getNextStartedActivity()
                        : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
                String text = result.getStringExtra("key_content");
                // Both pages' words must appear; the recognised text is the failure message.
                assertTrue(text, text.contains("HELLO") && text.contains("WORLD"));
                // The result screen also gets both page paths.
                assertEquals(2, result.getStringArrayListExtra("key_multi_pics").size());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCancelledRecognitionStopsWaitingAndKeepsTheInterrupt() throws Exception {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("scan");
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "a.jpg", Color.WHITE, "HELLO"));
        StubServer server = new StubServer();
        server.start();
        try {
            final ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, fromCamera(root, pics)).setup().get();
            waitFor(() -> activity.adapter != null);
            TestSubscriber<String> subscriber = new TestSubscriber<>();
            // the scan's io worker, interrupted as its subscription is cancelled
            Thread.currentThread().interrupt();
            // The subscribe logic runs directly on the test thread with its interrupt flag set.
            new ImageRecognizeOnSubscribe(activity).call(subscriber);
            // Thread.interrupted() reads and clears the flag: the interrupt must survive the call,
            // and clearing it keeps it from leaking into later tests.
            assertTrue(Thread.interrupted());
            // A cancelled recognition emits no text.
            subscriber.assertNoValues();
        } finally {
            server.stop();
        }
    }
}
