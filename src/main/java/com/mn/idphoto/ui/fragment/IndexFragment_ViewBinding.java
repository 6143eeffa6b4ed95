/*
 * Connects IndexFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id under the given root with Butter Knife's
 * findRequiredViewAsType, which throws if a view is missing or is not of the requested class. It
 * then stores each result in the matching field of the target. unbind must come after construction
 * and only once: it releases the target and sets every bound field to null.
 */
package com.mn.idphoto.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. unbind sets it to null, and that is how a second unbind is detected.
   */
  public IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when this id is missing from the
    // layout.
    target.tvTypeText = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_text, "field 'tvTypeText'", TextView.class);
    target.tvPlant = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_plant, "field 'tvPlant'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_face, "field 'tvFace'", TextView.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_animal, "field 'tvAnimal'", TextView.class);
    target.tvPhoneScanner = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_pcscan, "field 'tvPhoneScanner'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_translate, "field 'tvTranslate'", TextView.class);
    target.rlIdphoto = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_idphoto, "field 'rlIdphoto'", RelativeLayout.class);
    target.rlPhotobg = Utils.findRequiredViewAsType(source, R.id.atmain_fr1_photobg, "field 'rlPhotobg'", RelativeLayout.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipLink = Utils.findRequiredViewAsType(source, R.id.tv_vip_link, "field 'tvVipLink'", TextView.class);
    target.ivTimeLimit = Utils.findRequiredViewAsType(source, R.id.iv_time_limit, "field 'ivTimeLimit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the old view tree after the bindings are
    // released.
    target.tvTypeText = null;
    target.tvPlant = null;
    target.tvFace = null;
    target.tvAnimal = null;
    target.tvPhoneScanner = null;
    target.tvTranslate = null;
    target.rlIdphoto = null;
    target.rlPhotobg = null;
    target.rlVip = null;
    target.tvVipTitle = null;
    target.tvVipLink = null;
    target.ivTimeLimit = null;
  }
}
