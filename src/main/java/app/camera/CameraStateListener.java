package app.camera;

/**
 * Told by CameraController when the preview cannot start because the camera permission is
 * missing, so that the screen can ask for it.
 */
public interface CameraStateListener {

    void onRequestPermission();
}
