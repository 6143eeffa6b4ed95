package app.ui.dialog.gesture;

import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and tap handling attached to an ImageView: the members LargePicActivity uses.
 */
public class ImageViewer {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public final ImageView imageView;

    public ImageViewer(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTap(v, v.getWidth() / 2f, v.getHeight() / 2f);
            }
        });
    }

    public void setScale(float scale, boolean animate) {
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
