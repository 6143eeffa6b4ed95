/*
 * Binds TranslateActivity's six view fields to views under a root view, and nulls them on unbind.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  public TranslateActivity target;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field. A layout that drops one of these ids therefore fails while binding.
    target.etTranslate = Utils.findRequiredViewAsType(source, R.id.etTranslate, "field 'etTranslate'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvFromTranslate = Utils.findRequiredViewAsType(source, R.id.tvFromTranslate, "field 'tvFromTranslate'", TextView.class);
    target.tvToTranslate = Utils.findRequiredViewAsType(source, R.id.tvToTranslate, "field 'tvToTranslate'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTranslateStart = Utils.findRequiredViewAsType(source, R.id.tvTranslateStart, "field 'tvTranslateStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // unbind works once. The first call nulls target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so handlers that touch them, such as
    // translate, must not run later.
    target.etTranslate = null;
    target.etContent = null;
    target.tvFromTranslate = null;
    target.tvToTranslate = null;
    target.ivBack = null;
    target.tvTranslateStart = null;
  }
}
