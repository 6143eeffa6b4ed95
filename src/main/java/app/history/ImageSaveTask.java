/*
 * Applies one of several effects, chosen by index, to the given bitmap, writes the result as a
 * JPEG beside the current page's photo and points that page at the new file. The page is looked up
 * from the view pager's current item each time it is read. At the end the adapter is refreshed and
 * the progress dialog dismissed through runOnUiThread; an exception during processing also
 * dismisses the dialog.
 */
package app.history;

import android.graphics.Bitmap;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.ImagesActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

public class ImageSaveTask implements Runnable {

  public final ImagesActivity activity;
  public final Bitmap bitmap;
  public final int index;

  public ImageSaveTask(ImagesActivity imagesActivity, Bitmap copyBitmap, int index) {
    this.activity = imagesActivity;
    this.bitmap = copyBitmap;
    this.index = index;
  }

  @Override public void run() {
    try {
      GPUImage processor = new GPUImage(activity);
      processor.setImage(bitmap);
      // Index 1 applies GPUImageContrastFilter(1.2F) and then grayscaleBlurBitmap. Index 2 applies binarizeBitmap,
      // and 3 and 4 apply one filter each. Any other index saves the image unchanged.
      if (index == 1) {
        processor.setFilter(new GPUImageContrastFilter(1.2F));
        Bitmap contrastBitmap = processor.getBitmapWithFilterApplied();
        // The return value of grayscaleBlurBitmap is not used; the bitmap handed back to the
        // processor is contrastBitmap itself.
        ImageUtils.grayscaleBlurBitmap(contrastBitmap);
        // The contrast filter stays set, so the final getBitmapWithFilterApplied applies it again
        // on top of the processed bitmap.
        processor.setImage(contrastBitmap);
      } else if (index == 2) {
        // No filter has been set on this processor yet, so this reads the image back through its
        // default filter.
        Bitmap copyBitmap = processor.getBitmapWithFilterApplied();
        ImageUtils.binarizeBitmap(copyBitmap);
        processor.setImage(copyBitmap);
      } else if (index == 3) {
        processor.setFilter(new GPUImageGrayscaleFilter());
      } else if (index == 4) {
        processor.setFilter(new GPUImageColorInvertFilter());
      }
      Bitmap fileBitmap = processor.getBitmapWithFilterApplied();
      // The index is appended to the page path, e.g. "/sdcard/p.jpg" with index 3 gives
      // "/sdcard/p.jpg3", so each effect has its own file per page.
      String destPath = activity.pages.get(activity.viewpager.getCurrentItem()).path + index;
      File destFile = new File(destPath);
      if (destFile.exists()) {
        destFile.delete();
      }
      try {
        FileOutputStream out = new FileOutputStream(destFile);
        // Write errors are only printed, and the page is still pointed at this path below.
        fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Removes the file the page's destPath named before this run, unless that is this run's
      // output (the same filter applied again).
      File oldDestFile = new File(activity.pages.get(activity.viewpager.getCurrentItem()).destPath);
      if (oldDestFile.exists() && !oldDestFile.equals(destFile)) {
        oldDestFile.delete();
      }
      activity.pages.get(activity.viewpager.getCurrentItem()).destPath =
          activity.pages.get(activity.viewpager.getCurrentItem()).path + index;

      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          activity.adapter.notifyDataSetChanged();
          activity.progressDialog.dismiss();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      activity.progressDialog.dismiss();
    }
  }
}
