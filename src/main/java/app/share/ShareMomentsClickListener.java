/*
 * Moments-share button: it sets PopupHelper.shared so the close-if-unshared listener stays idle,
 * then slides the popup out with the moments action, which ShareAnimationListener carries out once
 * the animation has finished.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mn.idphoto.R;

public final class ShareMomentsClickListener implements View.OnClickListener
{
    public final PopupWindow popupWindow;
    public final Context context;
    public final View anchorView;

    public ShareMomentsClickListener(PopupWindow popupWindow, Context context, View anchorView)
    {
        this.popupWindow = popupWindow;
        this.context = context;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view)
    {
        PopupHelper.shared = true;
        PopupHelper.animateOut(popupWindow, context, anchorView, R.id.action_share_to_moments);
    }
}
