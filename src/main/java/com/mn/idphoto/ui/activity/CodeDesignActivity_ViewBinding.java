/*
 * Butter Knife binding that finds CodeDesignActivity's four annotated views by id in the source
 * view and assigns them to its public fields; unbind clears them and the stored target.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and the description
 * string names the field in that error.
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

public class CodeDesignActivity_ViewBinding implements Unbinder {
  public CodeDesignActivity target;

  @UiThread
  public CodeDesignActivity_ViewBinding(CodeDesignActivity target, View source) {
    this.target = target;

    target.tvDesign = Utils.findRequiredViewAsType(source, R.id.tv_design, "field 'tvDesign'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDesignActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesign = null;
    target.tvSave = null;
    target.etContent = null;
    target.ivCode = null;
  }
}
