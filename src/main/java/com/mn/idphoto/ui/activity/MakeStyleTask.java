/*
 * Runs on a worker thread for one style tap. It writes a PNG snapshot of the photo box if
 * savedPath is unset, uploads it with the style id for the tapped strip position, and shows the
 * returned image through ShowResultRunnable. A reply that is null or whose JSON ret is not 0
 * triggers one more request. Every path after the finished-activity check clears processing and
 * posts DismissDialogRunnable, which lets StyleClickListener accept the next tap.
 */
package com.mn.idphoto.ui.activity;

import android.graphics.Bitmap;

import base.lib.shared.api.StyleApiClient;
import base.lib.shared.util.AppUtils;

import common.core.app.image.codec.BitmapCodec;
import app.photo.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class MakeStyleTask implements Runnable {
     public final StyleClickListener styleClickListener;
    
    public MakeStyleTask(StyleClickListener listener) {
        this.styleClickListener = listener;
    }
    
    public void run() {
        // save the current photo once so it can be uploaded
        if (this.styleClickListener.activity.savedPath == null) {
            // Snapshots go in a folder named by the current date in yyyyMMdd form under the app's
            // external files directory, and each file is named by the time in milliseconds, with
            // no extension.
            String dirPath = this.styleClickListener.activity.getExternalFilesDir("") + "/" + new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dirPath, Long.toString(System.currentTimeMillis()));
            Bitmap bitmap = ImageUtils.scaleBitmap(ImageUtils.captureView(this.styleClickListener.activity.photoContainer), MakePhotoActivity.photoWidth, MakePhotoActivity.photoHeight);
            try {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality of 100 is ignored; the bitmap is recycled right
                // after because nothing reads it again.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bitmap.recycle();
                stream.close();
                // savedPath is set only after the write completes, so any failure above leaves it
                // null for the check below.
                this.styleClickListener.activity.savedPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the activity finished meanwhile, no request is made, and processing and the dialog
        // are left as they are.
        if (AppUtils.isActivityFinished(this.styleClickListener.activity)) {
            return;
        }
        // A snapshot that could not be written is not sent: the user is told, and the next tap
        // tries the save again.
        if (this.styleClickListener.activity.savedPath == null) {
            ImageUtils.showToast("图片保存失败");
            this.styleClickListener.activity.processing = false;
            this.styleClickListener.activity.runOnUiThread(new DismissDialogRunnable(this));
            return;
        }
        StyleApiClient apiClient = new StyleApiClient(AppUtils.authCode("9C0C62313cb2f6080b1928def1a68296725181f3f57a46021bd7", "DECODE", 0), AppUtils.authCode("A7391d6bbbd94b7ee3fbb248f6f12b5f5706bc62106875b9e9a63da5e20ca664", "DECODE", 0));
        try {
            // The style id comes from the tapped position; index 0, for example, sends styleIds[0]
            // = 13.
            String result = apiClient.requestStyle(
            		this.styleClickListener.activity.savedPath, 
            		this.styleClickListener.activity.styleIds[this.styleClickListener.index]
            		);
            // retry once when the first request fails
            if (result == null) {
            	result = apiClient.requestStyle(this.styleClickListener.activity.savedPath, this.styleClickListener.activity.styleIds[this.styleClickListener.index]);            	
            } else if (new JSONObject(result).optInt("ret", -1) != 0) {
            	result = apiClient.requestStyle(this.styleClickListener.activity.savedPath, this.styleClickListener.activity.styleIds[this.styleClickListener.index]);
            }
            if (result != null) {
            	JSONObject json = new JSONObject(result);
            	if (json.optInt("ret", -1) == 0) {
                    // On success the image is the base64 string in data.image. A missing data
                    // object makes the next line throw, and the catch reports it as a network
                    // error.
                    JSONObject data = json.optJSONObject("data");
                	String dataStr = data.optString("image");
                	Bitmap image = BitmapCodec.decodeBase64(dataStr);
                    this.styleClickListener.activity.runOnUiThread(new ShowResultRunnable(this, image));
                } else {
                	ImageUtils.showToast("网络错误 ");
                }
            } else {
                ImageUtils.showToast("网络错误 ");
            }
        } catch(Exception e) {
            e.printStackTrace();
            ImageUtils.showToast("网络错误  ");
        }
        this.styleClickListener.activity.processing = false;
        this.styleClickListener.activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
