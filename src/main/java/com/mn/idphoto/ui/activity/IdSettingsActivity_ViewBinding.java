/*
 * Binds the sixteen annotated view fields of IdSettingsActivity to views found by id under a
 * source view, and unbind clears them again. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, which throws if a view is missing or has another type, naming the quoted
 * field in the message. unbind works only once: it nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.mn.idphoto.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class IdSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    public IdSettingsActivity target;

    @UiThread
    public IdSettingsActivity_ViewBinding(IdSettingsActivity target, View source) {
        this.target = target;

        target.rlHW = Utils.findRequiredViewAsType(source, R.id.rl_hw, "field 'rlHW'", RelativeLayout.class);
        target.rlPage = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rlPage'", RelativeLayout.class);
        target.switchRoom = Utils.findRequiredViewAsType(source, R.id.switch_room, "field 'switchRoom'", Switch.class);
        target.switchCode = Utils.findRequiredViewAsType(source, R.id.switch_code, "field 'switchCode'", Switch.class);
        target.switchAvatar = Utils.findRequiredViewAsType(source, R.id.switch_avatar, "field 'switchAvatar'", Switch.class);
        target.switchBg = Utils.findRequiredViewAsType(source, R.id.switch_bg, "field 'switchBg'", Switch.class);
        target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_imagesize, "field 'tvImageSize'", TextView.class);
        target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_pagesize, "field 'tvPageSize'", TextView.class);
        target.rlCardBg = Utils.findRequiredViewAsType(source, R.id.rl_cardbg, "field 'rlCardBg'", RelativeLayout.class);
        target.rlAvatarWidth = Utils.findRequiredViewAsType(source, R.id.rl_avatar_width, "field 'rlAvatarWidth'", RelativeLayout.class);
        target.rlAvatarTop = Utils.findRequiredViewAsType(source, R.id.rl_avatar_top, "field 'rlAvatarTop'", RelativeLayout.class);
        target.rlAvatarRight = Utils.findRequiredViewAsType(source, R.id.rl_avatar_right, "field 'rlAvatarRight'", RelativeLayout.class);
        target.tvAvatarWidth = Utils.findRequiredViewAsType(source, R.id.tv_avatar_width, "field 'tvAvatarWidth'", TextView.class);
        target.tvAvatarTop = Utils.findRequiredViewAsType(source, R.id.tv_avatar_top, "field 'tvAvatarTop'", TextView.class);
        target.tvAvatarRight = Utils.findRequiredViewAsType(source, R.id.tv_avatar_right, "field 'tvAvatarRight'", TextView.class);
        target.llAvatarPart = Utils.findRequiredViewAsType(source, R.id.ll_avatar_part, "field 'llAvatarPart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdSettingsActivity target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once unbinding is done.
        target.rlHW = null;
        target.rlPage = null;
        target.switchRoom = null;
        target.switchCode = null;
        target.switchAvatar = null;
        target.switchBg = null;
        target.tvImageSize = null;
        target.tvPageSize = null;
        target.rlCardBg = null;
        target.rlAvatarWidth = null;
        target.rlAvatarTop = null;
        target.rlAvatarRight = null;
        target.tvAvatarWidth = null;
        target.tvAvatarTop = null;
        target.tvAvatarRight = null;
        target.llAvatarPart = null;
    }
}
