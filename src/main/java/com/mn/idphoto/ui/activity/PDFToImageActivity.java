/*
 * Lists PDF files on the device and opens the tapped one in PDFScanActivity through the "path"
 * extra. initData restores the last scan time and the saved path list from preferences, keeps only
 * files that still exist, and sorts them by modification time with the newest first; if there is
 * no saved list it starts a scan at once. For the activity's lifetime a PdfScanHost is set as
 * PdfScanner.host so the scanner can reach this screen. loadPdfFiles copies the scanner's current
 * results into pdfFiles before starting a new scan.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.dialog.LoadingDialog;
import app.photo.ImageUtils;
import app.photo.PdfScanner;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class PDFToImageActivity extends BaseActivity {

    @BindView(R.id.lst_pdf)
    public ListView lstPDF;
    public PdfListAdapter adapter;

    /**
     * Backing list for PdfListAdapter; each change must be followed by notifyDataSetChanged so the
     * ListView redraws.
     */
    public ArrayList<File> pdfFiles = new ArrayList<>();

    public LoadingDialog progressDialog;

    @BindView(R.id.tv_last_time)
    public TextView tvLastTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_manager;
    }

    @Override
    public void initViews() {
    }

    @BindView(R.id.tv_scan)
    public TextView tvScan;

    @Override
    public void initData() {
        progressDialog = new LoadingDialog(this);
        progressDialog.hint = "正在扫描请稍等～";
        progressDialog.message = "正在扫描请稍等～";
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.locked = true;

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPdfFiles();
            }
        });

        // The preference holds epoch milliseconds as a string; only a positive value shows the
        // label, while an empty value hides it.
        String lastTimeStr = ImageUtils.getStringPref("last_update_pdf_time", "");
        if (!TextUtils.isEmpty(lastTimeStr)) {
            long time = Long.parseLong(lastTimeStr);
            if (time > 0) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date date = new Date(time);
                String lastTime = dateFormatter.format(date);
                tvLastTime.setText("上次扫描时间：" + lastTime);
                tvLastTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvLastTime.setVisibility(View.GONE);
        }

        adapter = new PdfListAdapter();
        lstPDF.setAdapter(adapter);

        // key_pdfs holds a JSON array of file paths; text that fails to parse leaves jsonArray
        // null, which takes the scanning branch below.
        String pdfsStr = ImageUtils.getStringPref("key_pdfs", "");
        JSONArray jsonArray = null;
        if (!"".equals(pdfsStr)) {
            try {
                jsonArray = new JSONArray(pdfsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Set before any scan is started below, so the scanner has a host to report to.
        PdfScanner.host = new PdfScanHost() {

        };

        if (jsonArray != null) {
            pdfFiles.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                File file = new File(jsonArray.optString(i));
                // Saved paths whose files have since been deleted are dropped.
                if (file.exists()) {
                    pdfFiles.add(file);
                }
            }

            // Compares whole seconds in descending order: p1 at 5000 ms and p2 at 9000 ms give 9 -
            // 5 = 4, so p2 sorts first.
            Collections.sort(pdfFiles, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File p1 = (File) o1;
                    File p2 = (File) o2;

                    return (int) (p2.lastModified() / 1000 - p1.lastModified() / 1000);
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            loadPdfFiles();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clearing the static host stops the scanner from holding on to this finished activity.
        PdfScanner.host = null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Always shows the dialog. When no scan is running it first fills the list with the scanner's
     * previous results and then starts a new scan; if a scan is already running, only the dialog
     * is shown.
     */
    public final void loadPdfFiles() {
        progressDialog.show();

        if (!PdfScanner.scanning) {
            pdfFiles.clear();
            pdfFiles.addAll(PdfScanner.pdfFiles);
            adapter.notifyDataSetChanged();

            PdfScanner.scanDocuments();
        }
    }

    /**
     * The scanner's host: PdfScanner refreshes this screen's list through it.
     */
    public class PdfScanHost implements PdfScanner.ScanHost {
        /**
         * Reference to the enclosing activity instance.
         */
        public final PDFToImageActivity activity = PDFToImageActivity.this;
    }

    public class PdfListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pdfFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return pdfFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are recycled through the holder stored as the view's tag; the format label
            // is the same for every row, so it is set only when the row is created.
            PdfItemHolder holder = null;
            if (convertView == null) {
                holder = new PdfItemHolder();
                convertView = LayoutInflater.from(PDFToImageActivity.this).inflate(R.layout.item_pdf_file, null);
                holder.titleView = convertView.findViewById(R.id.tv_name);
                holder.timeView = convertView.findViewById(R.id.tv_time);
                holder.typeView = convertView.findViewById(R.id.tv_format);
                holder.typeView.setText("pdf");
                convertView.setTag(holder);
            } else {
                holder = (PdfItemHolder) convertView.getTag();
            }

            final File file = pdfFiles.get(position);
            holder.titleView.setText(file.getName());
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = new Date(file.lastModified());
            String strTime = dateFormatter.format(date);
            holder.timeView.setText(strTime);

            // The listener is rebound on every call so that a recycled row opens the file at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(PDFToImageActivity.this, PDFScanActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    public class PdfItemHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView typeView;
    }
}
