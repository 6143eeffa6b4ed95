/*
 * Handles a full-screen video ad request for the background-change screen. A loaded ad is shown at
 * once over that screen with the GAME_GIFT_BONUS scene, while a load error opens the splash screen
 * instead. Both cached callbacks are empty, so showing happens on load rather than on caching.
 */
package app.history;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mn.idphoto.ui.activity.ImageChangebgActivity;
import com.mn.idphoto.ui.activity.SplashActivity;

public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {

  public final ImageChangebgActivity activity;

  public FullScreenAdListener(ImageChangebgActivity imageChangebgActivity) {
    this.activity = imageChangebgActivity;
  }

  @Override public void onError(int code, String message) {
    activity.startActivity(new Intent(activity, SplashActivity.class));
  }

  @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
    ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
  }

  @Override public void onFullScreenVideoCached() {

  }

  @Override public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

  }
}
