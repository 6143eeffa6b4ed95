/*
 * Handles the load result of a full-screen video ad for the photo-making activity. A loaded ad is
 * shown at once, and a load error opens the splash activity instead.
 */
package app.history;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mn.idphoto.ui.activity.MakePhotoActivity;
import com.mn.idphoto.ui.activity.SplashActivity;

public class MakePhotoFullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    private final MakePhotoActivity activity;

    public MakePhotoFullScreenAdListener(MakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The code and message are ignored, so every load error leads to the same screen. The
        // current activity is not finished here.
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
    }

    /**
     * Both cache callbacks are empty, so showing never waits for caching.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }
}
