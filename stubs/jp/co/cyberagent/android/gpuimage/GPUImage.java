// Stand-in for GPUImage 1.x's GPUImage: no OpenGL (the served 2.1.0 renders nothing under
// Robolectric); the filter is applied on the bitmap's pixels by the filter classes of this package.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter mFilter = new GPUImageFilter();
    private Bitmap mCurrentBitmap;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void setImage(Bitmap bitmap) {
        mCurrentBitmap = bitmap;
    }

    /** A new bitmap: the current one with the filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap out = mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        mFilter.apply(pixels);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
