/*
 * Close button for the share popup: it sets PopupHelper.shared and slides the content out with the
 * close action, so ShareAnimationListener only hides and dismisses the popup when the animation
 * ends.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mn.idphoto.R;

public final class PopupCloseClickListener implements View.OnClickListener
{
    public final PopupWindow popupWindow;
    public final Context context;
    public final View anchorView;

    public PopupCloseClickListener(PopupWindow popupWindow, Context context, View anchorView)
    {
        this.popupWindow = popupWindow;
        this.context = context;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view)
    {
        PopupHelper.shared = true;
        PopupHelper.animateOut(popupWindow, context, anchorView, R.id.action_close);
    }
}
