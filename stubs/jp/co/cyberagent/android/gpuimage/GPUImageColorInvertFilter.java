// Stand-in for GPUImage 1.x's GPUImageColorInvertFilter: each colour channel becomes 1 - c; alpha
// is kept.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    @Override
    int channel(int value) {
        return 255 - value;
    }
}
