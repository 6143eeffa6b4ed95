// Stand-in for Matisse's SelectionCreator (obfuscated c.s.a.c): sets up the shared picker spec and
// starts the picker screen (com.zhihu.matisse.ui.MatisseActivity) for a result.
package c.s.a;

import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public class c_2 {

    final a_2 matisse;
    final c.s.a.g.a.d_2 spec;

    /** Starts from a clean spec, as Matisse.choose(mimeTypes, mediaTypeExclusive) does. */
    public c_2(a_2 matisse, Set<b_2> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.spec = c.s.a.g.a.d_2.b_2.a;
        spec.clean();
        spec.mimeTypes = mimeTypes;
        spec.b = mediaTypeExclusive;
    }

    /** maxSelectable. */
    public c_2 c(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** addFilter. */
    public c_2 a(c.s.a.f.a_2 filter) {
        spec.filters.add(filter);
        return this;
    }

    /** thumbnailScale. */
    public c_2 d(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    /** forResult: opens the picker; its choice comes back to the activity's onActivityResult. */
    public void b(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
