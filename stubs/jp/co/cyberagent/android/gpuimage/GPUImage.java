// Stand-in for GPUImage 1.x's GPUImage: no OpenGL (the served 2.1.0 renders nothing under
// Robolectric); the filter is applied on the bitmap's pixels by the filter classes of this package.
// The code sets mRenderer, mFilter and mCurrentBitmap itself, so they are open here.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    public GPUImageRenderer mRenderer;
    public GPUImageFilter mFilter;
    public Bitmap mCurrentBitmap;

    public GPUImage(Context context) {
        mFilter = new GPUImageFilter();
        mRenderer = new GPUImageRenderer(mFilter);
    }

    public void setImage(Bitmap bitmap) {
        mCurrentBitmap = bitmap;
        mRenderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    /** Runs what was queued for the next draw. */
    public void requestRender() {
        mRenderer.draw();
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
