/*
 * Binds KouzhaoActivity's market container into llMarkets and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a LinearLayout. A second unbind throws because
 * target is already null.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class KouzhaoActivity_ViewBinding implements Unbinder {
  public KouzhaoActivity target;

  @UiThread
  public KouzhaoActivity_ViewBinding(KouzhaoActivity target, View source) {
    this.target = target;

    target.llMarkets = Utils.findRequiredViewAsType(source, R.id.ll_markets, "field 'llMarkets'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KouzhaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMarkets = null;
  }
}
