/*
 * Closes the given popup window when its view is clicked; the house ID screen passed in is not
 * used.
 */
package app.history;

import android.view.View;
import android.widget.PopupWindow;

import com.mn.idphoto.ui.activity.HouseIdActivity;

public class PopupDismissListener implements View.OnClickListener {

  public final PopupWindow popupWindow;

  public PopupDismissListener(HouseIdActivity activity, PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override public void onClick(View view) {
    popupWindow.dismiss();
  }
}
