// Stand-in for GPUImage 1.x's GPUImageColorInvertFilter (obfuscated g.a.a.a.a.c): each colour
// channel becomes 1 - c; alpha is kept.
package g.a.a.a.a;

public class c_2 extends e_2 {
    @Override
    int channel(int value) {
        return 255 - value;
    }
}
