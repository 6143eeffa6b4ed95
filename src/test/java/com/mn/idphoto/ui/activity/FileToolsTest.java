/*
 * Exercises the member area's file screens against files written into mounted external storage:
 * PDF to picture, Excel to PDF, the Word screen's list, and web page to PDF. Three shadows replace
 * platform parts Robolectric cannot run. The media scanner reports each scan as finished at once,
 * and PdfRenderer takes page counts and sizes from iText without drawing. DeviceMediaStore,
 * registered under the MediaStore authority, lists files by walking storage. Lists, progress
 * dialogs and toasts change after a click returns, so tests poll with await, which idles the main
 * looper between checks.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mn.idphoto.R;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The member area's file tools, each started as UserCustomActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FileToolsTest.DeviceMediaScanner.class, FileToolsTest.DevicePdfRenderer.class, FileToolsTest.DevicePdfPage.class})
public class FileToolsTest {

    // Root of this test's external storage, set again before every test.
    private File storage;

    @Before
    public void setUp() {
        storage = mountStorage();
        // Registers DeviceMediaStore under MediaStore.AUTHORITY, so MediaStore queries made by the
        // screens reach it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Mounts this test's external storage; returns its folder. */
    static File mountStorage() {
        // The mounted state lets code that checks it use external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots it read first, and each test has its own storage folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Read after the cache is cleared, so FileProvider and the tests agree on the folder.
        return Environment.getExternalStorageDirectory();
    }

    @Test
    public void pdfIsListedAfterAScanOpensAsPagesAndAPageExportsAsAPicture() throws Exception {
        // A non-ASCII name in a subfolder, to check it is found and shown unchanged.
        File pdf = new File(storage, "Download/合同.pdf");
        pdf.getParentFile().mkdirs();
        // iText's A4 is 595 by 842 points, which DevicePdfPage reports as the page size.
        Document document = new Document(PageSize.A4);
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("page one"));
        document.newPage();
        document.add(new Paragraph("page two"));
        document.close();

        PDFToImageActivity list = Robolectric.buildActivity(PDFToImageActivity.class).setup().get();
        // Waits for the one PDF to be listed and the progress dialog to close.
        await(() -> list.pdfFiles.size() == 1 && !list.progressDialog.isShowing());
        TextView row = (TextView) list.adapter.getView(0, null, list.lstPDF).findViewById(R.id.tv_name);
        assertEquals("合同.pdf", row.getText().toString());
        // Clicking the row is expected to start PDFScanActivity with the file's path in "path".
        list.adapter.getView(0, null, list.lstPDF).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra("path"));

        PDFScanActivity pages = Robolectric.buildActivity(PDFScanActivity.class, open).setup().get();
        // The page label reads current page over page count: the first of two.
        assertEquals("1/2", pages.tvPageNum.getText().toString());
        assertEquals(2, pages.vpPdf.getAdapter().getCount());
        // Pages are drawn 1080 px wide with the height scaled to match: 842 * 1080 / 595 = 909360
        // / 595, which is 1528 in integer arithmetic.
        assertEquals(842 * 1080 / 595, pages.pageBitmaps.get("0").getHeight());
        pages.tvExport.performClick();
        // savedPath is where the export wrote the page picture.
        Bitmap saved = BitmapFactory.decodeFile(pages.savedPath);
        assertEquals(1080, saved.getWidth());
        assertEquals("图片已保存到：" + pages.savedPath, pages.tvTip.getText().toString());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void pdfPagesLeftBehindAreLetGoAndAFailedExportSaysSo() throws Exception {
        File pdf = new File(storage, "手册.pdf");
        Document document = new Document(PageSize.A4);
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        for (int i = 0; i < 3; i++) {
            document.newPage();
            document.add(new Paragraph("page " + i));
        }
        document.close();
        PDFScanActivity pages = Robolectric.buildActivity(PDFScanActivity.class,
                new Intent().putExtra("path", pdf.getAbsolutePath())).setup().get();
        // Jumps to the third page without animation.
        pages.vpPdf.setCurrentItem(2, false);
        // Page 0's bitmap is gone once the pager is two pages away from it.
        assertFalse(pages.pageBitmaps.containsKey("0"));

        // the share folder cannot be made: a file stands in its place
        new File(storage, "saomiao/share").mkdirs();
        new File(storage, "saomiao/share/pic").createNewFile();
        pages.tvExport.performClick();
        await(() -> "导出失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the tip stays hidden and no chooser is started.
        assertFalse(pages.tvTip.getVisibility() == android.view.View.VISIBLE);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBlankXlsLeavesNoFileOpenAndANewerFormatXlsIsPassedOver() throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        // One sheet whose only cell is empty.
        workbook.createSheet("空白").createRow(0).createCell(0);
        File xls = new File(storage, "空表.xls");
        try (OutputStream out = new FileOutputStream(xls)) {
            workbook.write(out);
        }
        ExcelToImageActivity excel = Robolectric.buildActivity(ExcelToImageActivity.class).setup().get();
        // The .xls is found through DeviceMediaStore's extension check.
        await(() -> excel.excelFiles.size() == 1 && !excel.progressDialog.isShowing());
        excel.excelAdapter.getView(0, null, excel.lstExcel).performClick();
        await(() -> !excel.progressDialog.isShowing());
        File out = new File(storage, "saomiao/export/excel/topdf/空表.pdf");
        // Lists this process's open file descriptors, which Linux exposes under /proc/self/fd. If
        // any of them resolves to the output PDF, the converter left that file open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(out.getCanonicalPath().equals(fd.getCanonicalPath()));
        }

        // saved by a newer spreadsheet app: a zip package under the .xls name
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(xls))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("[Content_Types].xml"));
            zip.write("<Types/>".getBytes(StandardCharsets.UTF_8));
        }
        excel.excelAdapter.getView(0, null, excel.lstExcel).performClick();
        // This time the test only requires the conversion to end with the dialog closed.
        await(() -> !excel.progressDialog.isShowing());
    }

    @Test
    public void xlsBecomesAPdfHoldingItsCellsAndWordListsTheScannedFiles() throws Exception {
        // Row 2 is left out, so the last row lies past the number of rows present; sheet 2 is blank.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("名单");
        sheet.createRow(0).createCell(0).setCellValue("姓名");
        sheet.getRow(0).createCell(1).setCellValue("分数");
        sheet.createRow(1).createCell(0).setCellValue("张三");
        sheet.getRow(1).createCell(1).setCellValue(90);
        sheet.createRow(3).createCell(0).setCellValue("李四");
        sheet.getRow(3).createCell(1).setCellValue(75);
        workbook.createSheet("空白").createRow(0).createCell(0);
        File xls = new File(storage, "成绩.xls");
        try (OutputStream out = new FileOutputStream(xls)) {
            workbook.write(out);
        }

        ExcelToImageActivity excel = Robolectric.buildActivity(ExcelToImageActivity.class).setup().get();
        await(() -> excel.excelFiles.size() == 1 && !excel.progressDialog.isShowing());
        excel.excelAdapter.getView(0, null, excel.lstExcel).performClick();
        File out = new File(storage, "saomiao/export/excel/topdf/成绩.pdf");
        await(() -> !excel.progressDialog.isShowing());
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(new FileInputStream(out)), 1);
        // The numbers are written as doubles, so 90 and 75 appear as 90.0 and 75.0 in the page
        // text.
        for (String cell : new String[]{"姓名", "分数", "张三", "90.0", "李四", "75.0"}) {
            assertTrue(cell + " in " + text, text.contains(cell));
        }
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Word2PdfActivity word = Robolectric.buildActivity(Word2PdfActivity.class).setup().get();
        // Storage now holds the .xls and the PDF made from it. One entry means the Word screen did
        // not ask DeviceMediaStore for application/pdf.
        await(() -> word.fileList.size() == 1 && !word.progressDialog.isShowing());
        android.view.View wordRow = word.adapter.getView(0, null, word.lstWord);
        assertEquals("成绩.xls", ((TextView) wordRow.findViewById(R.id.tvName)).getText().toString());
        wordRow.performClick();
        // The dialog is checked while the conversion is still running, before the wait for it to
        // close.
        assertTrue(word.progressDialog.isShowing());
        await(() -> !word.progressDialog.isShowing());
    }

    @Test
    public void webAddressLoadsInTheWebScreenAndExportsItsTextAsAPdf() throws Exception {
        HtmlToPdfActivity activity = Robolectric.buildActivity(HtmlToPdfActivity.class).setup().get();
        // With the address field empty the screen must only show the prompt toast.
        activity.tvLoad.performClick();
        await(() -> "请输入网页链接".equals(ShadowToast.getTextOfLatestToast()));
        // An address with no scheme is rejected with a different toast.
        activity.etUrl.setText("www.example.com");
        activity.tvLoad.performClick();
        await(() -> "请输入合法网页地址".equals(ShadowToast.getTextOfLatestToast()));

        // Port 0 lets the system choose a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><p>营业时间九点</p></body></html>".getBytes(StandardCharsets.UTF_8);
            // The Content-Length header is the body's byte length, sent before the body is
            // written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/shop.html";
            activity.etUrl.setText(url);
            activity.tvLoad.performClick();
            // Loading starts the web screen with the address under "key_url".
            assertEquals(url, shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));
            activity.tvExport.performClick();
            File dir = new File(storage, "saomiao/export/pdf");
            // Waits for the chooser, which follows the PDF being written.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            File[] pdfs = dir.listFiles();
            assertEquals(1, pdfs.length);
            // The host and port in the address contain ':', which must not reach the file name.
            assertFalse(pdfs[0].getName().contains(":"));
            String text = PdfTextExtractor.getTextFromPage(new PdfReader(new FileInputStream(pdfs[0])), 1);
            assertTrue(text, text.contains("营业时间九点"));
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        } finally {
            // stop(0) shuts the server down at once, without waiting for exchanges in progress.
            server.stop(0);
        }
        // the page can no longer be read
        activity.tvExport.performClick();
        // Expects the failure toast and no chooser.
        await(() -> "导出失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // Checks up to 300 times, 20 ms apart (about 6 s), idling the main looper each time so posted
    // callbacks run; the final assert fails if the condition never held.
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The device's media scanner: reports the scan as finished. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Calls back at once on the caller's thread, with the first path and a null Uri.
            callback.onScanCompleted(paths[0], null);
        }
    }

    /** The device's MediaStore: the files under external storage whose type is asked for. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] types, String sortOrder) {
            // One DATA column holding each file's absolute path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            // The selection arguments carry the MIME types asked for, and matching starts at the
            // root of external storage.
            add(cursor, Environment.getExternalStorageDirectory(), java.util.Arrays.asList(types));
            return cursor;
        }

        private void add(MatrixCursor cursor, File dir, java.util.List<String> types) {
            // Walks every subfolder, so files under saomiao/export are listed as well.
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    add(cursor, f, types);
                } else if (types.contains(f.getName().endsWith(".pdf") ? "application/pdf"
                        : f.getName().endsWith(".xls") ? "application/vnd.ms-excel" : "")) {
                    cursor.addRow(new Object[]{f.getAbsolutePath()});
                }
            }
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The device's PDF renderer (pdfium, which Robolectric lacks): the page count and page sizes
     * come from the file (read with iText); pages are not drawn.
     */
    @Implements(PdfRenderer.class)
    public static class DevicePdfRenderer {
        /**
         * The PdfRenderer this shadow belongs to, handed to each page it opens.
         */
        @RealObject PdfRenderer renderer;
        PdfReader reader;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws java.io.IOException {
            // Reads the PDF through the descriptor the renderer was opened with; the page count
            // and page sizes come from this reader.
            reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        }

        @Implementation
        protected int getPageCount() {
            // The page count as iText reads it from the file.
            return reader.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Calls Page's constructor through reflection; Robolectric runs
            // DevicePdfPage.__constructor__ with this renderer and index.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class DevicePdfPage {
        com.itextpdf.text.Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // iText numbers pages from 1 and PdfRenderer from 0, hence index + 1; Shadow.extract
            // finds the renderer's reader.
            size = ((DevicePdfRenderer) Shadow.extract(renderer)).reader.getPageSize(index + 1);
        }

        @Implementation
        protected int getWidth() {
            // Points cut to whole numbers, so an A4 page reports 595 wide and 842 high.
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap bitmap, android.graphics.Rect clip, android.graphics.Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
