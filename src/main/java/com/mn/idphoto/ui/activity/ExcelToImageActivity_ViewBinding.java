/*
 * Binds three views from the source view into ExcelToImageActivity's fields when constructed, and
 * releases them in unbind. The activity can use those fields only between construction and unbind,
 * and unbind may run only once.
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

public class ExcelToImageActivity_ViewBinding implements Unbinder {
  public ExcelToImageActivity target;

  @UiThread
  public ExcelToImageActivity_ViewBinding(ExcelToImageActivity target, View source) {
    this.target = target;

    target.lstExcel = Utils.findRequiredViewAsType(source, R.id.listView, "field 'lstExcel'", ListView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelToImageActivity target = this.target;
    // The first unbind cleared this.target, so a second call lands here and fails loudly instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstExcel = null;
    target.tvScan = null;
    target.tvLastTime = null;
  }
}
