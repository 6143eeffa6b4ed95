/*
 * Cuts a fixed region out of a picture file and shows it, scaled, as the logo on the house ID
 * screen. The full decoded picture is kept in activity.logoBitmap, the crop is posted to ivLogo
 * with runOnUiThread, and isLoadingLogo is cleared on both exits, including a failed decode.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.HouseIdActivity;

public class LogoBitmapTask implements Runnable {

  public final HouseIdActivity activity;
  public final String path;

  public LogoBitmapTask(HouseIdActivity houseIdActivity, String filePath) {
    this.activity = houseIdActivity;
    this.path = filePath;
  }

  @Override public void run() {
    activity.logoBitmap = BitmapFactory.decodeFile(path);
    // A picture that does not decode leaves the avatar as it was.
    if (activity.logoBitmap == null) {
      activity.isLoadingLogo = false;
      return;
    }
    int width = activity.logoBitmap.getWidth();
    int height = activity.logoBitmap.getHeight();
    final Bitmap logo = Bitmap.createBitmap(ImageUtils.dpToPx(100.0F), ImageUtils.dpToPx(120.0F),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(logo);
    // The crop spans 53/85 to 79/85 of the width and 8/54 to 40/54 of the height, multiplied
    // before dividing; e.g. an 850×540 picture gives Rect(530, 80, 790, 400), a 260×320 area.
    Rect src = new Rect(width * 53 / 85, height * 8 / 54, width * 79 / 85, height * 40 / 54);
    // drawBitmap stretches the crop to fill the whole 100×120 dp target.
    Rect des = new Rect(0, 0, logo.getWidth(), logo.getHeight());
    canvas.drawBitmap(activity.logoBitmap, src, des, new Paint());
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        activity.ivLogo.setImageBitmap(logo);
      }
    });
    // Cleared once the image is posted, which can be before ivLogo actually shows it.
    activity.isLoadingLogo = false;
  }
}
