/*
 * Binds ModifyActivity's back button, done text, picture list and edit field from the inflated
 * layout by id, and clears them on unbind. A missing id or a wrong view type makes
 * findRequiredViewAsType throw, with the field name in the message.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  public ModifyActivity target;

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.etModify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'etModify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    // Nulling target before clearing the fields means any later unbind fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDone = null;
    target.llPics = null;
    target.etModify = null;
  }
}
