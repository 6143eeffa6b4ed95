/*
 * Handles the RenameDialog result: a confirmed name replaces the activity's title text, which
 * saveEntity and export later read. Either outcome dismisses the dialog.
 */
package com.mn.idphoto.ui.activity;

import app.ui.dialog.RenameDialog;

public class TitleRenameCallback implements RenameDialog.RenameCallback{
    public final TitleEditListener listener;
    public final RenameDialog dialog;
    public TitleRenameCallback(TitleEditListener listener,RenameDialog dialog){
        this.listener=listener;
        this.dialog=dialog;
    }
    @Override
    public void renamed(String input) {
        listener.activity.tvTitle.setText(input);
        dialog.dismiss();
    }

    @Override
    public void inputCancelled() {
        dialog.dismiss();
    }
}
