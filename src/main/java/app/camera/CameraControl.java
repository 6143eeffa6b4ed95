package app.camera;

import android.view.View;

/**
 * What CameraView needs from a camera implementation: the view the preview is drawn in and the
 * display rotation to apply to it.
 */
public interface CameraControl {

    View getPreviewView();

    void setDisplayOrientation(int rotation);
}
