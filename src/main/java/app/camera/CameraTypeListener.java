package app.camera;

import app.view.callback.ScrollListener;

import com.mn.idphoto.lib.camera.CameraActivity;

/**
 * Links the type strip to its camera screen: TypeSelectView writes the chosen type into
 * cameraActivity and passes typeData (the native detection token) on to onTypeChanged.
 */
public class CameraTypeListener implements ScrollListener {
    public CameraActivity cameraActivity;
    public String typeData;

    public CameraTypeListener(CameraActivity cameraActivity, String nativeToken) {
        this.cameraActivity = cameraActivity;
        this.typeData = nativeToken;
    }
}
