// Stand-in for Matisse's OnSelectedListener (obfuscated c.s.a.h.c): told of the selection each
// time it changes.
package c.s.a.h;

import android.net.Uri;

import java.util.List;

public interface c_2 {
    /** onSelected. */
    void a(List<Uri> uriList, List<String> pathList);
}
