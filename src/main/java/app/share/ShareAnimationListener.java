/*
 * Runs once the share popup's slide-out animation finishes: it hides the content view, performs
 * the share chosen by the action resource id through the WeChat SDK, and dismisses the popup.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class ShareAnimationListener implements Animation.AnimationListener
{
    public final View view;
    public final int actionResId;
    public final Context context;
    public final PopupWindow popupWindow;

    public ShareAnimationListener(View view, int actionResId, Context context, PopupWindow popupWindow)
    {
        this.view = view;
        this.actionResId = actionResId;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Hiding before dismissal stops the panel from flashing back at its start position once
        // the animation stops applying.
        view.setVisibility(View.GONE);
        // Friend and moments differ only in the last argument, 0 or 1, passed to
        // shareResourceToWeChat; any other id, such as action_close, shares nothing.
        if (actionResId == R.id.action_share_to_friend)
        {
            // A new API object is created and registered on every share, using the same app id
            // string for both calls.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            ImageUtils.shareResourceToWeChat(iwxapi, R.drawable.wx_share_image, context, 0);
        }
        else if (actionResId == R.id.action_share_to_moments)
        {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            ImageUtils.shareResourceToWeChat(iwxapi, R.drawable.wx_share_image, context, 1);
        }
        // Dismissed on every path, after any share call has been made.
        popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
