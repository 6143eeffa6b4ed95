package app.camera;

import android.graphics.Bitmap;
import android.view.View;

import app.photo.ImageUtils;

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
                g.a.a.a.a.b_2 processor = new g.a.a.a.a.b_2(activity);
                processor.c(ImageUtils.loadScaledBitmap(path, 2000));
                if (index == 1) {
                    processor.d = new g.a.a.a.a.d_2(1.2F);
                    processor.b.e(new g.a.a.a.a.i_2(processor.b, processor.d));
                    processor.b();
                    Bitmap contrastBitmap = processor.a();
                    ImageUtils.grayscaleBlurBitmap(contrastBitmap);
                    processor.e = contrastBitmap;
                    processor.b.f(contrastBitmap, false);
                } else if (index == 2) {
                    Bitmap copyBitmap = processor.a();
                    ImageUtils.binarizeBitmap(copyBitmap);
                    processor.e = copyBitmap;
                    processor.b.f(copyBitmap, false);
                } else if (index == 3) {
                    processor.d = new g.a.a.a.a.g_2();
                    processor.b.e(new g.a.a.a.a.i_2(processor.b, processor.d));
                } else if (index == 4) {
                    processor.d = new g.a.a.a.a.c_2();
                    processor.b.e(new g.a.a.a.a.i_2(processor.b, processor.d));
                }
                processor.b();
                final Bitmap filtered = processor.a();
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
