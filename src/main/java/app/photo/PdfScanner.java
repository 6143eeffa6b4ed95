/*
 * Scans external storage for PDF and Excel files through the media scanner and pushes the PDF list
 * into the host activity. scanDocuments runs the scan on the io scheduler. ScanCompletedListener
 * fills the static lists, saves them to prefs and emits one item. On the main thread, the
 * subscriber then updates the host's views, calls listener and clears scanning. While scanning is
 * true, further calls return at once.
 */
package app.photo;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.PDFToImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PdfScanner {

    /**
     * 扫描监听器
     */
    public interface ScanFinishListener {
        void onFinish();
    }

    /**
     * When non-null, it is cast to PDFToImageActivity.PdfScanHost, so it must be of that type.
     */
    public static ScanHost host;
    public static ArrayList<File> pdfFiles = new ArrayList<>();
    public static ArrayList<File> excelFiles = new ArrayList<>();

    /**
     * Called after each completed scan, whether or not host is set.
     */
    public static ScanFinishListener listener = null;

    public interface ScanHost {};

    //是否正在扫描
    public static boolean scanning = false;

    //扫描文件
    public static void scanDocuments() {
        if (scanning) {
            return;
        }
        scanning = true;
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                Subscriber subscriber = (Subscriber) o;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] paths = new String[]{path};
                    String[] mimeTypes = new String[]{"application/pdf", "application/vnd.ms-excel"};
                    // Scans from the storage root for the two MIME types; ScanCompletedListener
                    // emits to this subscriber when done.
                    MediaScannerConnection.scanFile(CustomApplication.getInstance(), paths, mimeTypes, new ScanCompletedListener(this, subscriber));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            @Override
            public void call(Object o) {
                if (host != null) {
                    // The time label is set only when the pref is non-empty and positive; it holds
                    // epoch milliseconds as a string, written by ScanCompletedListener.
                    if (((PDFToImageActivity.PdfScanHost)host).activity.tvLastTime != null) {
                        String lastTime = ImageUtils.getStringPref(
                                "last_update_pdf_time", "");
                        if (!TextUtils.isEmpty(lastTime)) {
                            long time = Long.parseLong(lastTime);
                            if (time > 0) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                                Date d = new Date(time);
                                ((PDFToImageActivity.PdfScanHost)host).activity.tvLastTime.setText(new StringBuilder("上次扫描时间：").append(
                                                sdf.format(d))
                                        .toString());
                                ((PDFToImageActivity.PdfScanHost)host).activity.tvLastTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    ((PDFToImageActivity.PdfScanHost)host).activity.pdfFiles.clear();
                    ((PDFToImageActivity.PdfScanHost)host).activity.pdfFiles.addAll(pdfFiles);
                    ((PDFToImageActivity.PdfScanHost)host).activity.adapter.notifyDataSetChanged();
                    // The dialog is dismissed only if the activity created one.
                    if (((PDFToImageActivity.PdfScanHost)host).activity.progressDialog != null) {
                        ((PDFToImageActivity.PdfScanHost)host).activity.progressDialog.dismiss();
                    }
                }
                if (listener != null) {
                    listener.onFinish();
                }
                // The only place the flag is reset, which allows the next scan.
                scanning = false;
            }

        });
    }
}
