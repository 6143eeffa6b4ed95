/*
 * Butter Knife binding that finds CutImageActivity's crop view and three button images by id in
 * the source view and assigns them to its fields, failing if any is missing or has the wrong type.
 * unbind nulls all four fields and the stored target; after that, the activity's decode callback
 * sees a null crop view and skips it.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CutImageActivity_ViewBinding implements Unbinder {
  public CutImageActivity target;

  @UiThread
  public CutImageActivity_ViewBinding(CutImageActivity target, View source) {
    this.target = target;

    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", CropImageView.class);
    target.smart_rotate_button = Utils.findRequiredViewAsType(source, R.id.smart_rotate_button, "field 'smart_rotate_button'", ImageView.class);
    target.smart_confirm_button = Utils.findRequiredViewAsType(source, R.id.smart_confirm_button, "field 'smart_confirm_button'", ImageView.class);
    target.smart_cancel_button = Utils.findRequiredViewAsType(source, R.id.smart_cancel_button, "field 'smart_cancel_button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutImageActivity target = this.target;
    // Only one unbind is allowed; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_crop = null;
    target.smart_rotate_button = null;
    target.smart_confirm_button = null;
    target.smart_cancel_button = null;
  }
}
