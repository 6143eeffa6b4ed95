/*
 * On a click, renders the picture through GPUImage on the single camera worker thread and hands
 * the bitmap to the crop view on the UI thread. Because that worker runs tasks in order, quick
 * clicks render one after another and the last one finishes last, so its result is what the crop
 * view shows.
 */
package app.camera;

import android.graphics.Bitmap;
import android.view.View;

import app.photo.ImageUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

import com.mn.idphoto.lib.camera.CameraActivity;

/**
 * A filter thumbnail of the crop screen: renders the picture at path with filter index (0 原图,
 * 1 增强, 2 扫描, 3 灰度, 4 反转, the same filters as the document pages) and shows the result
 * in the crop view.
 */
public class ThumbClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final int index;
    public final String path;

    public ThumbClickListener(CameraActivity activity, int index, String path) {
        this.activity = activity;
        this.index = index;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        CameraExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                GPUImage processor = new GPUImage(activity);
                // Scaled so that its larger side is at most 2000, as the camera's pictures are.
                processor.setImage(ImageUtils.loadScaledBitmap(path, 2000));
                if (index == 1) {
                    processor.setFilter(new GPUImageContrastFilter(1.2F));
                    Bitmap contrastBitmap = processor.getBitmapWithFilterApplied();
                    // The same bitmap object is passed on, so only what this call does to it in
                    // place reaches the output; the contrast filter stays set, so the final render
                    // applies it once more.
                    ImageUtils.grayscaleBlurBitmap(contrastBitmap);
                    processor.setImage(contrastBitmap);
                } else if (index == 2) {
                    // No filter has been set yet, so this is a plain render of the picture for the
                    // CPU pass.
                    Bitmap copyBitmap = processor.getBitmapWithFilterApplied();
                    ImageUtils.binarizeBitmap(copyBitmap);
                    processor.setImage(copyBitmap);
                } else if (index == 3) {
                    processor.setFilter(new GPUImageGrayscaleFilter());
                } else if (index == 4) {
                    processor.setFilter(new GPUImageColorInvertFilter());
                }
                // For index 0 or an unknown index no filter was set, so the scaled picture is
                // shown unchanged.
                final Bitmap filtered = processor.getBitmapWithFilterApplied();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.cropImageView.setImageToCrop(filtered);
                    }
                });
            }
        });
    }
}
