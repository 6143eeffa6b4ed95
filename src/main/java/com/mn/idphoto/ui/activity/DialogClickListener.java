/*
 * Click handler that opens a new claim dialog over the given activity on each tap, shows it, then
 * attaches a callback holding this listener.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;

import app.ui.dialog.VipClaimDialog;

public class DialogClickListener implements View.OnClickListener {

    public final VipTaskActivity activity;

    public DialogClickListener(VipTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipClaimDialog vipClaimDialog = new VipClaimDialog(activity);
        vipClaimDialog.show();
        vipClaimDialog.callback = new DialogCallback(this);
    }
}
