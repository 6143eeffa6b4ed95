/*
 * Runs on the UI thread to show MakeStyleTask's styled bitmap and a success toast. originalBitmap
 * is kept, so a colour tap restores the unstyled photo.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.Bitmap;

import app.photo.ImageUtils;

public class ShowResultRunnable implements Runnable {
     public final Bitmap bitmap;
     public final MakeStyleTask task;
    
    public ShowResultRunnable(MakeStyleTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }
    
    public void run() {
        this.task.styleClickListener.activity.photoView.setImageBitmap(this.bitmap);
        ImageUtils.showToast("美妆成功");
    }
}
