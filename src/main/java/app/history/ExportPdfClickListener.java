/*
 * Exports the card view shown in HouseIdActivity as a one-page PDF and then offers it through the
 * system share chooser. A click renders the parent of rlIdPart into a bitmap over the optional
 * background and JPEG-encodes it. The image is centred on a page whose size comes from the
 * key_id_page preference, and the file is written to the saomiao/export/pdf folder on external
 * storage. Any failure shows a toast and only closes the popup. On success a send intent gets a
 * content or file URI depending on API level and is launched before the popup closes.
 */
package app.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import app.photo.ImageUtils;

import app.common.text.util.StringUtils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.ui.activity.HouseIdActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportPdfClickListener implements View.OnClickListener
{
    public final HouseIdActivity activity;
    public final PopupWindow popupWindow;

    public ExportPdfClickListener(HouseIdActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view)
    {
        long time = System.currentTimeMillis();
        // 定义时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat(" MM月dd日HH时mm分");
        Date date = new Date(time);
        // The name is the etName text followed by a space and a month, day, hour and minute stamp,
        // so two exports in the same minute share a path and the second overwrites the first.
        String fileName = activity.etName.getText().toString() + dateFormat.format(date) + ".pdf";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saomiao/export/pdf/" + fileName;
        File pdfFile = new File(path);

        // Folders and the empty file are created only when missing; a createNewFile failure is
        // only logged, and the FileOutputStream below opens the path regardless.
        if (!pdfFile.exists())
        {
            pdfFile.getParentFile().mkdirs();
            try
            {
                pdfFile.createNewFile();
            }
            catch (IOException e)
            {

                e.printStackTrace();
            }
        }
        Document document;
        // Set only after document.close returns; it alone decides below whether anything is
        // shared.
        boolean exported = false;
        try
        {
            // The bitmap takes the size of rlIdPart's parent, so that view must already be laid
            // out; a zero width or height makes createBitmap throw, which the last catch turns
            // into the failure toast.
            Bitmap bitmap = Bitmap.createBitmap(((View)activity.rlIdPart.getParent()).getWidth(), ((View)activity.rlIdPart.getParent()).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            //   当一个View添加到父View中后，系统在绘制的时候会调用该View的draw(Canvas)函数进行绘制。
            //  因此，我们可以创建一个Canvas，然后调用该View的draw(Canvas)函数进行draw到该Canvas中，最终的结果将记录在Bitmap中
            // 先绘制背景图片
            if (activity.cardBgBitmap != null)
            {
                // The source rect is the whole background and the destination is the whole output,
                // so the background is stretched to fit, e.g. 600x400 drawn into 900x600; it is
                // drawn before the view so the view's content lands on top.
                Rect rect = new Rect(0, 0, activity.cardBgBitmap.getWidth(), activity.cardBgBitmap.getHeight());
                Rect rect2 = new Rect(0 ,0, bitmap.getWidth(), bitmap.getHeight());
                Paint mPaint = new Paint();
                canvas.drawBitmap(activity.cardBgBitmap, rect, rect2, mPaint);
            }
            ((View)activity.rlIdPart.getParent()).draw(canvas);
            // A7, A6 and A5 are matched exactly; any other value, including the A4 default, gives
            // an A4 page.
            String pageSize = ImageUtils.getStringPref("key_id_page", "A4");
            Rectangle rect;
            if (pageSize.equals("A7"))
            {
                rect = new Rectangle(PageSize.A7);
            }
            else if (pageSize.equals("A6"))
            {
                rect = new Rectangle(PageSize.A6);
            }
            else if (pageSize.equals("A5"))
            {
                rect = new Rectangle(PageSize.A5);
            }
            else
            {
                rect = new Rectangle(PageSize.A4);
            }
            float pageWidth = rect.getWidth();
            float pageHeight = rect.getHeight();
            if (pageWidth > 0 && pageHeight > 0)
            {
                // 10,10,10,10 为边距
                document = new Document(rect, 10, 10, 10, 10);
                // 生成PdfWriter对象，并将documnet信息写入文件
                PdfWriter.getInstance(document, new FileOutputStream(path));
                // The writer is bound before open so everything added afterwards goes to the file;
                // the 10-point margins do not affect the image, because an absolute position
                // ignores them.
                document.open();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG as close to the bitmap as the format allows; the
                // encoded bytes become the iText image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                Image pdfImage = Image.getInstance(bos.toByteArray());
                // Card width and height are multiplied by this factor to get the image size in PDF
                // points, e.g. a 100 by 63 card becomes about 283.3 by 178.5 points.
                double proportion = 2.8333;
                pdfImage.scaleAbsolute((float) (activity.cardWidth * proportion), (float) (activity.cardHeight * proportion));
                // Centres the image: on A4 (595 by 842 points) the example above starts at x =
                // 297.5 - 141.7 = 155.8 and y = 421 - 89.25 = 331.75, and since PDF y counts from
                // the bottom this is the lower-left corner.
                pdfImage.setAbsolutePosition(pageWidth / 2 - (float) (activity.cardWidth * proportion) / 2, pageHeight / 2 - (float) (activity.cardHeight * proportion) / 2);
                document.add(pdfImage);
                document.close();
                exported = true;
            }
            else
            {
                ImageUtils.showToast("导出失败");
            }
        }
        catch (DocumentException e)
        {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ImageUtils.showToast("导出失败");
        }
        // A failed export shares nothing.
        if (!exported)
        {
            popupWindow.dismiss();
            return;
        }

        Intent intent = StringUtils.createSendIntent(
                Intent.FLAG_ACTIVITY_NEW_TASK,
                Intent.ACTION_SEND,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
                Intent.EXTRA_STREAM,
                path);

        // For apps targeting API 24 or later a file URI in an intent throws
        // FileUriExposedException, so a FileProvider content URI under the app's authority is used
        // there; setFlags replaces any earlier flags with the read grant alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            StringUtils.putProviderUri(path, CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", intent, Intent.EXTRA_STREAM);
        }
        else
        {
            StringUtils.putFileUri(path, intent, Intent.EXTRA_STREAM);
        }
        // The chooser is started from the application context, which has no task of its own, so
        // the wrapper is given the new-task flag.
        intent = StringUtils.wrapChooser(intent, "application/pdf", intent, "", Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.getInstance().startActivity(intent);
        // 隐藏弹窗
        popupWindow.dismiss();
    }
}
