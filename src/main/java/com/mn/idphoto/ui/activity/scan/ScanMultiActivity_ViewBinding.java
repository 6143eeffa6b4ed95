/*
 * Butter Knife binding for ScanMultiActivity: the constructor finds the grid and the two text
 * views in the given root view and assigns them to the activity's fields, failing when a required
 * view is missing, and unbind sets those fields back to null.
 */
package com.mn.idphoto.ui.activity.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class ScanMultiActivity_ViewBinding implements Unbinder {
  public ScanMultiActivity target;

  @UiThread
  public ScanMultiActivity_ViewBinding(ScanMultiActivity target, View source) {
    this.target = target;

    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    target.tvOCR = Utils.findRequiredViewAsType(source, R.id.tv_ocr, "field 'tvOCR'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanMultiActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPics = null;
    target.tvOCR = null;
    target.tvTitle = null;
  }
}
