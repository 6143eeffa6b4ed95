/*
 * Generated ButterKnife binder that finds ll_results in the given root and assigns it to
 * llResults. unbind clears the stored target and then the field, and a second unbind throws
 * because the target is already null.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class UserCardActivity_ViewBinding implements Unbinder {
  public UserCardActivity target;

  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target, View source) {
    this.target = target;

    target.llResults = Utils.findRequiredViewAsType(source, R.id.ll_results, "field 'llResults'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llResults = null;
  }
}
