// Stand-in for Matisse's Filter (obfuscated c.s.a.f.a): the picker asks each filter about an item
// before selecting it; a cause back means the item is refused and the cause is shown.
package c.s.a.f;

import android.content.Context;

public abstract class a_2 {
    /** filter: null when the item may be selected. */
    public abstract c.s.a.g.a.b_2 a(Context context, c.s.a.g.a.c_2 item);
}
