/*
 * Click handler that closes the popup window given to its constructor and does nothing else, so
 * any view it is set on acts as a cancel button for that popup.
 */
package app.history;

import android.view.View;
import android.widget.PopupWindow;

import com.mn.idphoto.ui.activity.HouseIdActivity;

public class DismissClickListener implements View.OnClickListener
{
    public final PopupWindow popupWindow;

    public DismissClickListener(HouseIdActivity activity, PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view)
    {
        popupWindow.dismiss();
    }
}
