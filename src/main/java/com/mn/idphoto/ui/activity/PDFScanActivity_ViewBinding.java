/*
 * Binds PDFScanActivity's five annotated view fields: the constructor looks each ID up in the
 * source view and casts it, and unbind nulls those fields and the stored target.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class PDFScanActivity_ViewBinding implements Unbinder {
  public PDFScanActivity target;

  @UiThread
  public PDFScanActivity_ViewBinding(PDFScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is absent
    // from the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.vpPdf = Utils.findRequiredViewAsType(source, R.id.vp_pdf, "field 'vpPdf'", ViewPager.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFScanActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPageNum = null;
    target.vpPdf = null;
    target.tvExport = null;
    target.tvTip = null;
  }
}
