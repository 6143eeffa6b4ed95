/*
 * Generated ButterKnife binder that assigns the activity's nine tile and text fields from views in
 * the given root. Each lookup uses Utils.findRequiredViewAsType, which throws an exception naming
 * the field when the id is absent or the view is of another type, so the layout must contain every
 * id listed. unbind clears the stored target first and then nulls each field, and calling it twice
 * throws IllegalStateException.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class UserCustomActivity_ViewBinding implements Unbinder {
  public UserCustomActivity target;

  @UiThread
  public UserCustomActivity_ViewBinding(UserCustomActivity target, View source) {
    this.target = target;

    target.rlImageToPdf = Utils.findRequiredViewAsType(source, R.id.rl_image_to_pdf, "field 'rlImageToPdf'", RelativeLayout.class);
    target.rlPdfToImage = Utils.findRequiredViewAsType(source, R.id.rl_pdf_to_image, "field 'rlPdfToImage'", RelativeLayout.class);
    target.rlExcelToImage = Utils.findRequiredViewAsType(source, R.id.rl_excel_to_image, "field 'rlExcelToImage'", RelativeLayout.class);
    target.rlHtmlToPdf = Utils.findRequiredViewAsType(source, R.id.rl_html_to_pdf, "field 'rlHtmlToPdf'", RelativeLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.rlCets = Utils.findRequiredViewAsType(source, R.id.rl_cets, "field 'rlCets'", RelativeLayout.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.rlCodeDesign = Utils.findRequiredViewAsType(source, R.id.rl_code_design, "field 'rlCodeDesign'", RelativeLayout.class);
    target.rlID = Utils.findRequiredViewAsType(source, R.id.rl_id, "field 'rlID'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above reject a second call.
    this.target = null;

    target.rlImageToPdf = null;
    target.rlPdfToImage = null;
    target.rlExcelToImage = null;
    target.rlHtmlToPdf = null;
    target.tvHistory = null;
    target.rlCets = null;
    target.rlCode = null;
    target.rlCodeDesign = null;
    target.rlID = null;
  }
}
