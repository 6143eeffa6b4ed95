package app.camera;

import android.hardware.Camera;

import app.photo.ImageUtils;

import com.mn.idphoto.lib.camera.CameraView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the open camera, writes the camera's JPEG to the request's file, and hands
 * the picture (turned upright as its EXIF says) to the request's callback. The controller may
 * take the next picture once this one has arrived.
 */
public class PictureTask implements Runnable {
    public final CameraController controller;
    public final CameraView.CaptureRequest request;

    public PictureTask(CameraController controller, CameraView.CaptureRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            controller.camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    controller.takingPicture.set(false);
                    CameraExecutor.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FileOutputStream fos = new FileOutputStream(request.file);
                                fos.write(data);
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            request.callback.onPictureTaken(ImageUtils.loadScaledBitmap(request.file.getAbsolutePath(), 2000));
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            controller.takingPicture.set(false);
        }
    }
}
