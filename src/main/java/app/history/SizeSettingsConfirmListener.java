/*
 * Confirms the photo size chosen in a popup on the ID settings screen: it copies the two picker
 * values into imageWidth and imageHeight, stores them as int preferences, shows them as a label
 * and closes the popup.
 */
package app.history;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import app.photo.ImageUtils;
import com.mn.idphoto.ui.activity.IdSettingsActivity;

public class SizeSettingsConfirmListener implements View.OnClickListener {

  public final IdSettingsActivity activity;
  public final NumberPicker widthPicker;
  public final NumberPicker heightPicker;
  public final PopupWindow popupWindow;

  public SizeSettingsConfirmListener(IdSettingsActivity idSettingsActivity, NumberPicker widthPicker,
      NumberPicker heightPicker, PopupWindow popupWindow) {
    this.activity = idSettingsActivity;
    this.widthPicker = widthPicker;
    this.heightPicker = heightPicker;
    this.popupWindow = popupWindow;
  }

  @Override public void onClick(View view) {
    try {
      activity.imageWidth = widthPicker.getValue();
      activity.imageHeight = heightPicker.getValue();
    } catch (Exception e) {
      // If reading a picker throws, the earlier sizes remain and are still saved and shown below.
      e.printStackTrace();
    }
    ImageUtils.putIntPref("key_id_image_width", activity.imageWidth);
    ImageUtils.putIntPref("key_id_image_heith", activity.imageHeight);
    // E.g. width 35 and height 45 give "35mm(宽)×45mm(高)", the text marking which number is width
    // and which is height.
    activity.tvImageSize.setText(activity.imageWidth + "mm(宽)×" + activity.imageHeight + "mm(高)");
    popupWindow.dismiss();
  }
}
