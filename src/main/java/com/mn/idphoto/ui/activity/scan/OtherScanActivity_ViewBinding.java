/*
 * Connects seven RelativeLayout fields of an OtherScanActivity to views found by id inside a
 * source view, and later clears them again. The constructor binds every field at once, and unbind
 * then releases them. Unbind works only once per binding, because a second call throws.
 */
package com.mn.idphoto.ui.activity.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class OtherScanActivity_ViewBinding implements Unbinder {
  public OtherScanActivity target;

  @UiThread
  public OtherScanActivity_ViewBinding(OtherScanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when source has no view with that id.
    target.rlID = Utils.findRequiredViewAsType(source, R.id.rl_ID, "field 'rlID'", RelativeLayout.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_Car, "field 'rlCar'", RelativeLayout.class);
    target.rlDish = Utils.findRequiredViewAsType(source, R.id.rl_dish, "field 'rlDish'", RelativeLayout.class);
    target.rlFruit = Utils.findRequiredViewAsType(source, R.id.rl_Fruit, "field 'rlFruit'", RelativeLayout.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above and
    // throws.
    this.target = null;

    target.rlID = null;
    target.rlCar = null;
    target.rlDish = null;
    target.rlFruit = null;
    target.rlCode = null;
    target.rlCard = null;
    target.rlAll = null;
  }
}
