/*
 * Binds views from ImagesActivity's layout into the activity's public fields and clears them
 * again. The constructor finds thirteen views by id under the source view and casts each one to
 * its field's type. unbind nulls the same thirteen fields and drops the activity reference, so
 * each binding can be unbound only once.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class ImagesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a second unbind is detected.
   */
  public ImagesActivity target;

  /**
   * Every lookup is required, so the library throws if an id is missing or its view has another
   * class. The error names the field from the description string. A layout that drops any of these
   * ids therefore fails when it is bound, not later.
   */
  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'tvPageCount'", TextView.class);
    target.tvRotateLeft = Utils.findRequiredViewAsType(source, R.id.tv_rotate_left, "field 'tvRotateLeft'", TextView.class);
    target.tvRotateRight = Utils.findRequiredViewAsType(source, R.id.tv_rotate_right, "field 'tvRotateRight'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvOCRTitle = Utils.findRequiredViewAsType(source, R.id.tv_ocr_title, "field 'tvOCRTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field is cleared before any view is nulled. A repeat call
    // then hits the null check and throws instead of clearing again.
    ImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llFilter = null;
    target.viewpager = null;
    target.tvAdd = null;
    target.tvModify = null;
    target.tvDelete = null;
    target.tvExport = null;
    target.tvPageCount = null;
    target.tvRotateLeft = null;
    target.tvRotateRight = null;
    target.tvScan = null;
    target.tvSave = null;
    target.tvOCRTitle = null;
  }
}
