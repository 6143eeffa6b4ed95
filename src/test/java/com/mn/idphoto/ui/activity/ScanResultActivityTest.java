/*
 * Tests the screen that shows recognised text. Copy places the text on the clipboard. Export
 * writes a doc, a pdf or a txt under saomiao/export/<kind> and opens a share chooser; the files
 * are read back with POI and iText. A failed export shows a toast and shares nothing. Edit,
 * remove, translate and images hand the text or picture on, and finishing saves the record to the
 * database. setUp runs IO work immediately, and screen() writes the camera picture the activity
 * stores with the text before building it.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import app.photo.ImageUtils;
import app.ui.dialog.FileTypeDialog;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The text result screen as the parsers start it: key_type 0 with the recognised text. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    /**
     * JUnit makes a new instance for each test, so this lookup runs once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        new ImagesActivityTest().forgetFileProviderRoots();
        // IO work runs on the calling thread, so saves and exports complete inside performClick;
        // the concurrency test installs its own scheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Restores the default scheduler so the override does not leak into other test classes.
        RxJavaHooks.reset();
    }

    /** As after a scan: the camera's picture in files/pic.jpg, the text in the intent. */
    private ScanResultActivity screen(String text) throws Exception {
        try (OutputStream out = new FileOutputStream(ImageUtils.getPicFile(app))) {
            // A small 40x30 picture is enough, since only its presence matters here.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("key_type", 0).putExtra("key_content", text);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    /** Picks the format in the export dialog; the file written, after checking the share it opens. */
    private File export(ScanResultActivity activity, int button, String kind, String type) {
        activity.tvExport.performClick();
        ((FileTypeDialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose MIME type must match the chosen format.
        assertEquals(type, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File[] files = new File(Environment.getExternalStorageDirectory(), "saomiao/export/" + kind).listFiles();
        // Each format has its own folder, so the exports in one test do not mix and exactly one
        // file is expected per folder.
        assertEquals(1, files.length);
        // The file name must contain no colon.
        assertFalse(files[0].getName().contains(":"));
        return files[0];
    }

    @Test
    public void exportWritesADocAPdfAndATxtHoldingTheText() throws Exception {
        ScanResultActivity activity = screen("识别的文字\nsecond line");
        activity.tvCopy.performClick();
        assertEquals("识别的文字\nsecond line", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        String doc = new WordExtractor(new FileInputStream(export(activity, R.id.exportWordButton, "doc", "application/msword"))).getText();
        assertTrue(doc, doc.contains("识别的文字") && doc.contains("second line"));
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(export(activity, R.id.exportPdfButton, "pdf", "application/pdf").getPath()), 1);
        // The PDF's first page yields the text exactly, newline included.
        assertEquals("识别的文字\nsecond line", pdf);
        File txt = export(activity, R.id.exportTxtButton, "txt", "text/plain");
        // The txt file holds the text plus a trailing CRLF and is read back as UTF-8 so the
        // Chinese characters compare correctly.
        assertEquals("识别的文字\nsecond line\r\n", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedExportSaysSoAndSharesNothing() throws Exception {
        ScanResultActivity activity = screen("识别的文字");
        // the export folder cannot be made: a file stands in its place
        new File(Environment.getExternalStorageDirectory(), "saomiao").mkdirs();
        // A plain file takes the export folder's path, so creating the per-format folders beneath
        // it fails for all three formats.
        new File(Environment.getExternalStorageDirectory(), "saomiao/export").createNewFile();
        for (int button : new int[]{R.id.exportWordButton, R.id.exportPdfButton, R.id.exportTxtButton}) {
            // The toast record is cleared so each format's failure toast is checked on its own.
            ShadowToast.reset();
            activity.tvExport.performClick();
            ((FileTypeDialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("导出失败", ShadowToast.getTextOfLatestToast());
            // A failed export starts no chooser.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void editAndTranslateHandTheTextOnAndFinishSavesIt() throws Exception {
        ScanResultActivity activity = screen("first line\nsecond line");

        activity.tvEdit.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // Editing uses request code 1, and the result is routed back through that request below.
        assertEquals(1, edit.requestCode);
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, edit.intent).setup().get();
        assertEquals("first line\nsecond line", modify.etModify.getText().toString());
        modify.etModify.setText("first line\nedited line");
        modify.tvDone.performClick();
        // The ModifyActivity result is delivered to the screen by hand, as Robolectric does not
        // pass it across on its own.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("first line\nedited line", activity.tvContent.getText().toString());

        activity.tvRemove.performClick();
        // The first tap removes the line breaks and the second restores the text as it was, so the
        // button toggles.
        assertEquals("first lineedited line", activity.tvContent.getText().toString());
        activity.tvRemove.performClick();
        assertEquals("first line\nedited line", activity.tvContent.getText().toString());

        activity.tvTranslate.performClick();
        Intent translate = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("first line\nedited line", translate.getStringExtra("key_content"));

        activity.tvImages.performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargePicActivity.class.getName(), pictures.getComponent().getClassName());
        // The pictures button opens LargePicActivity with the image path that the record's JSON
        // data stores under "image".
        assertEquals(new JSONObject(activity.entity.getData()).getString("image"), pictures.getStringArrayListExtra("key_files_path").get(0));

        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Finishing saves the record, shows the saved toast, and stores the edited text under
        // "text" in the row's JSON.
        assertEquals("扫描记录已保存", ShadowToast.getTextOfLatestToast());
        CalendarEntity row = OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class).get(0);
        assertEquals("first line\nedited line", new JSONObject(row.getData()).getString("text"));
    }

    @Test
    public void leavingWhileTheFirstSaveRunsKeepsOneRecord() throws Exception {
        // the save on opening and the one on leaving run side by side, as when the user leaves at once
        final ArrayList<Runnable> saves = new ArrayList<>();
        // The executor collects each scheduled task, and when the second one arrives it starts
        // both on their own threads so the opening save and the leaving save overlap.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(save -> {
            saves.add(save);
            if (saves.size() == 2) {
                for (Runnable r : saves) new Thread(r).start();
            }
        }));
        try (OutputStream out = new FileOutputStream(ImageUtils.getPicFile(app))) {
            // A far larger picture than in screen() gives each save more to write while the other
            // runs.
            Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("key_type", 0).putExtra("key_content", "文字");
        final ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        activity.finish();
        ImagesActivityTest.waitFor(activity::isFinishing);
        // Even though the two saves overlap, exactly one record is stored.
        assertEquals(1, OrmDBHelper.getInstance().getQueryAll(CalendarEntity.class).size());
    }

    @Test
    public void leavingStillClosesWhenTheSaveFails() throws Exception {
        // no camera picture to store with the text
        ImageUtils.getPicFile(app).delete();
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("key_type", 0).putExtra("key_content", "文字");
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        activity.finish();
        // The save fails for lack of the picture, and idling runs whatever is posted after it; the
        // screen still finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
