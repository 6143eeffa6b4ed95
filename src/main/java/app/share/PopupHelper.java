/*
 * Holds the share popup's shared click flag and its slide-out animation.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.mn.idphoto.R;

public class PopupHelper
{
    // 已点击过了弹窗中的某个按钮
    public static boolean shared = false;

    /**
     * Moves the transparent content panel down by its own height over 200 ms; the popup is
     * dismissed and the chosen action run only when the animation ends, and a panel not yet laid
     * out has height 0 and does not move.
     */
    public static void animateOut(PopupWindow popupWindow, Context context, View anchorView, int actionResId)
    {
        View content = anchorView.findViewById(R.id.i_find_transparent_content);
        TranslateAnimation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, content.getHeight());
        out.setAnimationListener(new ShareAnimationListener(content, actionResId, context, popupWindow));
        out.setDuration(200);
        content.startAnimation(out);
    }
}
