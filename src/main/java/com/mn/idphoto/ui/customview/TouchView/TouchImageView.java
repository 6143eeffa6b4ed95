package com.mn.idphoto.ui.customview.TouchView;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page picture of GalleryViewPager.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    /** Back to the unzoomed picture. */
    public void resetZoom() {
        setScaleX(1.0f);
        setScaleY(1.0f);
    }
}
