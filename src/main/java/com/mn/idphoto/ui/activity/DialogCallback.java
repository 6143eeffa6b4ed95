/*
 * Claim-dialog callback that only keeps a reference to the click listener which created it.
 */
package com.mn.idphoto.ui.activity;

import app.ui.dialog.VipClaimDialog;

public class DialogCallback implements VipClaimDialog.ClaimCallback {

    public final DialogClickListener clickListener;

    public DialogCallback(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
