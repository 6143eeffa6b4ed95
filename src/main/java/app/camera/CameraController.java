/*
 * Opens a camera, fits its preview to a TextureView and keeps the newest NV21 frame in
 * previewData. setPreviewActive is the entry point: it checks the camera permission, then either
 * opens the camera (which starts the preview itself) or restarts the preview of the open one. The
 * camera and the view's surface can come in either order, so openCamera binds whatever
 * surfaceTexture exists and onSurfaceTextureAvailable binds it again and restarts when the surface
 * arrives later. Auto-focus runs on a timer kept in the static CameraExecutor.timer, so only one
 * focus timer is live at a time; it skips its ticks while takingPicture is true.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device camera through the Camera1 API, previewed in a TextureView. cameraType is the torch
 * setting the screen's switch button toggles: 0 off, 1 on; pausing the preview turns it off.
 * rotation is the display rotation the view was given (0, 90 or 270).
 */
public class CameraController implements CameraControl, TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    public Context context;
    public Camera camera;
    /**
     * Replaced by every preview frame; null until the first frame arrives.
     */
    public byte[] previewData;
    public Camera.Parameters parameters;
    public boolean backFacing = true;
    /**
     * Both ids are filled by the scan in openCamera; with several cameras of one facing the last
     * index wins, and a facing with no camera leaves its id at 0.
     */
    public int frontCameraId;
    public int backCameraId;
    public View previewView;
    public SurfaceTexture surfaceTexture;
    /**
     * Atomic because the focus timer reads it on its own thread while the picture side sets and
     * clears it.
     */
    public AtomicBoolean takingPicture = new AtomicBoolean(false);
    public int rotation;
    public int cameraType;
    public CameraStateListener stateListener;

    public CameraController(Context context) {
        this.context = context;
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        previewView = textureView;
    }

    @Override
    public View getPreviewView() {
        return previewView;
    }

    @Override
    public void setDisplayOrientation(int rotation) {
        this.rotation = rotation;
        if (camera != null) {
            camera.setDisplayOrientation(displayDegrees());
        }
    }

    /** Display rotation 0 shows the sensor turned by 90, 90 by 0 and 270 by 180. */
    public int displayDegrees() {
        // Any other rotation, 180 included, also yields 180.
        return rotation == 0 ? 90 : rotation == 90 ? 0 : 180;
    }

    /**
     * Starts the preview, opening the camera first when it is closed. Without the camera
     * permission nothing starts; with checkPermission set, the state listener is asked to
     * request it.
     */
    public void setPreviewActive(boolean checkPermission) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (checkPermission && stateListener != null) {
                stateListener.onRequestPermission();
            }
            return;
        }
        if (camera == null) {
            openCamera();
        } else {
            startCameraPreview();
        }
    }

    public void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            } else {
                backCameraId = i;
            }
        }
        try {
            camera = Camera.open(backFacing ? backCameraId : frontCameraId);
            parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Before layout the view's width is 0, so every size covers it and the smallest
            // supported size is chosen.
            setPreviewSize(previewView.getWidth());
            // surfaceTexture is still null if the view has no surface yet;
            // onSurfaceTextureAvailable binds it later.
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return;
        }
        startCameraPreview();
    }

    /** Applies the smallest preview size that covers width across its short side. */
    public void setPreviewSize(int width) {
        Camera.Size size = pickSize(parameters.getSupportedPreviewSizes(), width);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        // Called even when no size fits, so the NV21 format set in openCamera is still applied.
        camera.setParameters(parameters);
    }

    /** The smallest size covering the preview view's width, for the picture. */
    public Camera.Size getBestSize(List<Camera.Size> sizes) {
        return pickSize(sizes, previewView.getWidth());
    }

    /** The smallest size whose short side reaches width; without one, the largest. */
    public Camera.Size pickSize(List<Camera.Size> sizes, int width) {
        Camera.Size best = null;
        Camera.Size largest = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            // Example: sizes 1920x1080, 1280x720, 640x480 with width 700 have short sides 1080,
            // 720, 480, so 1280x720 is chosen; with width 1200 none covers it and 1920x1080, the
            // largest, is returned.
            if (Math.min(size.width, size.height) >= width && (best == null || size.width * size.height < best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    public void startCameraPreview() {
        if (camera == null) {
            return;
        }
        // Applied on each start because rotation may have changed while the preview was stopped.
        camera.setDisplayOrientation(displayDegrees());
        camera.setPreviewCallback(this);
        camera.startPreview();
        startAutoFocus();
    }

    /** Focuses every two seconds while the preview runs; the shutter and stopPreview cancel it. */
    public void startAutoFocus() {
        // Cancelling first keeps repeated starts from stacking timers.
        cancelAutoFocus();
        // A daemon timer does not keep the process alive.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Read once into a local so that a camera field changed on another thread cannot
                // change between the null check and the call.
                Camera current = camera;
                if (current != null && !takingPicture.get()) {
                    try {
                        current.autoFocus(null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 2000);
        CameraExecutor.timer = timer;
    }

    public void cancelAutoFocus() {
        if (CameraExecutor.timer != null) {
            CameraExecutor.timer.cancel();
            CameraExecutor.timer = null;
        }
    }

    public void setCameraType(int type) {
        cameraType = type;
        if (camera == null || parameters == null) {
            return;
        }
        // Any type other than 1 turns the torch off.
        parameters.setFlashMode(type == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // no flash on this camera
            e.printStackTrace();
        }
    }

    public void pausePreview() {
        stopPreview();
        setCameraType(0);
    }

    public void resumePreview() {
        // Passing false means no permission request is made when resuming.
        takingPicture.set(false);
        setPreviewActive(false);
    }

    public void stopPreview() {
        cancelAutoFocus();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        previewData = data;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (camera != null) {
            try {
                // Reached when the camera was opened before the surface existed.
                camera.setPreviewTexture(surface);
            } catch (IOException e) {
                e.printStackTrace();
            }
            startCameraPreview();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        // Returning true lets the TextureView release the surface itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
