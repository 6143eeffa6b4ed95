// Stand-in for Matisse's CaptureStrategy (obfuscated c.s.a.g.a.a): where a photo taken from the
// picker would be stored. The stand-in picker offers no capture (no camera under Robolectric).
package c.s.a.g.a;

public class a_2 {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public a_2(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
