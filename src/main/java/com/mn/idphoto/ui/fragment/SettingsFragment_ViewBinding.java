/*
 * Connects SettingsFragment's row fields to views found under an inflated root and clears them on
 * unbind. Each lookup throws if its id is missing or of the wrong type, so the layout must contain
 * every id listed. unbind must be called once, after construction.
 */
package com.mn.idphoto.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mn.idphoto.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
    target.rlUserPro = Utils.findRequiredViewAsType(source, R.id.rl_userpro, "field 'rlUserPro'", RelativeLayout.class);
    // The found view is not stored, but the lookup still fails if this id is absent from the
    // layout.
    Utils.findRequiredView(source, R.id.jrfg1_vline_score, "field 'vLineScore'");
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    // Uses plain findRequiredView because the field is a View and needs no cast.
    target.vRewardLine = Utils.findRequiredView(source, R.id.jrfg1_vline_reward, "field 'vRewardLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAbout = null;
    target.rlHistory = null;
    target.rlScore = null;
    target.rlUpdate = null;
    target.rlSecret = null;
    target.rlUserPro = null;
    target.rlReward = null;
    target.vRewardLine = null;
  }
}
