package com.mn.idphoto.ui.customview.scaleimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.dialog.gesture.ImageViewer;

/**
 * An ImageView that zooms and pans its picture through an ImageViewer (zoomHelper).
 */
public class ScaleImageView extends ImageView {
    public ImageViewer zoomHelper;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomHelper = new ImageViewer(this);
    }

    public void setOnViewTapListener(ImageViewer.OnViewTapListener listener) {
        zoomHelper.viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before zoomHelper exists.
        if (zoomHelper != null) {
            zoomHelper.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoomHelper.update();
    }
}
