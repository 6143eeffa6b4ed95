/*
 * Butter Knife binding that fills CodeResultActivity's result field and load button from the
 * source view by id, failing if either is missing or has the wrong type; unbind nulls both fields
 * and the target.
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

public class CodeResultActivity_ViewBinding implements Unbinder {
  public CodeResultActivity target;

  @UiThread
  public CodeResultActivity_ViewBinding(CodeResultActivity target, View source) {
    this.target = target;

    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeResultActivity target = this.target;
    // A second call throws here, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etResult = null;
    target.tvLoad = null;
  }
}
