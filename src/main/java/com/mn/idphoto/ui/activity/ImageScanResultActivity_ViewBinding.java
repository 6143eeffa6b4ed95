/*
 * Binds ImageScanResultActivity's six view fields from a source view by id and type, and sets them
 * back to null on unbind.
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

public class ImageScanResultActivity_ViewBinding implements Unbinder {
  public ImageScanResultActivity target;

  @UiThread
  public ImageScanResultActivity_ViewBinding(ImageScanResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlBaike = Utils.findRequiredViewAsType(source, R.id.rl_baike, "field 'rlBaike'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScanResultActivity target = this.target;
    // Clearing target before touching the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once they are no longer
    // used.
    target.tvName = null;
    target.rlBaike = null;
    target.tvDesc = null;
    target.ivResult = null;
    target.ivBack = null;
    target.ivSave = null;
  }
}
