/*
 * Receives the native express ad requested for the size-detail screen. The first returned ad is
 * stored in activity.adView, given a slide interval, an interaction listener and dislike handling,
 * and then rendered. An empty list leaves the screen untouched, and a load error empties
 * bottomAdContainer.
 */
package app.history;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mn.idphoto.ui.activity.SizeDetailActivity;

import java.util.List;

public class NativeAdListener implements TTAdNative.NativeExpressAdListener {

  public final SizeDetailActivity activity;

  public NativeAdListener(SizeDetailActivity sizeDetailActivity) {
    this.activity = sizeDetailActivity;
  }

  @Override public void onError(int code, String message) {
    activity.bottomAdContainer.removeAllViews();
  }

  @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    if (list.size() == 0) {
      return;
    }
    activity.adView = list.get(0);
    // The interval is in milliseconds, so 3 * 1000 means the ad slides every 3 seconds.
    activity.adView.setSlideIntervalTime(3 * 1000);
    activity.adView.setExpressInteractionListener(new ExpressAdInteractionListener(activity));
    // activity.adView is list.get(0), so both calls here set a dislike callback on the same ad;
    // the second only empties the container and does not hide it.
    activity.adView.setDislikeCallback(activity, new AdDislikeListener(activity));
    list.get(0).setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
      @Override public void onSelected(int position, String value, boolean enforce) {
        activity.bottomAdContainer.removeAllViews();
      }

      @Override public void onCancel() {
      }

      @Override public void onShow() {
      }
    });
    // Rendering comes last, after every listener has been set on the ad.
    activity.adView.render();
  }
}
