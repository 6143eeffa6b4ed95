/*
 * Checks a typed address and either passes it to a web view screen or, on a background thread,
 * downloads the page, strips its markup, writes the text into a new PDF under external storage and
 * opens a share chooser for it. Both buttons run the same two checks first: the box must not be
 * empty, and it must start with http: or https:. The Rx chain only moves the export off the main
 * thread; its observer ignores every signal.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.common.text.util.StringUtils;
import app.photo.ImageUtils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.net.URL;
import java.util.Date;
import java.util.Scanner;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes a web address. Load opens it in WebviewActivity. Export writes the page's text into a timestamped PDF and
 * opens a share chooser for it.
 */
public class HtmlToPdfActivity extends BaseActivity {

    @BindView(R.id.tv_export)
    public TextView tvExport;
    @BindView(R.id.tv_load)
    public TextView tvLoad;
    @BindView(R.id.et_url)
    public EditText etUrl;

    @Override
   public int getLayoutId() {
    return R.layout.activity_html_to_pdf;
    }

    @Override
    public void initViews() {
    }
    @Override
    public void loadData() {}
    @Override
    public void initData() {}
    @Override
    public void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etUrl.getText().toString().equals("")) {
                    ImageUtils.showToast("请输入网页链接");
                    return;
                }
                // Only the scheme prefix is checked; the rest of the text is not parsed until the
                // download opens it.
                if (!etUrl.getText().toString().startsWith("http:") && !etUrl.getText().toString().startsWith("https:")) {
                    ImageUtils.showToast("请输入合法网页地址");
                    return;
                }
                // Captured as final for the background callback, so later edits to the box do not
                // change this export.
                final String url = etUrl.getText().toString();
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        long time = System.currentTimeMillis();
                        // Characters outside A–Z and a–z in the pattern are literal text, so the
                        // name is that prefix plus the time to the minute. Two exports in the same
                        // minute share one name, and the later one overwrites the file.
                        SimpleDateFormat sdf_Date = new SimpleDateFormat("示例免费证件照 yyyy年MM月dd日 HH时mm分");//设置时间格式
                        Date date_Date = new Date(time);
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + sdf_Date.format(date_Date) + ".pdf";//导出文件路径
                        File targetFile = new File(path);
                        // Parent folders and the file are created only if the file is missing. An
                        // IOException is printed; the write below then fails and nothing is shared.
                        if (!targetFile.exists()) {
                            targetFile.getParentFile().mkdirs();
                            try {
                                targetFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The page's text, one paragraph, in the CJK font.
                        try {
                            // The \\A delimiter matches only at the start of input, so next()
                            // returns the whole stream as one token; an empty page makes next()
                            // throw, which ends in the failure toast.
                            String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
                            Document document = new Document();
                            PdfWriter.getInstance(document, new FileOutputStream(targetFile));
                            document.open();
                            document.add(new Paragraph(Html.fromHtml(html).toString(), new Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false), 12)));
                            document.close();
                        } catch (Exception e) {
                            // The page could not be read or written: nothing to share.
                            e.printStackTrace();
                            ImageUtils.showToast("导出失败");
                            return;
                        }
                        Intent share_intent = StringUtils.buildShareIntent(Intent.FLAG_ACTIVITY_NEW_TASK,
                                Intent.ACTION_SEND, Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.EXTRA_STREAM,
                                path);
                        // From Android N, file URIs may not be passed to other apps, so a content
                        // URI from the app's FileProvider authority is attached. setFlags replaces
                        // the intent's earlier flags with read permission alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            StringUtils.putContentUriExtra(path, CustomApplication.getInstance(), "com.mn.idphoto.fileprovider",
                                    share_intent, Intent.EXTRA_STREAM);
                        } else {
                            StringUtils.putFileUriExtra(path, share_intent, Intent.EXTRA_STREAM);
                        }
                        Intent intent = StringUtils.createChooserIntent(share_intent, "application/pdf", share_intent,
                                "", Intent.FLAG_ACTIVITY_NEW_TASK
                        );
                        // Started from the application context, which is why the chooser carries
                        // FLAG_ACTIVITY_NEW_TASK.
                        CustomApplication.getInstance().startActivity(intent);
                        // Emits once after the share starts; the failure path returns without
                        // emitting, and onCompleted is never called.
                        subscriber.onNext(null);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {}
                            @Override
                            public void onNext(Object o) {}
                        });
            }
        });
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etUrl.getText().toString().equals("")) {
                    ImageUtils.showToast("请输入网页链接");
                    return;
                }
                if (!etUrl.getText().toString().startsWith("http:") && !etUrl.getText().toString().startsWith("https:")) {
                    ImageUtils.showToast("请输入合法网页地址");
                    return;
                }
                // The load button downloads nothing itself; it hands the address to
                // WebviewActivity under key_url.
                Intent intent = new Intent(HtmlToPdfActivity.this,WebviewActivity.class);
                intent.putExtra("key_url",etUrl.getText().toString());
                startActivity(intent);
            }
        });
    }

}
