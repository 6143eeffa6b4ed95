package app.history;

import android.graphics.Bitmap;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.ImagesActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Filters the bitmap by index and writes the result as a JPEG next to the current page's path.
 * Then points that page's destPath at it.
 */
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
      g.a.a.a.a.b_2 processor = new g.a.a.a.a.b_2(activity);
      processor.c(bitmap);
      // Index 1 applies d_2(1.2F) and then grayscaleBlurBitmap. Index 2 applies binarizeBitmap,
      // and 3 and 4 apply one filter each. Any other index saves the image unchanged.
      if (index == 1) {
        g.a.a.a.a.d_2 filter = new g.a.a.a.a.d_2(1.2F);
        processor.d = filter;
        g.a.a.a.a.h_2 renderer = processor.b;
        renderer.e(new g.a.a.a.a.i_2(renderer, filter));
        processor.b();
        Bitmap contrastBitmap = processor.a();
        ImageUtils.grayscaleBlurBitmap(contrastBitmap);
        processor.e = contrastBitmap;
        processor.b.f(contrastBitmap, false);
        processor.b();
      } else if (index == 2) {
        Bitmap copyBitmap = processor.a();
        ImageUtils.binarizeBitmap(copyBitmap);
        processor.e = copyBitmap;
        processor.b.f(copyBitmap, false);
        processor.b();
      } else if (index == 3) {
        g.a.a.a.a.g_2 filter = new g.a.a.a.a.g_2();
        processor.d = filter;
        g.a.a.a.a.h_2 renderer = processor.b;
        renderer.e(new g.a.a.a.a.i_2(renderer, filter));
        processor.b();
      } else if (index == 4) {
        g.a.a.a.a.c_2 filter = new g.a.a.a.a.c_2();
        processor.d = filter;
        g.a.a.a.a.h_2 renderer = processor.b;
        renderer.e(new g.a.a.a.a.i_2(renderer, filter));
        processor.b();
      }
      Bitmap fileBitmap = processor.a();
      // The index is appended to the path, e.g. "/x/a.jpg" with index 2 gives "/x/a.jpg2".
      String destPath = activity.pages.get(activity.viewpager.getCurrentItem()).path + index;
      File destFile = new File(destPath);
      // An older output for the same page and index is replaced.
      if (destFile.exists()) {
        destFile.delete();
      }
      // Write failures are only logged; destPath is still updated afterwards.
      try {
        FileOutputStream out = new FileOutputStream(destFile);
        // Full JPEG quality, 100.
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

      // The list refresh and dialog close run on the UI thread.
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          activity.adapter.notifyDataSetChanged();
          activity.progressDialog.dismiss();
        }
      });
    } catch (Exception e) {
      // On any failure only the dialog is closed and the pages are not refreshed.
      e.printStackTrace();
      activity.progressDialog.dismiss();
    }
  }
}
