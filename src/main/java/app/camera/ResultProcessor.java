package app.camera;

import android.view.View;

import app.photo.ImageUtils;

import com.mn.idphoto.lib.camera.CameraActivity;

/**
 * Receives the outcome of loading the ID-card quality model for automatic capture. When it cannot
 * be loaded, automatic capture is switched off and the shutter comes back.
 */
public class ResultProcessor {
    public final CameraActivity activity;

    public ResultProcessor(CameraActivity activity) {
        this.activity = activity;
    }

    public void onInitError(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.cameraView.setEnableScan(false);
                activity.shutterButton.setVisibility(View.VISIBLE);
                ImageUtils.showToast(message);
            }
        });
    }
}
