package app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mn.idphoto.lib.camera.CameraActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Confirms the picture shown in the result image: writes it as a JPEG to the output file, then
 * returns it to the caller with the screen's result code (single mode) or keeps it as a page
 * (multi mode), as the crop screen's confirm does.
 */
public class CaptureTask implements Runnable {
    public final CameraActivity activity;

    public CaptureTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = ((BitmapDrawable) activity.resultImage.getDrawable()).getBitmap();
            FileOutputStream fos = new FileOutputStream(activity.outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("contentType", activity.contentType);
        if (!activity.multiMode) {
            if (activity.resultCode == 3001) {
                data.putExtra("translate_from", activity.translateFrom);
                data.putExtra("translate_to", activity.translateTo);
            }
            activity.setResult(activity.resultCode, data);
            activity.finish();
        } else {
            CameraActivity.saveAndFinish(activity);
        }
    }
}
