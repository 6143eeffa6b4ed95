/*
 * When the user rejects the bottom ad through its dislike menu, empties the size-detail screen's
 * bottomAdContainer and sets it to GONE, so the slot no longer takes layout space; the cancel and
 * show callbacks do nothing.
 */
package app.history;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.mn.idphoto.ui.activity.SizeDetailActivity;

public class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {

  public final SizeDetailActivity activity;

  public AdDislikeListener(SizeDetailActivity sizeDetailActivity) {
    this.activity = sizeDetailActivity;
  }

  @Override public void onSelected(int position, String value, boolean enforce) {
    activity.bottomAdContainer.removeAllViews();
    activity.bottomAdContainer.setVisibility(View.GONE);
  }

  @Override public void onCancel() {
  }

  @Override public void onShow() {
  }
}
