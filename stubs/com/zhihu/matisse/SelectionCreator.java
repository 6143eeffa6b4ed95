// Stand-in for Matisse's SelectionCreator: sets up the shared picker spec and starts the picker
// screen (com.zhihu.matisse.ui.MatisseActivity) for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public class SelectionCreator {

    final Matisse matisse;
    final SelectionSpec spec;

    /** Starts from a clean spec, as Matisse.choose(mimeTypes, mediaTypeExclusive) does. */
    public SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    /** Opens the picker; its choice comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
