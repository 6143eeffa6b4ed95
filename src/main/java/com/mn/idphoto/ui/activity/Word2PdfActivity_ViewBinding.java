/*
 * Fills Word2PdfActivity's list, scan button and last-scan label from a root view by id, checking
 * each type, and nulls them on unbind. target is cleared first, so unbind works once and a second
 * call throws IllegalStateException.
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

public class Word2PdfActivity_ViewBinding implements Unbinder {
  public Word2PdfActivity target;

  @UiThread
  public Word2PdfActivity_ViewBinding(Word2PdfActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type.
    target.lstWord = Utils.findRequiredViewAsType(source, R.id.lstWord, "field 'lstWord'", ListView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Word2PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstWord = null;
    target.tvScan = null;
    target.tvLastTime = null;
  }
}
