package com.mn.idphoto.ui.customview.scaleimageview;

import android.content.Context;
import android.widget.ImageView;

import app.ui.dialog.gesture.ImageViewer;

/**
 * A picture whose zoom and taps go through its ImageViewer.
 */
public class ScaleImageView extends ImageView {
    public final ImageViewer zoomHelper;

    public ScaleImageView(Context context) {
        super(context);
        zoomHelper = new ImageViewer(this);
    }

    public void setOnViewTapListener(ImageViewer.OnViewTapListener listener) {
        zoomHelper.setOnViewTapListener(listener);
    }
}
