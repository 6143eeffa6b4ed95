/*
 * Binds LargePicActivity's delete button, save button and gallery pager by id, then clears them on
 * unbind. Each lookup throws when its view is absent or of another type, so the pager id must
 * resolve to a GalleryViewPager. After unbind the target is null, and any further call throws.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.customview.TouchView.GalleryViewPager;

public class LargePicActivity_ViewBinding implements Unbinder {
  public LargePicActivity target;

  @UiThread
  public LargePicActivity_ViewBinding(LargePicActivity target, View source) {
    this.target = target;

    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.rlDown = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", GalleryViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDelete = null;
    target.rlDown = null;
    target.viewPager = null;
  }
}
