/*
 * Binds VipTaskActivity's annotated view fields from a root view and clears them on unbind. The
 * constructor looks up each id and casts it to its type. unbind nulls target and every field, so
 * the binder works once and a second unbind throws.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class VipTaskActivity_ViewBinding implements Unbinder {
  public VipTaskActivity target;

  /**
   * Each findRequired call throws if the id is missing from source or the view has a different
   * type; vEggLine needs no cast because it is a plain View.
   */
  @UiThread
  public VipTaskActivity_ViewBinding(VipTaskActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tvFriends, "field 'tvFriends'", TextView.class);
    target.tvMoments = Utils.findRequiredViewAsType(source, R.id.tvMoments, "field 'tvMoments'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvGetVip = Utils.findRequiredViewAsType(source, R.id.tvGetVip, "field 'tvGetVip'", TextView.class);
    target.vEggLine = Utils.findRequiredView(source, R.id.vEggLine, "field 'vEggLine'");
    target.rlEggPart = Utils.findRequiredViewAsType(source, R.id.rlEggPart, "field 'rlEggPart'", RelativeLayout.class);
    target.tvStarText = Utils.findRequiredViewAsType(source, R.id.tvStarText, "field 'tvStarText'", TextView.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    target.rlEggAnim = Utils.findRequiredViewAsType(source, R.id.rlEggAnim, "field 'rlEggAnim'", RelativeLayout.class);
    target.ivEgg = Utils.findRequiredViewAsType(source, R.id.ivEgg, "field 'ivEgg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTaskActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view so the activity no longer holds the layout.
    target.tvTip = null;
    target.tvFriends = null;
    target.tvMoments = null;
    target.tvStar = null;
    target.tvGetVip = null;
    target.vEggLine = null;
    target.rlEggPart = null;
    target.tvStarText = null;
    target.tvNoTask = null;
    target.rlEggAnim = null;
    target.ivEgg = null;
  }
}
