/*
 * Binds HouseIdActivity's fifteen view fields to the views with matching ids under a given root
 * view, and clears them again on unbind. The constructor fills every field up front. unbind nulls
 * them once, after which the binding no longer holds its target.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class HouseIdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  public HouseIdActivity target;

  @UiThread
  public HouseIdActivity_ViewBinding(HouseIdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name only labels that error. etName, etIDCode and etSex are bound as TextView.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    target.rlIdPart = Utils.findRequiredViewAsType(source, R.id.rl_id_part, "field 'rlIdPart'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.tvIDCode = Utils.findRequiredViewAsType(source, R.id.tv_id_code, "field 'tvIDCode'", TextView.class);
    target.etIDCode = Utils.findRequiredViewAsType(source, R.id.et_id_code, "field 'etIDCode'", TextView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    target.tvAdressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress_detail, "field 'tvAdressDetail'", TextView.class);
    target.etRoomNum = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'etRoomNum'", EditText.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseIdActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvExport = null;
    target.rlIdPart = null;
    target.etName = null;
    target.tvIDCode = null;
    target.etIDCode = null;
    target.etSex = null;
    target.ivLogo = null;
    target.tvCamera = null;
    target.etAdress = null;
    target.tvAdressDetail = null;
    target.etRoomNum = null;
    target.tvPartNum = null;
    target.tvHouseNum = null;
    target.ivCardBg = null;
  }
}
