package app.camera;

import android.view.View;

import com.bumptech.glide.Glide;
import com.mn.idphoto.lib.camera.CameraActivity;

import java.io.File;

/**
 * Runs on the UI thread after a multi-mode shot was copied: adds it to the pages, shows the
 * count and the newest thumbnail, and goes back to the preview for the next shot.
 */
public class SaveRunnable implements Runnable {
    public final CameraActivity activity;
    public final File file;

    public SaveRunnable(CameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.picPaths.add(file.getAbsolutePath());
        activity.multiPicLayout.setVisibility(View.VISIBLE);
        activity.picCountText.setText("" + activity.picPaths.size());
        Glide.with(activity).load(file.getAbsolutePath()).into(activity.lastPicThumb);
        activity.showCameraPreview();
    }
}
