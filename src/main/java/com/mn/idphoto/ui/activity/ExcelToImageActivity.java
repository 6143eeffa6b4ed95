/*
 * Shows a list of .xls files and converts a tapped file into a landscape A3 PDF that it then
 * offers to share. The list comes from a JSON array of paths stored in preferences, or from the
 * shared PdfScanner results when there is no usable cache. PdfScanner calls back through a static
 * listener, which copies its files into excelFiles and refreshes the adapter. A tap shows the
 * loading dialog and converts the workbook on an io thread, each sheet becoming a table with blank
 * rows and columns left out. The main thread dismisses the dialog once the conversion emits.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.common.text.util.StringUtils;

import app.photo.ImageUtils;
import app.photo.PdfScanner;
import app.ui.dialog.LoadingDialog;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExcelToImageActivity extends BaseActivity {

    @BindView(R.id.listView)
    public ListView lstExcel;
    @BindView(R.id.tv_last_time)
    public TextView tvLastTime;
    /**
     * Backing list for ExcelListAdapter, filled from the cached paths, from PdfScanner.excelFiles,
     * or refilled by the scan listener; call notifyDataSetChanged after each change.
     */
    public ArrayList<File> excelFiles = new ArrayList<>();
    /**
     * One dialog is shared by scanning and conversion; onClick rewrites its message and hint
     * before showing it.
     */
    public LoadingDialog progressDialog;
    public ExcelListAdapter excelAdapter;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        progressDialog = new LoadingDialog(this);
        progressDialog.message = "正在扫描请稍等～";
        progressDialog.hint = "正在扫描请稍等～";
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.locked = true;
        tvScan.setOnClickListener(v -> scanExcelFiles());
        // The preference holds the last scan time as epoch milliseconds in a string; an empty
        // value hides the label, and a value of zero or less leaves the label as it is.
        String time = ImageUtils.getStringPref("last_update_pdf_time", "");
        if (!TextUtils.isEmpty(time)) {
            long lastScan = Long.parseLong(time);
            if(lastScan > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date ndate = new Date(lastScan);
                tvLastTime.setText(StringUtils.createBuilder("上次扫描时间：").append(dateFormat.format(ndate)).toString());
                tvLastTime.setVisibility(View.VISIBLE);
            }
        }else{
            tvLastTime.setVisibility(View.GONE);
        }
        excelAdapter = new ExcelListAdapter();
        lstExcel.setAdapter(excelAdapter);
        // Cached list of file paths as a JSON array string; if it is absent or fails to parse,
        // array stays null and a fresh scan runs below.
        String cached = ImageUtils.getStringPref("key_excels", "");
        JSONArray array = null;
        if(!"".equals(cached)) {
            try {
                array = new JSONArray(cached);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The static listener is replaced each time initData runs. It runs when PdfScanner
        // finishes, refreshes the time label, replaces the list with the scanner's files and
        // closes the scanning dialog.
        PdfScanner.listener = new PdfScanner.ScanFinishListener() {
            @Override
            public void onFinish() {
                String time = ImageUtils.getStringPref("last_update_pdf_time", "");
                // The null check on tvLastTime guards the label access when the callback arrives.
                if (!TextUtils.isEmpty(time)&&tvLastTime != null) {
                    long lastScan = Long.parseLong(time);
                    if(lastScan > 0) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        Date ndate = new Date(lastScan);
                        tvLastTime.setText(StringUtils.createBuilder("上次扫描时间：").append(dateFormat.format(ndate)).toString());
                        tvLastTime.setVisibility(View.VISIBLE);
                    }
                }
                excelFiles.clear();
                excelFiles.addAll(PdfScanner.excelFiles);
                excelAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        };
        if(array != null) {
            excelFiles.clear();
            for (int i = 0; i < array.length(); i++) {
                // Cached paths whose files no longer exist are dropped, so a deleted file never
                // reappears from the cache.
                File tmp = new File(array.optString(i));
                if(tmp.exists()) {
                    excelFiles.add(tmp);
                }
            }
            // newest first
            Collections.sort(excelFiles, (o1, o2) -> (int)(o2.lastModified()/1000 - o1.lastModified()/1000));
            excelAdapter.notifyDataSetChanged();
        }else{
            // Without a cache the list starts empty and is filled by the scan.
            scanExcelFiles();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    public class ExcelItemHolder {
        public TextView nameText;
        public TextView typeText;
        public TextView dateText;
    }

    /**
     * Adapter over excelFiles; position doubles as the item id.
     */
    public class ExcelListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return excelFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return excelFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExcelItemHolder holder;
            // View holder pattern: lookups happen only when a row is inflated, and recycled rows
            // reuse the holder stored in the tag.
            if(convertView == null) {
                holder = new ExcelItemHolder();
                convertView = LayoutInflater.from(ExcelToImageActivity.this).inflate(R.layout.excel_item, null);
                holder.nameText = convertView.findViewById(R.id.tagname);
                holder.dateText = convertView.findViewById(R.id.item_date);
                holder.typeText = convertView.findViewById(R.id.file_type);
                // Every row shows the same type label, so it is set once at inflation rather than
                // on each bind.
                holder.typeText.setText("xls");
                convertView.setTag(holder);
            }else{
                holder = (ExcelItemHolder) convertView.getTag();
            }
            File f = excelFiles.get(position);
            holder.nameText.setText(f.getName());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date ndate = new Date(f.lastModified());
            holder.dateText.setText(dateFormat.format(ndate));
            // The click listener is reset on every bind because a recycled row must convert the
            // file now shown in it, not the one it held before.
            convertView.setOnClickListener(new ItemClickListener(f));
            return convertView;
        }

        /**
         * Holds the file of one row and starts its conversion when the row is tapped.
         */
        public class ItemClickListener implements View.OnClickListener {

            public final File file;

            public ItemClickListener(File f) {
                file = f;
            }

            @Override
            public void onClick(View v) {
                progressDialog.message = "解析文件中～";
                progressDialog.hint = "文件解析中，请稍等～";
                progressDialog.show();
                // Conversion runs on the io scheduler; the single onNext is observed on the main
                // thread, where DismissAction closes the dialog.
                Observable.create(new XlsToPdfOnSubscribe(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DismissAction(this));
            }

            /**
             * Closes the loading dialog whether conversion succeeded, failed or found an empty
             * workbook, since each of those paths emits.
             */
            public class DismissAction implements Action1<Object> {

                public final ItemClickListener itemClickListener;

                public DismissAction(ItemClickListener listener) {
                    itemClickListener = listener;
                }

                @Override
                public void call(Object o) {
                    progressDialog.dismiss();
                }
            }

            /**
             * Does the conversion. It reads the workbook with POI, builds one PdfPTable per
             * non-empty sheet with iText, writes the PDF under external storage and then shares
             * it.
             */
            public class XlsToPdfOnSubscribe implements Observable.OnSubscribe {

                public final ItemClickListener itemClickListener;

                public XlsToPdfOnSubscribe(ItemClickListener listener) {
                    itemClickListener = listener;
                }

                @Override
                public void call(Object o) {
                    Subscriber subscriber = (Subscriber)o;
                    File f = itemClickListener.file;
                    Document doc;
                    PdfWriter writer = null;
                    FileOutputStream out = null;
                    String dest = null;
                    File targetFile = null;
                    HSSFWorkbook workbook = null;
                    // A3 rotated gives a landscape page, so its height is the shorter A3 side;
                    // that height is also used below to count page breaks.
                    Rectangle rect = new Rectangle(PageSize.A3).rotate();
                    doc = new Document(rect, -80, -80, 50, 0);
                    Font cellFont = null;
                    try {
                        // STSong-Light with UniGB-UCS2-H is an iText CJK font that is not
                        // embedded, used so cells with Chinese text can be drawn.
                        BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
                        cellFont = new Font(baseFont, 12, Font.NORMAL);
                        workbook = new HSSFWorkbook(new FileInputStream(f));
                        // The output name is the input name with ".xls" removed plus ".pdf", so
                        // "report.xls" becomes "report.pdf" in the topdf folder; an existing file
                        // of that name is overwritten.
                        dest = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/excel/topdf/" + f.getName().replace(".xls", "") + ".pdf";
                        targetFile = new File(dest);
                        if(!targetFile.exists()) {
                            targetFile.getParentFile().mkdirs();
                            try {
                                targetFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        writer = PdfWriter.getInstance(doc, out = new FileOutputStream(targetFile));
                        int maxSheetCnt = workbook.getNumberOfSheets();
                        // An empty workbook shows a toast and emits early; the finally block still
                        // closes the stream.
                        if(maxSheetCnt <= 0) {
                            ImageUtils.showToast("文件是空的哦～");
                            subscriber.onNext(null);
                            return;
                        }
                        float currentHeight = 0;
                        for(int m = 0; m < maxSheetCnt; m ++) {
                            HSSFSheet sheet = workbook.getSheetAt(m);
                            // getLastRowNum is zero-based, so the count is one higher; a sheet
                            // whose first row is missing is skipped.
                            int rowCnt = sheet.getLastRowNum() + 1;
                            if(rowCnt <= 0 || sheet.getRow(sheet.getFirstRowNum()) == null) continue;
                            // The column count starts from the first row and widens to the longest
                            // row, since rows can have different lengths.
                            int cellCnt = sheet.getRow(sheet.getFirstRowNum()).getLastCellNum();
                            for(int i = 0; i < rowCnt; i ++) {
                                HSSFRow indexRow = sheet.getRow(i);
                                if(indexRow == null) {
                                    continue;
                                }
                                if(indexRow.getLastCellNum() > cellCnt) {
                                    cellCnt = indexRow.getLastCellNum();
                                }
                            }
                            rowCnt = sheet.getLastRowNum() + 1;
                            List<Integer> removedColumn = new ArrayList<>();
                            List<Integer> removedRow = new ArrayList<>();
                            // columns that are blank in every row are left out
                            for(int k = 0; k < cellCnt; k ++) {
                                int removecol = 0;
                                for(int p = 0; p < rowCnt; p ++) {
                                    HSSFRow indexRow = sheet.getRow(p);
                                    if(indexRow == null) {
                                        removecol ++;
                                        continue;
                                    }
                                    HSSFCell indexCell = indexRow.getCell(k);
                                    // A cell counts as blank when it is missing, has BLANK type or
                                    // holds an empty string; a missing row counts as blank for
                                    // every column.
                                    if(indexCell == null || indexCell.getCellType() == CellType.BLANK || (indexCell.getCellType() == CellType.STRING && "".equals(indexCell.getStringCellValue()))) {
                                        removecol ++;
                                    }
                                }
                                // Example: with 3 rows where column 2 is missing in row 0, BLANK
                                // in row 1 and "" in row 2, removecol reaches 3 and column 2 is
                                // dropped.
                                if(removecol == rowCnt) {
                                    removedColumn.add(k);
                                }
                            }
                            // rows that are missing or have only blank cells are left out
                            for(int k = 0; k < rowCnt; k ++) {
                                int removerow = 0;
                                HSSFRow indexRow = sheet.getRow(k);
                                if(indexRow == null) {
                                    removedRow.add(k);
                                    continue;
                                }
                                // getLastCellNum is one past the last cell index, so a row is
                                // dropped only if each cell up to that point is blank.
                                int rowCellCnt = indexRow.getLastCellNum();
                                for (int p = 0; p < rowCellCnt; p++) {
                                    HSSFCell indexCell = indexRow.getCell(p);
                                    if (indexCell != null) {
                                        if(indexCell.getCellType() != CellType.BLANK){
                                            if (indexCell.getCellType() == CellType.STRING && "".equals(indexCell.getStringCellValue())) {
                                                removerow++;
                                            }
                                        }else{
                                            removerow++;
                                        }
                                    }else{
                                        removerow++;
                                    }
                                }
                                if(removerow == rowCellCnt) {
                                    removedRow.add(k);
                                }
                            }
                            // A sheet whose every column is blank produces no table.
                            if(cellCnt - removedColumn.size() <= 0) continue;
                            // Table width is the kept columns: 5 columns with 2 blank ones give a
                            // 3-column table, and cells are added in row order to fill it.
                            PdfPTable table = new PdfPTable(cellCnt - removedColumn.size());
                            // Rows are read from the first physical row; earlier indexes have no
                            // rows.
                            for(int i = sheet.getFirstRowNum(); i < rowCnt; i ++) {
                                if(removedRow.contains(i)) continue;
                                for(int k = 0; k < cellCnt; k ++) {
                                    if(removedColumn.contains(k)) continue;
                                    HSSFRow indexRow = sheet.getRow(i);
                                    if(indexRow == null) continue;
                                    HSSFCell indexCell = indexRow.getCell(k);
                                    String content = "";
                                    if(indexCell != null) {
                                        try {
                                            if(indexCell.getCellType() == CellType.NUMERIC) {
                                                // Numeric cells print as doubles, so 3 becomes
                                                // "3.0"; formula, boolean and other types produce an
                                                // empty cell, as do read errors.
                                                content = (indexCell.getNumericCellValue())+"";
                                            }else if(indexCell.getCellType() == CellType.STRING){
                                                content = indexCell.getStringCellValue();
                                            }
                                        }catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Each cell is centred both ways with a 25-point minimum
                                    // height and uses the CJK font.
                                    Paragraph paragraph = new Paragraph(content, cellFont);
                                    PdfPCell cell = new PdfPCell(paragraph);
                                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                                    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                                    cell.setMinimumHeight(25);
                                    table.addCell(cell);
                                }
                            }
                            // start the next sheet on a fresh page after the previous table's height
                            for(int n = 0; n < currentHeight/rect.getHeight(); n ++) {
                                doc.newPage();
                            }
                            currentHeight = 0;
                            // The summed row heights of this table set how many page breaks come
                            // before the next sheet.
                            for(int i = 0; i < table.getRows().size(); i ++) {
                                if(table.getRow(i) != null) {
                                    currentHeight += table.getRow(i).getMaxHeights();
                                }
                            }
                            workbook.close();
                            doc.open();
                            doc.add(table);
                        }
                        if(doc.isOpen()) {
                            doc.close();
                        }
                        writer.close();
                        // Sharing happens only after the document and writer close, so the file is
                        // complete; any caught exception skips it.
                        shareFile(targetFile.getAbsolutePath());
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        // e.g. a file named .xls that holds another format: POI rejects it
                        // with a runtime exception, which would otherwise end the app.
                        e.printStackTrace();
                    } finally {
                        // The writer closes the file only when a table was written, so the
                        // stream is closed here on every path.
                        if(out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Emits once on the normal path and after any caught exception; the
                    // empty-workbook path has already emitted and returned.
                    subscriber.onNext(null);
                }
            }

        }
    }

    /**
     * Builds a send intent carrying the PDF, wraps it in a chooser for application/pdf and starts
     * it from the application context, which is why NEW_TASK is passed.
     */
    public final void shareFile(String fpath) {

        Intent shareIntent = StringUtils.createIntent(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_SEND, Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.EXTRA_STREAM, fpath);
        // From Android 7 on, handing a raw file URI to another app is refused, so the path goes
        // through the app's fileprovider authority; setFlags here replaces earlier flags with the
        // read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            StringUtils.putFileUri(fpath, CustomApplication.getInstance(),
                    "com.mn.idphoto.fileprovider", shareIntent, Intent.EXTRA_STREAM);
        } else {
            StringUtils.putFileExtra(fpath, shareIntent, Intent.EXTRA_STREAM);
        }
        shareIntent = StringUtils.createChooser(shareIntent, "application/pdf", shareIntent,  "", Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.getInstance().startActivity(shareIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_to_image;
    }

    @BindView(R.id.tv_scan)
    public TextView tvScan;

    /**
     * Shows the dialog, which the scan listener closes. If a scan is already running nothing else
     * happens, and the running scan's callback fills the list.
     */
    public final void scanExcelFiles() {
        progressDialog.show();
        if(!PdfScanner.scanning) {
            // The list first shows the scanner's current results, then a new scan starts.
            excelFiles.clear();
            excelFiles.addAll(PdfScanner.excelFiles);
            excelAdapter.notifyDataSetChanged();
            PdfScanner.scanDocuments();
        }
    }
}
