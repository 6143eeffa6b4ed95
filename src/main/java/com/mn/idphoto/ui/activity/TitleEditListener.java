/*
 * When the title is tapped, opens a RenameDialog prefilled with the current title and attaches a
 * TitleRenameCallback that writes the new name back.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;

import app.ui.dialog.RenameDialog;

public class TitleEditListener implements View.OnClickListener{
    public final ImagesActivity activity;
    public TitleEditListener(ImagesActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        final RenameDialog dialog=new RenameDialog(activity,activity.tvTitle.getText().toString());
        dialog.show();
        dialog.callback = new TitleRenameCallback(this,dialog);
    }
}
