/*
 * Offers three ways to output the images in imagePaths: put them all into an A4 PDF and share it,
 * save the image at selectedIndex to the gallery, or copy every image into the camera folder. The
 * caller fills imagePaths, and when needed fileName and selectedIndex, before a button is tapped.
 * The PDF is built on the UI thread inside the click handler and then handed to a share chooser.
 * Both save actions decode and write on a new thread and close the dialog at once, while that
 * thread keeps using the dialog's context.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.common.text.util.StringUtils;
import app.photo.ImageUtils;

public class ExportDialog extends AlertDialog {


    /**
     * The order here is the order of PDF pages and of files written to the camera folder.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * When this is null or empty, the PDF is named from the current time instead.
     */
    public String fileName = "";
    /**
     * Read only by saveBitmapToGallery, on its worker thread, as an index into imagePaths; it must
     * be within the list's range.
     */
    public int selectedIndex;

    public ExportDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_export);

        findViewById(R.id.exportPdfButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first; exportPdf then writes the whole file on the UI thread
                // before the chooser opens.
                dismiss();
                exportPdf();
            }
        });

        findViewById(R.id.saveImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBitmapToGallery();
            }
        });

        findViewById(R.id.saveSelectedButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imagePaths.size(); i++) {
                            // Each image goes to DCIM/Camera on external storage, under a name
                            // taken from the current millisecond.
                            String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                                    File.separator + "Camera" + File.separator;
                            String timestamp = "" + System.currentTimeMillis();
                            File imageFile = new File(storePath, StringUtils.concat(timestamp, ".jpg"));
                            Bitmap exportBitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                            // Only files that saveBitmapToFile reports as written are passed to
                            // scanMediaFile.
                            if (ImageUtils.saveBitmapToFile(getContext(), exportBitmap, timestamp, imageFile)) {
                                ImageUtils.scanMediaFile(getContext(), imageFile);
                            }
                        }

                        // Shown once after the loop, whatever each save returned.
                        ImageUtils.showToast("图片已保存到相册");
                    }
                }).start();

                // Dismissed right after the thread starts; the copying goes on in the background.
                dismiss();
            }
        });
    }

    private void exportPdf() {

        long timestamp = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("星橙免费证件照 yyyy年MM月dd日 HH时mm分");
        Date date = new Date(timestamp);
        String exportName;
        // For example, fileName "abc" gives "abc.pdf". When fileName is empty, the pattern formats
        // the current time; its non-Latin characters are not pattern letters, so they appear
        // literally around the date and time fields.
        if (TextUtils.isEmpty(fileName)) {
            exportName = simpleDateFormat.format(date) + ".pdf";
        } else {
            exportName = StringUtils.appendAll(new StringBuilder(), fileName, ".pdf");
        }

        // A file of the same name is overwritten, because FileOutputStream truncates it.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + exportName;
        File pdfFile = new File(savePath);
        if (!pdfFile.exists()){
            // Creates missing directories and an empty file. A failure of createNewFile is only
            // logged, and the FileOutputStream below then decides whether the export can go on.
            pdfFile.getParentFile().mkdirs();
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        boolean exported = false;
        FileOutputStream out = null;
        try {

            // In iText, A4 is 595 by 842 points; each image is fitted into these bounds. The
            // document adds a 10-point margin on every side.
            Rectangle rectPageSize = new Rectangle(PageSize.A4);// pdf页面大小A4纸

            float pxWidth = rectPageSize.getWidth();// pdf页宽
            float pxHeight = rectPageSize.getHeight();// pdf页高

            if (pxWidth > 0 && pxHeight > 0) {
                Document document = new Document(rectPageSize, 10, 10, 10, 10);//新建一个pdf文档

                out = new FileOutputStream(savePath);
                PdfWriter.getInstance(document, out);

                document.open();

                for (String imagePath : imagePaths) {
                    Image image = Image.getInstance(imagePath);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;//只读边,不读内容
                    BitmapFactory.decodeFile(imagePath, options);

                    float width = options.outWidth;
                    float height = options.outHeight;
                    // Shrinks but never enlarges, keeping the aspect ratio, first to the page
                    // width and then to the page height. For example, 1200x1600 becomes 595x793.3,
                    // and 600x2000 becomes 595x1983.3 and then 252.6x842. Images smaller than the
                    // page keep their pixel size as points.
                    if (pxWidth < width) {
                        height = height * pxWidth / width;
                        width = pxWidth;
                    }

                    if (pxHeight < height) {
                        width = width * pxHeight / height;
                        height = pxHeight;
                    }
                    // Centers each image horizontally on its page; each image is added as its own
                    // element.
                    image.setAlignment(Image.ALIGN_CENTER);
                    image.scaleAbsolute(width, height);
                    document.add(image);
                }

                document.close();
                // Set only after close succeeds, so any exception above leaves it false.
                exported = true;
            } else {
                ImageUtils.showToast("导出失败");
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        } catch (IOException e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        } catch (Exception e) {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        } finally {
            // Closes the file also when building the document failed after it was opened.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed export shares nothing, and leaves no broken file behind.
        if (!exported) {
            // The delete runs only once the output stream was opened, that is, once the file may
            // hold partial PDF data.
            if (out != null) {
                pdfFile.delete();
            }
            return;
        }

        // The send intent carries the PDF path as EXTRA_STREAM and asks for read permission on it.
        Intent sendIntent = StringUtils.newIntent(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_SEND,
                Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.EXTRA_STREAM, savePath);
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成一个content类型的Uri
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            StringUtils.putContentUriExtra(savePath, CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", sendIntent, Intent.EXTRA_STREAM);
        } else {
            // 把文件路径换成Uri方式，在低于android 7.0时可以使用
            StringUtils.putFileUriExtra(savePath, sendIntent, Intent.EXTRA_STREAM);
        }
        Intent chooser = StringUtils.setTypeAndChoose(sendIntent, "application/pdf", sendIntent, "", Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is passed for
        // the chooser.
        CustomApplication.getInstance().startActivity(chooser);
    }

    private void saveBitmapToGallery() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // selectedIndex is read when the thread runs, not when the button was tapped.
                Bitmap exportBitmap = BitmapFactory.decodeFile(imagePaths.get(selectedIndex));
                ImageUtils.saveBitmapToGallery(getContext(), exportBitmap, "" + System.currentTimeMillis());
                // decodeFile returns null for an unreadable file, hence the null check. Recycling
                // frees the pixel memory, since the bitmap is not used after saving.
                if (exportBitmap != null && !exportBitmap.isRecycled()) {
                    exportBitmap.recycle();
                }
            }
        }).start();

        // Closes right away while the save goes on in the background.
        dismiss();
    }
}
