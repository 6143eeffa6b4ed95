/*
 * Shows a grid of picture paths passed in by the launching intent and, depending on an integer
 * scan type, either runs a batch scan over them or exports them to an A4 PDF and opens a share
 * chooser. The path list is the shared state: the grid adapter reads it, a cell's delete overlay
 * removes from it, the large-picture viewer can ask for a removal through its result, and finish
 * hands the current list back to the caller. initData must run before the button is pressed,
 * because it reads the scan type and creates the loading dialog that every action shows. Scans and
 * exports run on an IO thread and report back on the main thread.
 */
package com.mn.idphoto.ui.activity.scan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.text.util.StringUtils;
import app.scan.multi.MultiScanResultAction;
import app.scan.multi.ParsedPicsOnSubscribe;
import app.scan.multi.ScanPicsOnSubscribe;
import app.scan.multi.TencentScanResultAction;
import app.ui.dialog.LoadingDialog;
import app.photo.ImageUtils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.model.Constants;
import com.mn.idphoto.ui.activity.LargePicActivity;
import com.mn.idphoto.ui.base.BaseActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanMultiActivity extends BaseActivity {
    @BindView(R.id.gv_pics)
    public GridView gvPics;
    @BindView(R.id.tv_ocr)
    public TextView tvOCR;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Replaced by the intent's list when one is present; the grid, the viewer, both exports and
     * the returned result all use this one list object.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    public PicGridAdapter picAdapter = new PicGridAdapter();

    /**
     * Cleared to an empty string before each scan run.
     */
    public String scanMessage = "";
    public boolean resultReady;

    /**
     * Reset to 0 when a scan starts and shown against the list size in the dialog text, e.g. (0/4)
     * for four pictures.
     */
    public int scannedCount;
    /**
     * Created in initData; every action shows it, and both PDF exports check isShowing() so a
     * second tap cannot start a second export.
     */
    public LoadingDialog progressDialog;

    /**
     * Selects what the action button does: 10 is the one-image-per-step PDF export, 1001 and 1002
     * are the positioned PDF exports, 9 runs the parsed scan, and any other value, including the
     * default 0, runs the plain multi scan.
     */
    public int scanType;
    public String picText;
    /**
     * When true every grid cell shows its delete overlay; set by a long press and cleared again
     * after one deletion.
     */
    public boolean selectMode = false;
    /**
     * Set when a scan starts; while it is true, presses on the scan branches are ignored.
     */
    public boolean scanning = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_multi;
    }

    @Override
    public void initData() {
        // The extra is optional; without it scanType stays 0, which sends the action button to the
        // plain multi scan branch.
        if (getIntent().hasExtra("scan_type")) {
            scanType = getIntent().getIntExtra("scan_type", 0);
        }
        // Only types 10, 1001 and 1002 relabel the action button and the title; other types keep
        // the layout's text.
        if (scanType == 10) {
            tvOCR.setText("导出");
            tvTitle.setText("图片转PDF");
        } else if (scanType == 1001 || scanType == 1002) {
            tvOCR.setText("导出");
            tvTitle.setText("证件制作");
        }
        ArrayList<String> extraPaths;
        // Without this extra the initially empty list stays, and the grid shows no cells.
        if ((extraPaths = getIntent().getStringArrayListExtra("key_multi_pics")) != null) {
            picPaths = extraPaths;
        }
        gvPics.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws every cell so the delete overlay appears on all of them at once. The press
                // is consumed, so it does not also open the viewer.
                selectMode = true;
                picAdapter.notifyDataSetChanged();
                return true;
            }
        });
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the viewer the whole list plus the tapped index under request code 0;
                // onActivityResult acts only on result code 100 carrying a path to delete.
                Intent intent = new Intent(ScanMultiActivity.this, LargePicActivity.class);
                intent.putStringArrayListExtra("key_files_path", picPaths);
                intent.putExtra("key_index", position);
                startActivityForResult(intent, 0);
            }
        });

        progressDialog = new LoadingDialog(ScanMultiActivity.this);

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tv_ocr is the same view bound to tvOCR; its click dispatches on scanType.
        findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every press, before any branch, even when a branch then returns early
                // because the dialog is already showing.
                Constants.hasAction = true;
                // The ID export branches end with a return, so they never fall through to the type
                // 10 or scan branches below.
                if (scanType == 1001 || scanType == 1002) {
                    if (progressDialog.isShowing()) {
                        return;
                    }
                    progressDialog.show();
                    progressDialog.messageView.setText("正在导出生成PDF文件，请稍等～");
                    // Exceptions from exportIdPdf are caught here, so onNext still fires and the
                    // dialog is dismissed whether or not the export worked; exportIdPdf reports
                    // its own failures with a toast.
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            try {
                                exportIdPdf(ScanMultiActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            subscriber.onNext(null);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onNext(Object o) {
                                    progressDialog.dismiss();
                                }
                            });
                    return;
                }
                // Both the source and the result action receive this activity instance; the result
                // action is run on the main thread.
                if (scanType == 9) {
                    if (!scanning) {
                        scanMessage = "";
                        scanning = true;
                        scannedCount = 0;
                        progressDialog.show();
                        // Starts at zero, e.g. (0/5) for five pictures.
                        progressDialog.messageView.setText("已经扫描(" + scannedCount + "/" + picPaths.size() + ")张图片，请稍等～");
                        Observable.create(new ParsedPicsOnSubscribe(ScanMultiActivity.this, 9))
                                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                                .subscribe(new TencentScanResultAction(ScanMultiActivity.this));
                    }
                } else if (scanType == 10) {
                    // Same guard as the ID export: a showing dialog means an export is still
                    // running.
                    if (progressDialog.isShowing()) {
                        return;
                    }
                    progressDialog.show();
                    progressDialog.messageView.setText("正在导出生成PDF文件，请稍等～");
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            try {
                                exportPdf(ScanMultiActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            subscriber.onNext(null);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onNext(Object o) {
                                    progressDialog.dismiss();
                                }
                            });
                } else {
                    // Every other scanType, 0 included, runs ScanPicsOnSubscribe with
                    // MultiScanResultAction.
                    if (!scanning) {
                        scanMessage = "";
                        progressDialog.show();
                        scanning = true;
                        scannedCount = 0;
                        progressDialog.messageView.setText("已经扫描(" + scannedCount + "/" + picPaths.size() + ")张图片，请稍等～");
                        Observable.create(new ScanPicsOnSubscribe(ScanMultiActivity.this))
                                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                                .subscribe(new MultiScanResultAction(ScanMultiActivity.this));
                    }

                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void finish() {
        // Every exit, including the close button, returns the current list under key_multi_pics
        // with result code 7, so deletions made here reach the caller.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("key_multi_pics", picPaths);
        setResult(7, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // List.remove(Object) drops the first entry equal to the returned path and changes nothing
        // when the path is not in the list.
        if (resultCode == 100 && data.hasExtra("key_delete_path")) {
            picPaths.remove(data.getStringExtra("key_delete_path"));
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws one cell per entry of picPaths; getItem and getItemId return placeholders, so the
     * listeners work from the cell position alone.
     */
    public class PicGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return picPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Sizing runs only when a cell is first inflated; recycled views keep it. Three square
            // cells fit across the short side minus 30dp, e.g. a 1080px short side with 30dp as
            // 90px gives (1080 - 90) / 3 = 330px cells.
            if (convertView == null) {
                convertView = LayoutInflater.from(ScanMultiActivity.this).inflate(R.layout.item_pic, null);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.pic);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.width = (CustomApplication.shortSide - ImageUtils.dpToPx(30.0F)) / 3;
                params.height = params.width;
                imageView.setLayoutParams(params);

                RelativeLayout checkLayout = (RelativeLayout) convertView.findViewById
                        (R.id.ck_layout);
                // The overlay takes the image's width, and its top margin makes it end 5dp below
                // the image: top = image height - overlay height + 5dp.
                params = (RelativeLayout.LayoutParams) checkLayout.getLayoutParams();
                params.width = imageView.getLayoutParams().width;
                params.topMargin = imageView.getLayoutParams().height - params
                        .height + ImageUtils.dpToPx(5.0F);
            }
            ImageView picView = (ImageView) convertView.findViewById(R.id.pic);
            // The path is loaded on every bind, so a recycled view always shows the picture for
            // its current position.
            Glide.with(ScanMultiActivity.this).load(picPaths.get(position)).into(picView);
            RelativeLayout ckLayout = (RelativeLayout) convertView.findViewById(R.id.ck_layout);
            // While selectMode is set every cell shows the overlay; its listener holds this cell's
            // position, so a click removes that index, ends select mode and redraws the grid.
            if (selectMode) {
                ckLayout.setVisibility(View.VISIBLE);
                ckLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectMode = false;
                        picPaths.remove(position);
                        picAdapter.notifyDataSetChanged();
                        ImageUtils.showToast("删除成功");
                    }
                });
            } else {
                ckLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Writes an A4 PDF under external storage /saomiao/export/pdf, named by the current minute,
     * then opens a share chooser. The shown caller runs it on an IO thread. FileOutputStream
     * truncates, so two exports in the same minute share one name and the later file replaces the
     * earlier. A failed write shows 导出失败 and shares nothing.
     */
    public static void exportIdPdf(ScanMultiActivity activity) {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("证件制作 yyyy年MM月dd日 HH时mm分");
        Date curDate = new Date(time);//获取当前时间
        String date = formatter.format(curDate);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + date + ".pdf";
        File file = new File(path);
        // Creates the folder and an empty file when the name is new; failures here are only
        // logged, and the FileOutputStream below then throws and leads to the failure toast.
        if (!file.exists()) {
            File dir = file.getParentFile();
            dir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Rectangle pageSize = new Rectangle(PageSize.A4);
            float pageWidth = pageSize.getWidth();
            float pageHeight = pageSize.getHeight();
            if (pageWidth <= 0 || pageHeight <= 0) {
                ImageUtils.showToast("导出失败");
            } else {
                // 10pt margins on each side; images below are placed at absolute positions, so the
                // margins do not move them.
                Document pdfDocument =
                        new Document(pageSize,
                                10f, 10f, 10f, 10f);
                PdfWriter writer = PdfWriter.getInstance(pdfDocument, new FileOutputStream(path));
                pdfDocument.open();
                for (int i = 0; i < activity.picPaths.size(); i++) {
                    String picPath = activity.picPaths.get(i);
                    // iText reads the file for embedding, while BitmapFactory with
                    // inJustDecodeBounds reads only the pixel width and height; the sizing below
                    // treats one pixel as one point.
                    Image img = Image.getInstance(picPath);
                    BitmapFactory.Options outOpts = new BitmapFactory.Options();
                    outOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picPath, outOpts);
                    // Fits each image inside two thirds of the page, keeping its aspect ratio. On
                    // A4 (595 x 842 points) the box is about 396.7 x 561.3, so a 1200 x 900 image
                    // first shrinks by width to 396.7 x 297.5, which already fits the height.
                    if (activity.scanType == 1001) {
                        float defaultWidth = 2.0f * pageWidth / 3.0f;
                        float defaultHeight = 2.0f * pageHeight / 3.0f;
                        float initWidth = outOpts.outWidth;
                        float initHeight = outOpts.outHeight;
                        if (defaultWidth < initWidth) {
                            initHeight = (defaultWidth * initHeight) / initWidth;
                            initWidth = defaultWidth;
                        }
                        // This check runs on the size already narrowed above, so after both checks
                        // the image fits the box both ways; images smaller than the box keep their
                        // pixel size.
                        if (defaultHeight < initHeight) {
                            initWidth = (defaultHeight * initWidth) / initHeight;
                            initHeight = defaultHeight;
                        }
                        img.scaleAbsolute(initWidth, initHeight);
                        // Centers the image on the page, e.g. x = 595 / 2 - 396.7 / 2 ≈ 99.2 for
                        // the example above.
                        float startposx = pageWidth / 2.0f - initWidth / 2.0f;
                        float startposy = pageHeight / 2.0f - initHeight / 2.0f;
                        img.setAbsolutePosition(startposx, startposy);
                        // A new page before every image except the first, so n images give n
                        // pages.
                        if (i > 0) {
                            pdfDocument.newPage();
                        }
                        pdfDocument.add(img);
                    } else if (activity.scanType == 1002) {
                        float defaultWidth = 1.0f * pageWidth / 2.0f;
                        float defaultHeight = 1.0f * pageHeight / 2.0f / 2.0f;
                        float initWidth = outOpts.outWidth;
                        float initHeight = outOpts.outHeight;
                        if (defaultWidth < initWidth) {
                            initHeight = (defaultWidth * initHeight) / initWidth;
                            initWidth = defaultWidth;
                        }
                        if (defaultHeight < initHeight) {
                            initWidth = (defaultHeight * initWidth) / initHeight;
                            initHeight = defaultHeight;
                        }
                        img.scaleAbsolute(initWidth, initHeight);
                        float startposx = pageWidth / 2.0f - initWidth / 2.0f;
                        // Even indexes go to the upper half and odd ones to the lower: for i = 0,
                        // (i + 1) % 2 = 1 puts the center at 842 / 4 + 421 = 631.5; for i = 1 the
                        // center is 210.5. Subtracting half the image height centers it there.
                        float startposy = pageHeight / 2.0f / 2.0f + pageHeight / 2.0f * ((i + 1) % 2) - initHeight / 2.0f;
                        img.setAbsolutePosition(startposx, startposy);
                        // A new page starts before indexes 2, 4, 6 and so on, so the pages hold
                        // images 0 and 1, then 2 and 3, and so on.
                        if (i > 0 && i % 2 == 0) {
                            pdfDocument.newPage();
                        }
                        pdfDocument.add(img);
                    }
                }
                // Closing the document writes out the PDF; an exception before this point skips it
                // and the method returns from its catch without sharing.
                pdfDocument.close();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        }
        // The chooser is built and started only when the export above went through.
        Intent shareIntent = StringUtils.buildIntent(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_SEND, Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.EXTRA_STREAM, path);
        // From Android N the share carries a content URI from the app's FileProvider authority
        // instead of a file URI; setFlags replaces any flags the intent already had with the read
        // grant alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            StringUtils.putProviderUri(path, CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", shareIntent, Intent.EXTRA_STREAM);
        } else {
            StringUtils.putFileUri(path, shareIntent, Intent.EXTRA_STREAM);
        }
        Intent chooserIntent = StringUtils.createChooser(shareIntent, "application/pdf", shareIntent, "", Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK on the
        // intent, which is passed as the chooser's flag argument above.
        CustomApplication.getInstance().startActivity(chooserIntent);
    }

    /**
     * Writes every picture into one A4 PDF in list order and then shares it by the same steps as
     * exportIdPdf, under a different name prefix in the same folder and with the same
     * minute-resolution stamp. Unlike the ID export the images are added in flow, not at absolute
     * positions, so iText places them within the 10pt margins and decides the page breaks.
     */
    public static void exportPdf(ScanMultiActivity activity) {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("示例免费证件照 yyyy年MM月dd日 HH时mm分");
        Date curDate = new Date(time);//获取当前时间
        String date = formatter.format(curDate);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + date + ".pdf";
        File file = new File(path);
        if (!file.exists()) {
            File dir = file.getParentFile();
            dir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            Rectangle pageSize = new Rectangle(PageSize.A4);
            float pageWidth = pageSize.getWidth();
            float pageHeight = pageSize.getHeight();
            if (pageWidth <= 0 || pageHeight <= 0) {
                ImageUtils.showToast("导出失败");
            } else {
                Document pdfDocument =
                        new Document(pageSize,
                                10f, 10f, 10f, 10f);
                PdfWriter writer = PdfWriter.getInstance(pdfDocument, new FileOutputStream(path));
                pdfDocument.open();
                for (String picPath : activity.picPaths) {
                    Image img = Image.getInstance(picPath);
                    BitmapFactory.Options outOpts = new BitmapFactory.Options();
                    outOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picPath, outOpts);
                    float initWidth = outOpts.outWidth;
                    float initHeight = outOpts.outHeight;
                    // Fits against the whole page size, not the area inside the margins, keeping
                    // aspect ratio: a 1190 x 1000 image becomes 595 x 500.
                    if (pageWidth < initWidth) {
                        initHeight = (pageWidth * initHeight) / initWidth;
                        initWidth = pageWidth;
                    }
                    if (pageHeight < initHeight) {
                        initWidth = (pageHeight * initWidth) / initHeight;
                        initHeight = pageHeight;
                    }
                    // MIDDLE centers the image horizontally in the flow.
                    img.setAlignment(Image.MIDDLE);
                    img.scaleAbsolute(initWidth, initHeight);
                    pdfDocument.add(img);
                }
                pdfDocument.close();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
            return;
        }
        Intent shareIntent = StringUtils.buildIntent(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_SEND, Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.EXTRA_STREAM, path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            StringUtils.putProviderUri(path, CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", shareIntent, Intent.EXTRA_STREAM);
        } else {
            StringUtils.putFileUri(path, shareIntent, Intent.EXTRA_STREAM);
        }
        Intent intent = StringUtils.createChooser(shareIntent, "application/pdf", shareIntent, "", Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.getInstance().startActivity(intent);
    }


}
