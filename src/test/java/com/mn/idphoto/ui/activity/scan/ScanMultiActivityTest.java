/*
 * Tests ScanMultiActivity built from the extras the camera sends, with pictures made by
 * ImagesActivityTest.page under the app's external scan folder. The export helper clicks tvOCR and
 * waits for the progress dialog to close. It then reads the single PDF written under
 * saomiao/export/pdf, counts its pages and image XObjects, and deletes it so the next export again
 * finds one file. The other tests cover the failure toast when the export folder cannot be made,
 * deleting and opening pictures from the grid, recognising every picture for two scan types, and a
 * scan run on a thread that is already interrupted.
 */
package com.mn.idphoto.ui.activity.scan;

import static com.mn.idphoto.ui.activity.ImagesActivityTest.page;
import static com.mn.idphoto.ui.activity.ImagesActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.ImagesActivityTest;
import com.mn.idphoto.ui.activity.LargePicActivity;
import com.mn.idphoto.ui.activity.ScanResultActivity;

import app.scan.multi.ScanPicsOnSubscribe;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.observers.TestSubscriber;

/**
 * The multi-picture screen as the camera opens it (scan_type = the camera's result code, the
 * pictures' folder and the pictures).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanMultiActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = app.getExternalFilesDir("scan");

    @Before
    public void forgetFileProviderRoots() throws Exception {
        new ImagesActivityTest().forgetFileProviderRoots();
    }

    /**
     * scan_type mirrors the camera's result code and selects what tvOCR does; in these tests 10,
     * 1001 and 1002 export a PDF, while 9 and 104 run recognition.
     */
    private ScanMultiActivity open(int scanType, ArrayList<String> pics) {
        Intent intent = new Intent(app, ScanMultiActivity.class);
        intent.putExtra("scan_type", scanType);
        intent.putExtra("scan_root_name", root.getAbsolutePath());
        intent.putStringArrayListExtra("key_multi_pics", pics);
        return Robolectric.buildActivity(ScanMultiActivity.class, intent).setup().get();
    }

    /** Exports with the action button and reads back the one PDF written: {pages, pictures}. */
    private int[] export(int scanType, ArrayList<String> pics) throws Exception {
        final File dir = new File(Environment.getExternalStorageDirectory(), "saomiao/export/pdf");
        final ScanMultiActivity activity = open(scanType, pics);
        activity.tvOCR.performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        File[] pdfs = dir.listFiles();
        // Exactly one PDF must exist, which holds across calls only because each call deletes its
        // file before returning.
        assertEquals(1, pdfs.length);
        assertFalse(pdfs[0].getName().contains(":"));
        // A successful export shares the PDF through a chooser intent started on the application.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        PdfReader reader = new PdfReader(pdfs[0].getAbsolutePath());
        int pictures = 0;
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            // Pictures are counted as the entries of each page's XObject resources, and a page
            // without that dictionary adds none.
            PdfDictionary xobjects = reader.getPageN(i).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            pictures += xobjects == null ? 0 : xobjects.size();
        }
        pdfs[0].delete();
        return new int[]{reader.getNumberOfPages(), pictures};
    }

    @Test
    public void idCopyPutsOneThenTwoCardsOnAPageAndImagesGoIntoOnePdf() throws Exception {
        ArrayList<String> cards = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            cards.add(page(root, "card" + i + ".jpg", Color.rgb(200, 230, 255), "ID " + i));
        }
        // Type 1001 puts one card on each page, so three cards give three pages and three
        // pictures.
        int[] one = export(1001, cards);
        assertEquals(3, one[0]);
        assertEquals(3, one[1]);
        // Type 1002 puts two cards on a page, so three cards fill two pages (the second holding
        // one card) with still three pictures.
        int[] two = export(1002, cards);
        assertEquals(2, two[0]);
        assertEquals(3, two[1]);
        // Type 10 is checked only for keeping all three pictures.
        assertEquals(3, export(10, cards)[1]);
    }

    @Test
    public void aFailedExportSaysSoAndSharesNothing() throws Exception {
        ArrayList<String> cards = new ArrayList<>();
        cards.add(page(root, "card.jpg", Color.rgb(200, 230, 255), "ID"));
        // the export folder cannot be made: a file stands in its place
        new File(Environment.getExternalStorageDirectory(), "saomiao").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "saomiao/export").createNewFile();
        for (int type : new int[]{10, 1001}) {
            // Toasts are reset each round so the first round's failure toast cannot end the second
            // round's wait.
            ShadowToast.reset();
            final ScanMultiActivity activity = open(type, cards);
            activity.tvOCR.performClick();
            waitFor(() -> !activity.progressDialog.isShowing() && "导出失败".equals(ShadowToast.getTextOfLatestToast()));
            // No chooser is started after a failed export.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void gridDeletesAndOpensThePictures() throws Exception {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pics.add(page(root, "p" + i + ".jpg", Color.WHITE, "P" + i));
        }
        String first = pics.get(0);
        ScanMultiActivity activity = open(0, pics);
        // The adapter builds the cell for position 1, which is then clicked as if tapped.
        View cell = activity.gvPics.getAdapter().getView(1, null, activity.gvPics);
        activity.gvPics.performItemClick(cell, 1, 0);
        Intent view = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LargePicActivity.class.getName(), view.getComponent().getClassName());
        // The viewer opens at the tapped index with all three paths.
        assertEquals(1, view.getIntExtra("key_index", -1));
        assertEquals(3, view.getStringArrayListExtra("key_files_path").size());
        // Result code 100 with key_delete_path removes that path from picPaths, here the first
        // picture.
        shadowOf(activity).receiveResult(view, 100, new Intent().putExtra("key_delete_path", first));
        assertEquals(2, activity.picPaths.size());

        // the long press is consumed, so it does not open the viewer too
        assertTrue(activity.gvPics.getOnItemLongClickListener().onItemLongClick(activity.gvPics, cell, 0, 0));
        // Clicking the first cell's ck_layout after the long press removes that picture, leaving
        // one.
        activity.gvPics.getAdapter().getView(0, null, activity.gvPics).findViewById(R.id.ck_layout).performClick();
        assertEquals(1, activity.picPaths.size());
        activity.finish();
        // Finishing returns result code 7 with the remaining paths under key_multi_pics.
        assertEquals(7, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getStringArrayListExtra("key_multi_pics").size());
    }

    @Test
    public void recognisesEveryPictureThroughBothServices() throws Exception {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "r0.jpg", Color.WHITE, "HELLO"));
        pics.add(page(root, "r1.jpg", Color.WHITE, "WORLD"));
        StubServer server = new StubServer();
        server.start();
        try {
            for (int type : new int[]{9, 104}) {
                final ScanMultiActivity activity = open(type, pics);
                activity.tvOCR.performClick();
                // scanning turns false when the recognition run ends, and the result then opens
                // ScanResultActivity with all recognised text under key_content.
                waitFor(() -> !activity.scanning);
                Intent result = shadowOf(app).getNextStartedActivity();
                assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
                String text = result.getStringExtra("key_content");
                // The text is the assertion message, so a miss shows what actually came back.
                assertTrue(text, text.contains("HELLO") && text.contains("WORLD"));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCancelledScanStopsWaitingAndKeepsTheInterrupt() throws Exception {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(page(root, "r0.jpg", Color.WHITE, "HELLO"));
        StubServer server = new StubServer();
        server.start();
        try {
            // ScanPicsOnSubscribe is called directly on the test thread rather than through Rx, so
            // call sees the interrupt set just before it.
            ScanPicsOnSubscribe scan = new ScanPicsOnSubscribe(open(9, pics));
            TestSubscriber<Object> subscriber = new TestSubscriber<>();
            // the scan's io worker, interrupted as its subscription is cancelled
            Thread.currentThread().interrupt();
            scan.call(subscriber);
            // Thread.interrupted both checks and clears the flag, showing the interrupt survived
            // the call without letting it leak into later tests.
            assertTrue(Thread.interrupted());
            // The cancelled scan emits no result.
            subscriber.assertNoValues();
        } finally {
            server.stop();
        }
    }
}
