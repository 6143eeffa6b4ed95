/*
 * Lists document files newest first, either from a JSON array of paths saved under key_words or
 * from PdfScanner when nothing usable is saved. The scan button and the no-data path both call
 * refreshFileList, which shows a loading dialog and starts a scan. PdfScanner's static finish
 * listener then replaces fileList with its results, updates the last-scan time and dismisses the
 * dialog. fileList is shared between the activity and the adapter, which reads it directly.
 */
package com.mn.idphoto.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;
import app.photo.PdfScanner;
import app.ui.dialog.LoadingDialog;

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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Word2PdfActivity extends BaseActivity {

    @BindView(R.id.lstWord)
    public ListView lstWord;
    @BindView(R.id.tvScan)
    public TextView tvScan;
    @BindView(R.id.tvLastTime)
    public TextView tvLastTime;
    public LoadingDialog progressDialog;
    /**
     * Backing list for the adapter; every change to it is followed by notifyDataSetChanged.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    public FileListAdapter adapter;

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word2pdf;
    }

    @Override
    public void initListeners() {
        progressDialog = new LoadingDialog(this);
        progressDialog.hint = "正在扫描请稍等～";
        progressDialog.message = "正在扫描请稍等～";
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.locked = true;
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFileList();
            }
        });
        // The last scan time is stored as a string of epoch milliseconds. Long.parseLong throws on
        // anything else, and a value of 0 or less leaves the label's visibility unchanged.
        String pdfLastTime = ImageUtils.getStringPref("last_update_pdf_time", "");
        if (!TextUtils.isEmpty(pdfLastTime)) {
            long time = Long.parseLong(pdfLastTime);
            if (time > 0) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date date = new Date(time);
                tvLastTime.setText("上次扫描时间：" + dateFormatter.format(date));
                tvLastTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvLastTime.setVisibility(View.GONE);
        }
        adapter = new FileListAdapter();
        lstWord.setAdapter(adapter);
        String pdfData = ImageUtils.getStringPref("key_words", "");
        JSONArray array = null;
        // An empty pref or malformed JSON leaves array null, which falls through to a fresh scan
        // below.
        if (!"".equals(pdfData)) {
            try {
                array = new JSONArray(pdfData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Static listener, so it can outlive this activity; the tvLastTime null check covers calls
        // after the views are unbound. It discards the current list and copies in
        // PdfScanner.excelFiles.
        PdfScanner.listener = new PdfScanner.ScanFinishListener() {
            @Override
            public void onFinish() {
                String pdfLastTime = ImageUtils.getStringPref("last_update_pdf_time", "");
                if (!TextUtils.isEmpty(pdfLastTime) && tvLastTime != null) {
                    long time = Long.parseLong(pdfLastTime);
                    if (time > 0) {
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        Date date = new Date(time);
                        tvLastTime.setText("上次扫描时间：" + dateFormatter.format(date));
                        tvLastTime.setVisibility(View.VISIBLE);
                    }
                }
                fileList.clear();
                fileList.addAll(PdfScanner.excelFiles);
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        };
        if (array != null) {
            fileList.clear();
            for (int i = 0; i < array.length(); i++) {
                // Saved paths whose file no longer exists are dropped.
                File file = new File(array.optString(i));
                if (file.exists()) {
                    fileList.add(file);
                }
            }
            Collections.sort(fileList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File p1 = (File) o1;
                    File p2 = (File) o2;
                    // Newest first, compared in whole seconds. Example: p1 modified at 5000 ms and
                    // p2 at 9000 ms gives 9 - 5 = 4, a positive result, so p2 sorts first; files
                    // within the same second compare equal.
                    long time = (p2.lastModified() / 1000 - p1.lastModified() / 1000);
                    return (int) time;
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            refreshFileList();
        }
    }

    public final void refreshFileList() {
        // The dialog is shown even when a scan is already running, so that scan's finish listener
        // is what dismisses it.
        progressDialog.show();
        if (!PdfScanner.scanning) {
            // Shows the scanner's last results right away, then starts a new scan whose listener
            // replaces them.
            fileList.clear();
            fileList.addAll(PdfScanner.excelFiles);
            adapter.notifyDataSetChanged();
            PdfScanner.scanDocuments();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    /**
     * Row views cached in a recycled row's tag so findViewById runs only once per row.
     */
    public class ViewHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView dateView;
    }

    /**
     * Reads fileList directly, so it must be notified after each change to that list.
     */
    public class FileListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflation and lookups happen only for a new row; the date is written to the
                // tvType view and the fixed "doc" label to tvSize.
                convertView = LayoutInflater.from(Word2PdfActivity.this).inflate(R.layout.item_seal_pic, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                holder.dateView = (TextView) convertView.findViewById(R.id.tvType);
                holder.typeView = (TextView) convertView.findViewById(R.id.tvSize);
                holder.typeView.setText("doc");
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            File fileInfo = fileList.get(position);
            holder.nameView.setText(fileInfo.getName());
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = new Date(fileInfo.lastModified());
            holder.dateView.setText(dateFormatter.format(date));
            // Each tap shows the dialog with the parsing texts, emits a single null item from an
            // io-thread subscription, and dismisses the dialog once that item reaches the main
            // thread.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.hint = "解析文件中～";
                    progressDialog.message = "文件解析中，请稍等～";
                    progressDialog.show();
                    Observable.create(new Observable.OnSubscribe() {
                        @Override
                        public void call(Object o) {
                            ((Subscriber) o).onNext(null);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            progressDialog.dismiss();
                        }
                    });
                }
            });
            return convertView;
        }
    }
}
