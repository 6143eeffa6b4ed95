// Stand-in for GPUImage 1.x's GPUImageFilter: the identity filter, and the base of the other
// filters of this package, which work on ARGB pixels.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (channel((p >> 16) & 0xFF) << 16) | (channel((p >> 8) & 0xFF) << 8) | channel(p & 0xFF);
        }
    }

    /** One colour channel, 0..255, through the filter; the identity here. */
    int channel(int value) {
        return value;
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
