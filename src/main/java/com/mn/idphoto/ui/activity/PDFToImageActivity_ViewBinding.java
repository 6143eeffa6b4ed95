/*
 * Binds PDFToImageActivity's list, scan button and last-time label: the constructor looks up each
 * required view by ID and casts it, throwing if one is absent or of another type. unbind nulls the
 * three fields and the target, and throws IllegalStateException when called a second time.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class PDFToImageActivity_ViewBinding implements Unbinder {
  public PDFToImageActivity target;

  @UiThread
  public PDFToImageActivity_ViewBinding(PDFToImageActivity target, View source) {
    this.target = target;

    target.lstPDF = Utils.findRequiredViewAsType(source, R.id.lst_pdf, "field 'lstPDF'", ListView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFToImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstPDF = null;
    target.tvScan = null;
    target.tvLastTime = null;
  }
}
