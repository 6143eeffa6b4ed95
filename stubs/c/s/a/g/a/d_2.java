// Stand-in for Matisse's SelectionSpec (obfuscated c.s.a.g.a.d, a crop-enabled fork): the one
// shared picker setting, written field by field by the callers before the picker starts.
package c.s.a.g.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class d_2 {

    /** The spec's instance holder; a is the shared spec. */
    public static class b_2 {
        public static final d_2 a = new d_2();
    }

    // read by the picker, set through the SelectionCreator (c.s.a.c_2)
    public Set<c.s.a.b_2> mimeTypes;
    public int maxSelectable;
    public List<c.s.a.f.a_2> filters;
    public float thumbnailScale;

    /** mediaTypeExclusive. */
    public boolean b;
    /** orientation (ActivityInfo screen orientation). */
    public int d;
    /** countable. */
    public boolean e;
    /** capture (not offered by the stand-in picker). */
    public boolean h;
    /** captureStrategy. */
    public a_2 i;
    /** gridExpectedSize in px: the width of a grid cell. */
    public int k;
    /** imageEngine. */
    public c.s.a.e.a_2 m;
    /** onSelectedListener, told of every change of the selection. */
    public c.s.a.h.c_2 o;
    /** originalable. */
    public boolean p;
    /** autoHideToolbarOnSingleTap. */
    public boolean q;
    /** originalMaxSize in MB. */
    public int r;
    /** onCheckedListener (the "original" switch, which the stand-in picker does not show). */
    public c.s.a.h.a_2 s;
    /** showPreview. */
    public boolean t;
    /** the largest crop output, width w and height x (the fork's crop). */
    public int w;
    public int x;
    /** the crop aspect, width y and height z; when both are set the chosen picture is cropped to it. */
    public int y;
    public int z;

    d_2() {
        clean();
    }

    /** getCleanInstance: back to the defaults. */
    public void clean() {
        mimeTypes = c.s.a.b_2.g();
        maxSelectable = 1;
        filters = new ArrayList<>();
        thumbnailScale = 0.5f;
        b = true;
        d = -1;
        e = false;
        h = false;
        i = null;
        k = 0;
        m = null;
        o = null;
        p = false;
        q = false;
        r = Integer.MAX_VALUE;
        s = null;
        t = true;
        w = 0;
        x = 0;
        y = 0;
        z = 0;
    }
}
