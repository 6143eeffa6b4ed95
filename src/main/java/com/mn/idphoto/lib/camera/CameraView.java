/*
 * Stacks the camera controller's preview view and a MaskView, both full size. The mask is added
 * second, so it draws over the preview. setOrientation forwards to CameraControl, and setMaskType
 * forwards to the MaskView. enableScan, captureRequest and autoPictureCallback are only stored
 * here, for other code to read.
 */
package com.mn.idphoto.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.camera.CameraControl;
import app.camera.CameraController;

import java.io.File;

/**
 * The camera preview with the frame of the current mask over it. The shutter fills
 * captureRequest (file and callback) before a picture is taken; autoPictureCallback receives
 * pictures taken by automatic capture.
 */
public class CameraView extends FrameLayout {
    public CameraControl cameraControl;
    public CaptureRequest captureRequest = new CaptureRequest();
    public PhotoCallback autoPictureCallback;
    public boolean enableScan;
    public MaskView maskView;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraControl = new CameraController(context);
        addView(cameraControl.getPreviewView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new MaskView(context, null);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public void setEnableScan(boolean enableScan) {
        this.enableScan = enableScan;
    }

    /**
     * The context argument is not used; only the mask type reaches the MaskView, which redraws
     * itself.
     */
    public void setMaskType(int maskType, Context context) {
        maskView.setMaskType(maskType);
    }

    public void setOrientation(int rotation) {
        cameraControl.setDisplayOrientation(rotation);
    }

    public void setAutoPictureCallback(PhotoCallback callback) {
        autoPictureCallback = callback;
    }

    public interface PhotoCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    public static class CaptureRequest {
        /**
         * Filled in by the shutter before each capture, so a new request overwrites the previous
         * file and callback.
         */
        public File file;
        public PhotoCallback callback;
    }
}
