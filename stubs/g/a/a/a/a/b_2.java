// Stand-in for GPUImage 1.x's GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage, obfuscated
// g.a.a.a.a.b): no OpenGL (the served 2.1.0 renders nothing under Robolectric); the filter is
// applied on the bitmap's pixels by the filter classes of this package.
package g.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class b_2 {
    /** mRenderer. */
    public h_2 b;
    /** mFilter. */
    public e_2 d;
    /** mCurrentBitmap. */
    public Bitmap e;

    public b_2(Context context) {
        d = new e_2();
        b = new h_2(d);
    }

    /** setImage. */
    public void c(Bitmap bitmap) {
        e = bitmap;
        b.f(bitmap, false);
        b();
    }

    /** requestRender: runs what was queued for the next draw. */
    public void b() {
        b.draw();
    }

    /** getBitmapWithFilterApplied: a new bitmap, the current one with the filter applied. */
    public Bitmap a() {
        Bitmap out = e.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        d.apply(pixels);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
