// Stand-in for GPUImage 1.x's GPUImageGrayscaleFilter: each pixel becomes its luminance with the
// library's weights (0.2125, 0.7154, 0.0721).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    @Override
    void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int y = clamp(0.2125f * ((p >> 16) & 0xFF) + 0.7154f * ((p >> 8) & 0xFF) + 0.0721f * (p & 0xFF));
            pixels[i] = (p & 0xFF000000) | (y << 16) | (y << 8) | y;
        }
    }
}
