/*
 * Binds HtmlToPdfActivity's three view fields by id within a root view and clears them on unbind.
 * A missing or wrongly typed view throws at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class HtmlToPdfActivity_ViewBinding implements Unbinder {
  public HtmlToPdfActivity target;

  @UiThread
  public HtmlToPdfActivity_ViewBinding(HtmlToPdfActivity target, View source) {
    this.target = target;

    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlToPdfActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExport = null;
    target.tvLoad = null;
    target.etUrl = null;
  }
}
