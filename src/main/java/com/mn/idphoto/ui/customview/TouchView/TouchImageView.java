package com.mn.idphoto.ui.customview.TouchView;

import android.content.Context;
import android.util.AttributeSet;

import com.mn.idphoto.ui.customview.scaleimageview.ScaleImageView;

/**
 * A zoomable page of GalleryViewPager; resetZoom shows the whole picture again.
 */
public class TouchImageView extends ScaleImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetZoom() {
        zoomHelper.setScale(zoomHelper.minScale, false);
    }
}
