/*
 * Runs when the media scanner finishes. It re-queries PDF and Excel files into PdfScanner's static
 * lists, sorts each newest first and stores the scan time and both path lists in prefs. It then
 * emits one null item so PdfScanner's subscriber runs.
 */
package app.photo;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.mn.idphoto.CustomApplication;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

import rx.Subscriber;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{
    public final Subscriber subscriber;

    public ScanCompletedListener(Object owner, Subscriber subscriber) {
        this.subscriber = subscriber;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Clearing first makes each scan replace the lists rather than append to them.
        PdfScanner.pdfFiles.clear();
        PdfScanner.excelFiles.clear();
        List<File> pdfs = ImageUtils.queryMediaFiles(CustomApplication.getInstance(), "application/pdf");
        List<File> excels = ImageUtils.queryMediaFiles(CustomApplication.getInstance(), "application/vnd.ms-excel");
        if (pdfs != null) {
            PdfScanner.pdfFiles.addAll(pdfs);
        }
        if (excels != null) {
            PdfScanner.excelFiles.addAll(excels);
        }
        //按文件修改时间倒序排序
        Collections.sort(PdfScanner.pdfFiles, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                File f1 = (File) o1;
                File f2 = (File) o2;
                // Compares whole seconds, second minus first, so newer files sort first: f1 at
                // 1000 s and f2 at 2000 s give 1000, placing f2 before f1.
                return (int) (f2.lastModified()/1000 - f1.lastModified()/1000);
            }
        });

        Collections.sort(PdfScanner.excelFiles, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                File f1 = (File) o1;
                File f2 = (File) o2;
                return (int) (f2.lastModified()/1000 - f1.lastModified()/1000);
            }
        });

        JSONArray array = new JSONArray();
        for (File file: PdfScanner.pdfFiles) {
            array.put(file.getAbsolutePath());
        }
        // Stored as the decimal millisecond string that PdfScanner parses with Long.parseLong.
        ImageUtils.putStringPref("last_update_pdf_time", ""+System.currentTimeMillis());
        ImageUtils.putStringPref("key_pdfs", array.toString());

        array = new JSONArray();
        for (File file: PdfScanner.excelFiles) {
            array.put(file.getAbsolutePath());
        }
        ImageUtils.putStringPref("key_excels", array.toString());
        // The item's value is unused; its arrival triggers the main-thread update.
        subscriber.onNext(null);
    }

}
