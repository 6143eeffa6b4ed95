/*
 * Shows the text recognized from a scan in an editable field and keeps it stored as a scan record.
 * initData fills the field from a saved record passed in, or from raw recognition output parsed by
 * its type, and then saves at once. Once a save has inserted the record, saveEntity keeps the
 * saved copy in entity, so later saves update that row by id. The buttons copy, share, translate,
 * edit in another screen, toggle line breaks, show the source pictures, or export the text as a
 * doc, pdf or txt file offered through the system share chooser. Closing through finish() saves
 * first and closes only after the save, while the back and home buttons close directly.
 */
package com.mn.idphoto.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.idphoto.util.AiDataUtil;

import butterknife.BindView;

import app.ui.dialog.FileTypeDialog;
import app.ui.dialog.ItemListDialog;
import app.photo.ImageUtils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.model.AiDataParser;
import com.mn.idphoto.ui.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.hwpf.HWPFDocument;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.tv_content) public EditText tvContent;
    @BindView(R.id.tv_home) public ImageView tvHome;
    @BindView(R.id.tv_copy) public TextView tvCopy;
    @BindView(R.id.tv_edit) public TextView tvEdit;
    @BindView(R.id.tv_translate) public TextView tvTranslate;
    @BindView(R.id.tv_export) public TextView tvExport;
    @BindView(R.id.tv_copy_share) public TextView tvCopyShare;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.iv_save) public ImageView ivSave;
    @BindView(R.id.tv_remove) public TextView tvRemove;
    @BindView(R.id.tv_images) public TextView tvImages;
    /**
     * Source picture paths. They are filled from the intent, stored in a new record's pics array
     * and passed to the edit screen; the images button adds one path when the list is empty.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    /**
     * The record being shown. It stays null until the first save inserts one, then saveEntity
     * replaces it with the saved copy so the next save updates by id.
     */
    public CalendarEntity entity;
    /**
     * Dateline of the record. 0 means none is assigned yet, and the first save fills it so later
     * saves keep the same value.
     */
    public long dateline;

    /**
     * Fallback for key_type when the extra is absent; type 0 shows the content extra as plain
     * text.
     */
    public static final int defaultType = 0;

    /**
     * True while line breaks are stripped from the field; contentBackup then holds the text as it
     * was before stripping.
     */
    public boolean inRemoveMode;
    public String contentBackup = "";

    /**
     * Every finish is routed through a save that shows a toast and closes only when the save's
     * callback runs, or closes at once when the text is empty.
     */
    @Override
    public void finish() {
        saveEntity(true, true);
    }

    /**
     * Closes without saving. The save callbacks call this rather than finish(), because the
     * overridden finish() would start another save and loop.
     */
    private void finishFromInner() {
        super.finish();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_text_result;
    }

    /**
     * Reads the intent once. key_multi_pics replaces the picture list, and key_entity wins over
     * key_type when both are present. The result is saved straight away, so a new scan becomes a
     * record even if the user leaves through back or home.
     */
    @Override
    public void initData() {
        ArrayList<String> extraPaths = getIntent().getStringArrayListExtra("key_multi_pics");
        if(extraPaths != null) {
            picPaths = extraPaths;
        }

        if(getIntent().hasExtra("key_entity")) {
            entity = (CalendarEntity) getIntent().getSerializableExtra("key_entity");
            if(entity != null) {
                // Keeps the record's dateline, so saves do not assign a new one.
                dateline = entity.getDateline();
                try {
                    // A reopened record's text lives under the "text" key of its JSON data;
                    // malformed data leaves the field empty.
                    JSONObject data = new JSONObject(entity.getData());
                    tvContent.setText(data.optString("text"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if(getIntent().hasExtra("key_type")) {
            int type = getIntent().getIntExtra("key_type", defaultType);
            String jsonData = getIntent().getStringExtra("key_content");
            // Type 0 shows key_content as it is, and every other type treats it as JSON.
            if(type == 0) {
                tvContent.setText(jsonData);
            } else {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    // Types 6, 7 and 8 share one parser. A type with no case, such as 2, leaves
                    // the field empty, as does content that is not valid JSON.
                    switch (type) {
                        case 1:
                            tvContent.setText(AiDataParser.parseDefault(json));
                            break;
                        case 3:
                            tvContent.setText(AiDataParser.parseIDFront(json));
                            break;
                        case 4:
                            tvContent.setText(AiDataParser.parseIDBack(json));
                            break;
                        case 5:
                            tvContent.setText(AiDataParser.parseDriveNum(json));
                            break;
                        case 6:
                            tvContent.setText(AiDataParser.parseCommen(json));
                            break;
                        case 7:
                            tvContent.setText(AiDataParser.parseCommen(json));
                            break;
                        case 8:
                            tvContent.setText(AiDataParser.parseCommen(json));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Does nothing when the field is empty; otherwise it inserts a new record or rewrites the
        // reopened one, with no toast and without closing.
        saveEntity(false, false);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        ((View) tvHome.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFromInner();
                startActivity(new Intent(ScanResultActivity.this, MainActivity.class));
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current text as plain text, replacing whatever the clipboard held.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvContent.getText().toString()));
                ImageUtils.showToast("复制成功");
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is what onActivityResult checks to take the edited text back. The
                // image path is added only when a record exists.
                Intent intent = new Intent(ScanResultActivity.this, ModifyActivity.class);
                intent.putStringArrayListExtra("key_multi_pics", picPaths);
                if(entity != null) {
                    try {
                        JSONObject data = new JSONObject(entity.getData());
                        intent.putExtra("key_modify_image", data.optString("image"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("key_modify_content", tvContent.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached after show() because it runs only when the user picks a
                // type. "doc" and "pdf" choose those formats, and any other item exports txt.
                final FileTypeDialog fileTypeDialog = new FileTypeDialog(ScanResultActivity.this);
                fileTypeDialog.show();
                fileTypeDialog.listener = new ItemListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String itemSelected) {
                        if("doc".equals(itemSelected)) {
                            long tsLong = System.currentTimeMillis();
                            // File names carry the time only to the minute, so two exports in one
                            // minute share a path; the doc writer's stream then overwrites the
                            // earlier file.
                            SimpleDateFormat sdf = new SimpleDateFormat("示例免费证件照 yyyy年MM月dd日 HH时mm分");
                            Date currentTime = new Date(tsLong);
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/doc/" + sdf.format(currentTime) + ".doc";
                            File file = new File(path);
                            if (!file.exists()) {
                                // Creates the export folders on first use. A failed createNewFile
                                // is only logged, because the output stream below creates the file
                                // itself.
                                file.getParentFile().mkdirs();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // The asset temp.doc is the template. insertBefore puts the text
                                // at the start of its range, and each \n becomes \r because Word
                                // binary documents end paragraphs with \r.
                                InputStream in = getAssets().open("temp.doc");
                                HWPFDocument doc = new HWPFDocument(in);
                                doc.getRange().insertBefore(tvContent.getText().toString().replaceAll("\n", "\r"));
                                OutputStream out = new FileOutputStream(path);
                                doc.write(out);
                                in.close();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                ImageUtils.showToast("导出失败");
                                return;
                            }
                            Uri uri;
                            // Shares the written file through a chooser. The chooser is started
                            // from the application context, which is why it needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            Intent shareIntent = new Intent();
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                uri = Uri.fromFile(new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                            shareIntent.setType("application/msword");
                            Intent chooser = Intent.createChooser(shareIntent, "");
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CustomApplication.getInstance().startActivity(chooser);



                        } else if("pdf".equals(itemSelected)) {
                            long tsLong = System.currentTimeMillis();
                            SimpleDateFormat sdf = new SimpleDateFormat("示例免费证件照 yyyy年MM月dd日 HH时mm分");
                            Date currentTime = new Date(tsLong);
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + sdf.format(currentTime) + ".pdf";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            try
                            {
                                // A4 page with 10-point margins on every side.
                                Rectangle pageSize = new Rectangle(PageSize.A4);
                                float width = pageSize.getWidth();
                                float height = pageSize.getHeight();
                                if(width>0 && height>0) {
                                    Document document = new Document(pageSize, 10, 10, 10, 10);

                                    PdfWriter writer = PdfWriter.getInstance(document,
                                            new FileOutputStream(path));

                                    document.open();

                                    // STSong-Light with the UniGB-UCS2-H encoding is a CJK font
                                    // from iText's Asian font resources, so Chinese characters in
                                    // the text can be rendered; the paragraph uses it at 12
                                    // points.
                                    BaseFont bfChinese = BaseFont.createFont("STSong-Light",
                                            "UniGB-UCS2-H", false);
                                    Font fontChinese = new Font(bfChinese, 12, Font.NORMAL);

                                    Paragraph paragraph = new Paragraph(tvContent.getText().toString(),
                                            fontChinese);
                                    document.add(paragraph);

                                    // Closing the document finishes the page and closes the
                                    // writer's stream; the file is complete only after this.
                                    if (document != null && document.isOpen()) {
                                        document.close();
                                    }
                                } else {
                                    ImageUtils.showToast("导出失败");
                                }
                            }
                            catch (DocumentException e)
                            {
                                e.printStackTrace();
                                ImageUtils.showToast("导出失败");
                                return;
                            }
                            catch (FileNotFoundException e)
                            {
                                e.printStackTrace();
                                ImageUtils.showToast("导出失败");
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                ImageUtils.showToast("导出失败");
                                return;
                            }catch (Exception e) {
                                e.printStackTrace();
                                ImageUtils.showToast("导出失败");
                                return;
                            }
                            // The share runs only when the PDF was written.
                            Uri uri;
                            Intent shareIntent = new Intent();
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                uri = Uri.fromFile(new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                            shareIntent.setType("application/pdf");
                            Intent chooser = Intent.createChooser(shareIntent, "");
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CustomApplication.getInstance().startActivity(chooser);
                        } else {
                            long tsLong = System.currentTimeMillis();
                            SimpleDateFormat sdf = new SimpleDateFormat("示例免费证件照 yyyy年MM月dd日 HH时mm分");
                            Date currentTime = new Date(tsLong);
                            // The txt export uses the same minute-precision name in its own
                            // folder.
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/txt/" + sdf.format(currentTime) + ".txt";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A trailing CRLF ends the exported text, and getBytes encodes it in
                            // the platform's default charset.
                            String data = tvContent.getText().toString() + "\r\n";
                            try {
                                File mFile = new File(path);
                                if(!mFile.exists() ){
                                    File dir = new File(mFile.getParent());
                                    dir.mkdirs();
                                    mFile.createNewFile();
                                }
                                // Mode rwd writes content through to storage on each write.
                                // Seeking to the current length appends, so a second export in the
                                // same minute adds its text after the first one's in the same
                                // file.
                                RandomAccessFile mRandomFile = new RandomAccessFile(mFile, "rwd");
                                mRandomFile.seek(mFile.length());
                                mRandomFile.write(data.getBytes());
                                mRandomFile.close();
                            } catch (Exception e) {
                                // Unlike the other formats, this failure is only toasted, not
                                // logged.
                                ImageUtils.showToast("导出失败");
                                return;
                            }
                            Uri uri;
                            Intent shareIntent = new Intent();
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                uri = Uri.fromFile(new File(path));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                            shareIntent.setType("text/plain");
                            Intent chooser = Intent.createChooser(shareIntent, "");
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CustomApplication.getInstance().startActivity(chooser);
                        }
                    }
                };

            }
        });

        // Copies the text and also shares it inline as EXTRA_TEXT; no file is written.
        tvCopyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", tvContent.getText().toString()));
                }
                //分享文本
                {
                    Intent shareIntent = new Intent();
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tvContent.getText().toString());
                    //设置分享列表的标题，并且每次都显示分享列表
                    Intent chooser = Intent.createChooser(shareIntent, "");
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CustomApplication.getInstance().startActivity(chooser);
                }
            }
        });

        tvTranslate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands over the current text, edits included; nothing comes back from that
                // screen.
                Intent intent = new Intent(ScanResultActivity.this, TranslateActivity.class);
                intent.putExtra("key_content", tvContent.getText().toString());
                startActivity(intent);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without the save that finish() would run.
                finishFromInner();
            }
        });

        // The save icon stays hidden; saving happens through finish() instead.
        ivSave.setVisibility(View.GONE);

        tvImages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When no picture paths are known, the list gets one path: the record's image
                // entry, or the current picture file for a new scan. The field itself is changed,
                // so later taps reuse that path.
                Intent intent = new Intent(ScanResultActivity.this, LargePicActivity.class);
                if(picPaths.size() == 0) {
                    if(entity != null) {
                        try {
                            JSONObject data = new JSONObject(entity.getData());
                            picPaths.add(data.optString("image"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        picPaths.add(ImageUtils.getPicFile(ScanResultActivity.this).getAbsolutePath());
                    }
                }
                intent.putStringArrayListExtra("key_files_path", picPaths);
                // The flag is passed as the string "true", not as a boolean.
                intent.putExtra("key_no_delete", "true");
                startActivity(intent);
            }

        });

        tvRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles line-break removal. For example, "a\nb" becomes "ab", and the next tap
                // restores "a\nb" from contentBackup, so any edit made while stripped is replaced.
                if(inRemoveMode) {
                    tvRemove.setText("去回车");
                    inRemoveMode = false;
                    tvContent.setText(contentBackup);
                } else {
                    tvRemove.setText("恢复");
                    inRemoveMode = true;
                    contentBackup = tvContent.getText().toString();
                    tvContent.setText(tvContent.getText().toString().replace("\n", ""));
                }
            }
        });

    }

    /**
     * showSaved picks the toast and finishAfter whether to close afterwards. Empty text skips the
     * database entirely. Otherwise the record is built on an io thread, inserted the first time
     * and updated by id after that, and the callbacks run on the main thread.
     */
    public final void saveEntity(final boolean showSaved, final boolean finishAfter) {
        if(tvContent.getText().toString().equals("")) {
            if(finishAfter) {
                finishFromInner();
            }
            return;
        }
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // One save at a time: a save started while another runs sees the entity that one
                // stored, so it updates the record instead of inserting a second one.
                synchronized (ScanResultActivity.this) {
                    CalendarEntity newEntity = new CalendarEntity();
                    // An existing record keeps its id, its type and every other key of its data
                    // JSON; only "text" is replaced.
                    if(entity != null) {
                        newEntity.setId(entity.getId());
                        newEntity.setType(entity.getType());
                        try {
                            JSONObject jsonObject = new JSONObject(entity.getData());
                            jsonObject.put("text", tvContent.getText().toString());
                            newEntity.setData(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A new record is a scan event. Its data holds the text plus either the
                        // pics array or, when there are no paths, a copy of the current picture.
                        newEntity.setType(EventType.EVENT_SCAN);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("text", tvContent.getText().toString());
                            if(picPaths.size() > 0) {
                                JSONArray pics = new JSONArray();
                                for(String path : picPaths) {
                                    pics.put(path);
                                }
                                json.put("pics", pics);
                            } else {
                                // The copy goes to internal storage, named by the current
                                // milliseconds and written as JPEG at quality 100; its path is
                                // stored under "image".
                                File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
                                try {
                                    Bitmap bitmap = ImageUtils.decodeFile(ImageUtils.getPicFile(ScanResultActivity.this).getAbsolutePath());
                                    FileOutputStream out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    bitmap.recycle();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                json.put("image", file.getAbsolutePath());
                            }
                            newEntity.setData(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The first save takes the dateline from AiDataUtil and stores it in the
                    // field, so later saves from this screen reuse it. parseInt throws on a value
                    // that is not an int.
                    if(dateline > 0) {
                        newEntity.setDateline(dateline);
                    } else {
                        dateline = Integer.parseInt(AiDataUtil.getDateline());
                        newEntity.setDateline(dateline);
                    }
                    // Timestamp in seconds, so 5000 ms becomes 5. Updatetime is reset to 0 on
                    // every save.
                    newEntity.setTimestamp(System.currentTimeMillis() / 1000);
                    newEntity.setUpdatetime(0);
                    if(entity == null) {
                        OrmDBHelper.getInstance().insert(newEntity);
                    } else {
                        OrmDBHelper.getInstance().update(newEntity);
                    }

                    // Swapping in the saved copy is what sends the next save down the update path.
                    entity = newEntity;
                    // Emits once, so onNext can show the toast and close.
                    subscriber.onNext(null);
                }

            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            // If call() throws, nothing is saved, but a requested finish still happens.
            @Override
            public void onError(Throwable e) {
                if(finishAfter) {
                    finishFromInner();
                }
            }

            // The toast and the finish happen here when the save went through.
            @Override
            public void onNext(Object o) {
                if(showSaved) {
                    ImageUtils.showToast("扫描记录已保存");
                }
                if(finishAfter) {
                    finishFromInner();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the edit screen. The result code is not checked, so any returned
        // content extra replaces the text, and the next save stores it.
        if(requestCode == 1) {
            if(data != null && data.hasExtra("key_modify_content")) {
                tvContent.setText(data.getStringExtra("key_modify_content"));
            }
        }
    }
}
