/*
 * Assigns the et_content EditText to GuideUserActivity.etContent. unbind clears that field and the
 * stored target, and throws if it is called again.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class GuideUserActivity_ViewBinding implements Unbinder {
  public GuideUserActivity target;

  @UiThread
  public GuideUserActivity_ViewBinding(GuideUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming etContent, if the id is missing or the view is not an
    // EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
