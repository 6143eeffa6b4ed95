/*
 * Saves a picture of the card area of HouseIdActivity to the gallery when clicked, then closes the
 * popup.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import app.photo.ImageUtils;

import com.mn.idphoto.ui.activity.HouseIdActivity;

public class ScreenshotSaveClickListener implements View.OnClickListener
{
    public final HouseIdActivity activity;
    public final PopupWindow popupWindow;

    public ScreenshotSaveClickListener(HouseIdActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view)
    {
        activity.etAdress.requestFocus();
        // Unlike the PDF export no background bitmap is drawn first, and a parent with zero width
        // or height makes createBitmap throw, which nothing here catches.
        Bitmap bitmap = Bitmap.createBitmap(((View)activity.rlIdPart.getParent()).getWidth(), ((View)activity.rlIdPart.getParent()).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ((View)activity.rlIdPart.getParent()).draw(canvas);
        // The current time in milliseconds is the image name, so each save gets its own name
        // unless two land in the same millisecond.
        ImageUtils.saveBitmapToGallery(view.getContext(), bitmap, ("" + System.currentTimeMillis()));
        popupWindow.dismiss();
    }
}
