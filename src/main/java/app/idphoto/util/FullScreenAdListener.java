/*
 * Handles the result of a full-screen video ad load for MainActivity. A loaded ad is shown at
 * once, a load error opens SplashActivity instead, and the two cache callbacks do nothing.
 */
package app.idphoto.util;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mn.idphoto.MainActivity;
import com.mn.idphoto.ui.activity.SplashActivity;

public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {

    public final MainActivity activity;

    public FullScreenAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        // The error code and message are ignored; the user is sent on to SplashActivity either
        // way.
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }
}
