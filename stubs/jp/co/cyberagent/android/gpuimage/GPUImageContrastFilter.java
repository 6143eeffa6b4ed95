// Stand-in for GPUImage 1.x's GPUImageContrastFilter: each colour channel becomes
// (c - 0.5) * contrast + 0.5, as the library's shader computes it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int channel(int value) {
        return clamp(((value / 255f - 0.5f) * contrast + 0.5f) * 255f);
    }
}
