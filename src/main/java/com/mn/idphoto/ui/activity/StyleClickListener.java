/*
 * Starts one MakeStyleTask thread for its strip index. The processing flag is checked and set here
 * on the UI thread, so taps are ignored until the task clears it.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;

public class StyleClickListener implements View.OnClickListener {
     public final MakePhotoActivity activity;
     public final int index;
    
    public StyleClickListener(MakePhotoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    
    public void onClick(View v) {
        if (!this.activity.processing) {
        	this.activity.loadingDialog.show();
            this.activity.processing = true;
            new Thread(new MakeStyleTask(this)).start();
        }
    }
}
