/*
 * Closes the photo screen's loading dialog on the UI thread once a style request has ended.
 */
package com.mn.idphoto.ui.activity;

public class DismissDialogRunnable implements Runnable {
     public final MakeStyleTask task;
    
    public DismissDialogRunnable(MakeStyleTask task) {
        this.task = task;
    }
    
    public void run() {
        this.task.styleClickListener.activity.loadingDialog.dismiss();
    }
}
