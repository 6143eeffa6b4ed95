/*
 * Shows an express ad in the size detail activity: once the ad view has rendered, it is placed in
 * the activity's bottom ad container. Clicks, shows and render failures are ignored.
 */
package app.history;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mn.idphoto.ui.activity.SizeDetailActivity;

/**
 * Puts the rendered banner ad into the bottom ad container.
 */
public class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

  public final SizeDetailActivity activity;

  public ExpressAdInteractionListener(SizeDetailActivity sizeDetailActivity) {
    this.activity = sizeDetailActivity;
  }

  @Override public void onAdClicked(View view, int type) {
  }

  @Override public void onAdShow(View view, int type) {
  }

  @Override public void onRenderFail(View view, String msg, int code) {
  }

  @Override public void onRenderSuccess(View view, float width, float height) {
    // Clearing first means a second render success replaces the old ad view instead of stacking
    // under it.
    activity.bottomAdContainer.removeAllViews();
    activity.bottomAdContainer.addView(view);
  }
}
