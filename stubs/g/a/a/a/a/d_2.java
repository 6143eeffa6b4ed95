// Stand-in for GPUImage 1.x's GPUImageContrastFilter (obfuscated g.a.a.a.a.d): each colour channel
// becomes (c - 0.5) * contrast + 0.5, as the library's shader computes it.
package g.a.a.a.a;

public class d_2 extends e_2 {
    final float contrast;

    public d_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int channel(int value) {
        return clamp(((value / 255f - 0.5f) * contrast + 0.5f) * 255f);
    }
}
